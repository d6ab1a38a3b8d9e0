package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

/**
 * This class describes the <code>GlidePathType</code>.
 */
public class TLcdGlidePathFeatureClassMapper extends com.luciad.ais.model.o.f {
    private static a sLogger =
            com.luciad.util.logging.c.getLogger(TLcdGlidePathFeatureClassMapper.class.getName());
    private static TLcdGlidePathFeatureClassMapper iF = null;

    /**
     * Returns the shared instance of this class
     *
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        if (iF == null) {
            iF = new TLcdGlidePathFeatureClassMapper();
        }
        return iF;
    }

    protected TLcdGlidePathFeatureClassMapper() {
        super();

        try {
            //Frequency
            a("Frequency", Float.class);

            //Frequency Unit
            a("Frequency Unit", com.luciad.ais.model.o.g.class);

            //Glide path Angle
            a("Glide path Angle", Float.class);
        } catch (IllegalArgumentException e) {
            sLogger.trace("An exception occurred: " + e);
        }
    }
}
