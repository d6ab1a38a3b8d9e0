package com.luciad.ais.model.navaid;

/**
 * T and ad hold values of this type as their DME.
 */
public interface a_2 extends w {

    public A aQ();

    public u aR();

}
