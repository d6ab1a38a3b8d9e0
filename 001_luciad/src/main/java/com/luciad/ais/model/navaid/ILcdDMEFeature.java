package com.luciad.ais.model.navaid;

/**
 * An interface representing a feature that is identified and that can be named.
 */
public interface ILcdDMEFeature extends IdentifierNames {
}
