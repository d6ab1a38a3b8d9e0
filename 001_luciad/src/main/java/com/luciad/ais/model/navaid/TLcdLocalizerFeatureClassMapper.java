/*
 * Builds the shared feature mapper for localizers and registers three features on it: Frequency as
 * Float, Frequency Unit as com.luciad.ais.model.o.g and Width as Double.
 */
package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

public class TLcdLocalizerFeatureClassMapper extends com.luciad.ais.model.o.f {
    private static a sLogger =
            com.luciad.util.logging.c.getLogger(TLcdLocalizerFeatureClassMapper.class.getName());
    private static TLcdLocalizerFeatureClassMapper iW = null;

    /**
     * Returns the shared instance of this class
     *
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        // The instance is created on the first call and reused after that.
        if (iW == null) {
            iW = new TLcdLocalizerFeatureClassMapper();
        }
        return iW;
    }

    protected TLcdLocalizerFeatureClassMapper() {
        super();

        // All three registrations are in one try block, so if one throws IllegalArgumentException,
        // the ones after it are not made.
        try {
            //Frequency
            a("Frequency", Float.class);

            //Frequency Unit
            a("Frequency Unit", com.luciad.ais.model.o.g.class);

            //Width
            a("Width", Double.class);
        } catch (IllegalArgumentException e) {
            // The exception is only logged at trace level, and construction completes with the
            // features registered up to that point.
            sLogger.trace("An exception occurred: " + e);
        }
    }
}
