package com.luciad.ais.model.navaid;

/**
 * A basic navaid exposes only the basic properties beneath.
 */
public interface ILcdNavaidFeature {
  /**
   * Identifier property name
   */
  public final static String IDENTIFIER = "Identifier";

  /**
   * Name property reference
   */
  public final static String NAME = "Name";

  /* The location is derived from the parent point interface */
}
