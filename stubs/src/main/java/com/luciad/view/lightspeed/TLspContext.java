// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed;

import com.luciad.model.ILcdModel;
import com.luciad.view.lightspeed.camera.ALspViewXYZWorldTransformation;

/**
 * What a styler is told about the view and layer it styles for: the model of the layer and the
 * view's world transformation (null for a plain 2D view).
 */
public class TLspContext {

  private final ILcdModel fModel;
  private final ALspViewXYZWorldTransformation fViewXYZWorldTransformation;

  /**
   * Creates a context for the given model and view transformation.
   *
   * @param aModel                      the model of the layer being styled
   * @param aViewXYZWorldTransformation the view's transformation, or null for a 2D view
   */
  public TLspContext(ILcdModel aModel, ALspViewXYZWorldTransformation aViewXYZWorldTransformation) {
    fModel = aModel;
    fViewXYZWorldTransformation = aViewXYZWorldTransformation;
  }

  /**
   * Returns the model of the layer being styled.
   */
  public ILcdModel getModel() {
    return fModel;
  }

  /**
   * Returns the view's world transformation, or null for a 2D view.
   */
  public ALspViewXYZWorldTransformation getViewXYZWorldTransformation() {
    return fViewXYZWorldTransformation;
  }
}
