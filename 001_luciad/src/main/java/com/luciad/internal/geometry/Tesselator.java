package com.luciad.internal.geometry;

import com.luciad.shape.MultiShape;
import com.luciad.shape.ShapePart;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

import glu.tesselator.GLUTesselator;

/**
 * Tesselates point lists into {@link com.luciad.shape.ShapePart} collections using the GLU tesselator.
 */
class Tesselator {

  static Logger sLogger = LoggerFactory.getLogger(Tesselator.class.getName());
  /**
   * Created on first use. It keeps no state of its own; each tesselate call builds a new GLU
   * tesselator and collector.
   */
  private static Tesselator instance;

  // value for the GLU boundary-only property
  private static int BOUNDARY_ONLY = 0;

  /**
   * These primitive types are compared against the type passed to TessellationCollector.begin.
   */
  static int GLU_LINE_LOOP = 2;
  static int GLU_TRIANGLES = 4;
  static int GLU_TRIANGLE_STRIP = 5;
  static int GLU_TRIANGLE_FAN = 6;
  static int GLU_POLYGON = 9;

  private Tesselator() {
  }

  public static Tesselator getInstance() {
    if (instance == null) {
      instance = new Tesselator();
    }
    return instance;
  }

  /*
  * Tesselates an array of MultiShape to triangles based on the Winding rule
  *
  */
  public ShapePart[] tesselate(MultiShape[] aShapes, int aWindingRule) {
    GLUTesselator tess = new GLUTesselator();
    TessellationCollector callback = new TessellationCollector();

    // GLU callbacks: vertex, begin, end, error, combine
    tess.gluTessCallback(100101, callback);
    tess.gluTessCallback(100100, callback);
    tess.gluTessCallback(100102, callback);
    tess.gluTessCallback(100103, callback);
    tess.gluTessCallback(100105, callback);
    // GLU properties: winding rule, boundary only
    tess.gluTessProperty(100140, aWindingRule);
    tess.gluTessProperty(100141, BOUNDARY_ONLY);

    // Each input shape becomes one contour, and the winding rule decides which areas count as
    // inside.
    tess.gluTessBeginPolygon(null);
    for (int i = 0; i < aShapes.length; i++) {
      tess.gluTessBeginContour();
      for (int j = 0; j < aShapes[i].getPointCount(); j++) {
        // Two new arrays are passed, one as the vertex location and one as the data returned
        // through vertex(). GLU keeps the location until the polygon ends, so the arrays must not
        // be reused.
        tess.gluTessVertex(
            new double[] { aShapes[i].getPoint(j).getX(), aShapes[i].getPoint(j).getY(), aShapes[i].getPoint(j).getZ() },
            new double[] { aShapes[i].getPoint(j).getX(), aShapes[i].getPoint(j).getY(), aShapes[i].getPoint(j).getZ() });
      }
      tess.gluTessEndContour();
    }
    tess.gluTessEndPolygon();

    return callback.getTriangles();
  }
}
