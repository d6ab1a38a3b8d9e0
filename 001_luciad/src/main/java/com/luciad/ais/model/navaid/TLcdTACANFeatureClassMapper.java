package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

/**
 * This class describes the <code>ChannelType</code>.
 */
public class TLcdTACANFeatureClassMapper extends TLcdNavaidFeatureClassMapper {

    private static a sLogger =
            com.luciad.util.logging.c.getLogger(TLcdTACANFeatureClassMapper.class.getName());

    private static TLcdTACANFeatureClassMapper jj = null;

    /**
     * Returns the shared instance of this class
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        if (jj == null) {
            jj = new TLcdTACANFeatureClassMapper();
        }
        return jj;
    }

    protected TLcdTACANFeatureClassMapper() {
        // super() registers TLcdNavaidFeatureClassMapper's Identifier and Name first, so Channel is added third.
        super();

        // A failure here is only traced, and the instance is still created.
        try {
            //Channel
            a("Channel", String.class);
        } catch (IllegalArgumentException e) {
            sLogger.trace("An exception occurred: " + e);
        }
    }
}
