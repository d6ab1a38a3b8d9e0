// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.io;

/**
 * An object that writes through a configurable {@link ILcdOutputStreamFactory}.
 */
public interface ILcdOutputStreamFactoryCapable {

  /**
   * Sets the factory used to open destinations; null restores plain file output.
   */
  void setOutputStreamFactory(ILcdOutputStreamFactory aOutputStreamFactory);

  /**
   * Returns the factory used to open destinations, or null for plain file output.
   */
  ILcdOutputStreamFactory getOutputStreamFactory();
}
