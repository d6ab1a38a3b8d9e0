// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.camera;

/**
 * The world transformation of a 3D view.
 */
public class TLspViewXYZWorldTransformation3D extends ALspViewXYZWorldTransformation {
}
