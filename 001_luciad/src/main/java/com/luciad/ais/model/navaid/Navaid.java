/*
 * Joins the data-object and shape-point interfaces into one navaid type.
 */
package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ShapePoint;

public interface Navaid extends ILcdDataObject, ShapePoint {

}
