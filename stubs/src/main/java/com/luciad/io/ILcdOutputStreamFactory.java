// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Creates the output stream that an encoder writes a destination to.
 */
public interface ILcdOutputStreamFactory {

  /**
   * Opens a stream for the given destination name.
   *
   * @param aDestination the name of the destination, for instance a file name
   * @return a new output stream; the caller closes it
   * @throws IOException if the destination cannot be opened
   */
  OutputStream createOutputStream(String aDestination) throws IOException;
}
