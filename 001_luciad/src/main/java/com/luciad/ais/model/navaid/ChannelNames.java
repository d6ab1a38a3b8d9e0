package com.luciad.ais.model.navaid;

/**
 * An interface representing a feature that has a channel identifier.
 */
public interface ChannelNames extends IdentifierNames {

  /**
   * Adds the channel name to the inherited identifier and name properties.
   */
  public static final String CHANNEL = "Channel";

}
