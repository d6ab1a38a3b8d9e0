// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.datamodel.ILcdAnnotation;

/**
 * Data type annotation telling that the instances of the annotated type have a shape.
 */
public class TLcdHasAShapeAnnotation implements ILcdAnnotation {
}
