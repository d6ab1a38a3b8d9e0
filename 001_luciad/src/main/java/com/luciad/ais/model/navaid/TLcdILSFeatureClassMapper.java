package com.luciad.ais.model.navaid;

public class TLcdILSFeatureClassMapper extends com.luciad.ais.model.o.f {
    private static TLcdILSFeatureClassMapper iP = null;

    /**
     * Returns the shared instance of this class
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        if (iP == null) {
            iP = new TLcdILSFeatureClassMapper();
        }
        return iP;
    }

    /**
     * Adds no features beyond those set up by the superclass constructor.
     */
    protected TLcdILSFeatureClassMapper() {
        super();
    }
}
