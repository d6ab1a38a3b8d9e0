package com.luciad.ais.model.navaid;

// DME navaid features
public interface ILcdDMEFeature extends ILcdNavaidFeature {

//all features defined by navaid
}
