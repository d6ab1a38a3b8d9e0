package com.luciad.ais.model.navaid;

public class V extends com.luciad.ais.model.o.f {
    private static V iP = null;

    /**
     * Returns the shared instance of this class
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        if (iP == null) {
            iP = new V();
        }
        return iP;
    }

    /**
     * Adds no features beyond those set up by the superclass constructor.
     */
    protected V() {
        super();
    }
}
