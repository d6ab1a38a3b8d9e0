// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ogc.filter.model.TLinOGCNode;
import com.luciad.ogc.filter.model.TLcdOGCXPath;

/**
 * Base class of the symbolizers of an SLD rule. Every symbolizer has a {@code Geometry}: the
 * property of the styled object to paint instead of the object itself.
 */
public abstract class ALcdSLDSymbolizer extends TLcdDataObject {

  /**
   * Creates a symbolizer of the given data type.
   */
  protected ALcdSLDSymbolizer(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the path of the {@code ogc:PropertyName} of the geometry, or null when the object
   * itself is painted.
   */
  public TLcdOGCXPath getGeometry() {
    TLcdSLDParameterValue geometry = (TLcdSLDParameterValue) getValue("Geometry");
    if (geometry != null) {
      for (Object content : geometry.getContent()) {
        if (content instanceof TLinOGCNode && ((TLinOGCNode) content).getLocalName().equals("PropertyName")) {
          return new TLcdOGCXPath(((TLinOGCNode) content).getText().trim());
        }
      }
    }
    return null;
  }
}
