package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

/**
 * This class describes the <code>FrequencyType</code>.
 */
public class TLcdNDBFeatureClassMapper extends TLcdNavaidFeatureClassMapper {
    private static a sLogger =
            com.luciad.util.logging.c.getLogger(TLcdNDBFeatureClassMapper.class.getName());

    private static TLcdNDBFeatureClassMapper je = null;

    /**
     * Returns the shared instance of this class
     *
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        if (je == null) {
            je = new TLcdNDBFeatureClassMapper();
        }
        return je;
    }

    protected TLcdNDBFeatureClassMapper() {
        // super() runs TLcdNavaidFeatureClassMapper's constructor, so Identifier and Name are registered before Frequency
        // and Frequency Unit.
        super();

        // A failure skips the remaining features here and is only traced.
        try {
            //Frequency
            a("Frequency", Float.class);

            //Frequency Unit
            a("Frequency Unit", com.luciad.ais.model.o.g.class);
        } catch (IllegalArgumentException e) {
            sLogger.trace("An exception occurred: " + e);
        }
    }
}
