// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util.iso19103;

/**
 * A measured value with a unit of measure (ISO 19103).
 */
public interface ILcdISO19103Measure {
}
