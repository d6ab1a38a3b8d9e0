package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

/**
 * This class describes the <code>IdentifiedType</code> that identifies an object using a name and a code, e.g. <code>IdentifiedType</code> feature class.
 */
public class TLcdNavaidFeatureClassMapper extends com.luciad.ais.model.o.f {
    private static a sLogger = 
            com.luciad.util.logging.c.getLogger(TLcdNavaidFeatureClassMapper.class.getName());

    private static TLcdNavaidFeatureClassMapper jf = null;

    /**
     * Returns the shared instance of this class
     *
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        if (jf == null) {
            jf = new TLcdNavaidFeatureClassMapper();
        }
        return jf;
    }

    /**
     * Also runs for TLcdNDBFeatureClassMapper and TLcdTACANFeatureClassMapper through super(), before those classes add their own features.
     */
    protected TLcdNavaidFeatureClassMapper() {
        super();

        // If Identifier fails to register, Name is skipped too. The exception is only traced.
        try {
            //Identifier
            a("Identifier", String.class);

            //Name
            a("Name", String.class);
        } catch (IllegalArgumentException e) {
            sLogger.trace("An exception occurred: " + e);
        }
    }
}
