package com.luciad.ais.model.navaid;

/**
 * Basic properties of a waypoint.
 */
 public interface ILcdWayPointFeature {
   /**
    * Identifier property name
    */
   public final static String IDENTIFIER = "Identifier";

   /**
    * Name property name
    */
   public final static String NAME = "Name";


   /* The location is derived from the parent point interface */
 }
