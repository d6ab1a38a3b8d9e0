package com.luciad.ais.model.navaid;

// TACAN navaid features
public interface ILcdTACANFeature extends ILcdNavaidFeature {

   /*
        TACAN channel. These are not to be confused with frequencies.
      */
   public final static String CHANNEL = "Channel";
}
