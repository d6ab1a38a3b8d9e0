package com.luciad.ais.model.navaid;

/**
 * TLcdILS and TLcdNDB hold values of this type as their DME.
 */
public interface ILcdDME extends w {

    public A aQ();

    public u aR();

}
