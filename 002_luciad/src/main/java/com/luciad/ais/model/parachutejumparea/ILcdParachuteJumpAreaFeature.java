/*
 * Declares an empty interface with no methods and no supertypes.
 */
package com.luciad.ais.model.parachutejumparea;

public interface ILcdParachuteJumpAreaFeature {
}
