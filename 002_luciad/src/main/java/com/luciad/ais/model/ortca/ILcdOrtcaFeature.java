package com.luciad.ais.model.ortca;

import com.luciad.ais.model.ama.ILcdAreaMinimumAltitudeFeature;

/**
 * Attribute of an {@link ILcdOrtca}.
 */
public interface ILcdOrtcaFeature extends ILcdAreaMinimumAltitudeFeature {
}
