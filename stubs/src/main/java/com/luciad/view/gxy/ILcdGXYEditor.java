// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import java.awt.Graphics;

/**
 * Edits one object at a time in a 2D view.
 */
public interface ILcdGXYEditor {

  /**
   * Edits the object according to the user input the context describes.
   *
   * @return whether the object changed
   */
  boolean edit(Graphics aGraphics, int aMode, ILcdGXYContext aContext);

  /**
   * Returns the number of clicks needed to create an object, or -1 when creating is not supported.
   */
  int getCreationClickCount();

  /**
   * Tells whether the snap target of the context can be accepted for the object.
   */
  boolean acceptSnapTarget(Graphics aGraphics, ILcdGXYContext aContext);
}
