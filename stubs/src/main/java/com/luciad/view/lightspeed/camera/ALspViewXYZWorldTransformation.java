// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.camera;

/**
 * Base of the view-to-world transformations of a view. Its subclass tells which kind of view
 * (2D or 3D) is shown.
 */
public abstract class ALspViewXYZWorldTransformation {
}
