package com.luciad.ais.model.geoborder;

/**
 * Additional features for the {@link ILcdGeoborder}.
 */
public interface ILcdGeoborderFeature {

  /**
   * The type of a geoborder.
   */
  String TYPE = "Type";

  /**
   * The name of a geoborder.
   */
  String NAME = "Name";
}
