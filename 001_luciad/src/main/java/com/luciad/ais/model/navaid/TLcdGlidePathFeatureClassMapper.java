package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

/**
 * This class describes the <code>GlidePathType</code>.
 */
public class R extends com.luciad.ais.model.o.f {
    private static a sLogger =
            com.luciad.util.logging.c.getLogger(R.class.getName());
    private static R iF = null;

    /**
     * Returns the shared instance of this class
     *
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        if (iF == null) {
            iF = new R();
        }
        return iF;
    }

    protected R() {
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
