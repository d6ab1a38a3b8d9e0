package com.luciad.ais.model.procedure;

/**
 * Typical superinterface for interfaces which describe (many) feature elements
 * for aeronautical structures.
 */
public interface ILcdProcedureLegFeature {
}
