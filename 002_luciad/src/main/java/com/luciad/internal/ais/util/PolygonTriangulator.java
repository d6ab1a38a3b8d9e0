package com.luciad.internal.ais.util;

import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape2D.ILcd2DEditablePolygon;
import com.luciad.shape.shape2D.TLcdLonLatPolygon;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import glu.tesselator.GLUTesselator;
import glu.tesselator.GLUTesselatorCallBackAdapter;

import java.util.ArrayList;

/**
 * Turns polygon rings into shapes with the GLU tessellator. Every output shape is a
 * TLcdLonLatPolygon that holds only x and y, so any z value is dropped.
 */
class PolygonTriangulator {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(PolygonTriangulator.class.getName());
  private static PolygonTriangulator sInstance;

  // Primitive types
  private static int GL_FALSE = 0;
  /**
   * These must equal the OpenGL primitive codes that the tessellator passes to begin(), because
   * end() dispatches on them.
   */
  private static int GL_LINE_LOOP = 2;
  private static int GL_TRIANGLES = 4;
  private static int GL_TRIANGLE_STRIP = 5;
  private static int GL_TRIANGLE_FAN = 6;
  private static int GL_POLYGON = 9;


  private PolygonTriangulator() {
  }

  /**
   * The instance keeps no state between calls. Each triangulate call builds its own tesselator and
   * callback, so the results of different calls never mix.
   */
  public static PolygonTriangulator getInstance() {
    if (sInstance == null) {
      sInstance = new PolygonTriangulator();
    }
    return sInstance;
  }

  /**
   * Tessellates the given polygon rings into shapes.
   *
   * @param aPointList Array containing the rings of the given polygon
   * @param aWindingRule The winding rule to use
   */
  public ILcdShape[] triangulate(final ILcdPointList[] aPointList, final int aWindingRule) {
    // Instantiate
    GLUTesselator tesselator = new GLUTesselator();
    TriangulationCallback tess_call_back = new TriangulationCallback();

    // Register callback functions
    tesselator.gluTessCallback(100101, tess_call_back); // vertex
    tesselator.gluTessCallback(100100, tess_call_back); // begin
    tesselator.gluTessCallback(100102, tess_call_back); // end
    tesselator.gluTessCallback(100103, tess_call_back); // error
    // Registering combine lets the tessellator create new vertices where edges cross. Those
    // vertices come back through vertex() just like input points.
    tesselator.gluTessCallback(100105, tess_call_back); // combine

    // Set Winding rule property
    tesselator.gluTessProperty(100140, aWindingRule);
    // Boundary only: off, so the region comes back as triangles
    tesselator.gluTessProperty(100141, GL_FALSE);

    // Start polygon construction
    tesselator.gluTessBeginPolygon(null);    // The first parameter should be GLUdouble *polygon_data
    // This is always set to null, anyway.

    // One contour per point list, for both single- and multi-ring polygons
    for (int j = 0; j < aPointList.length; j++) {
      // Start a new contour
      tesselator.gluTessBeginContour();
      // Each vertex is passed as both coordinates and vertex data. The data array is what vertex()
      // receives and end() reads, so it must be a double[] holding at least x and y.
      for (int i = 0; i < aPointList[j].getPointCount(); i++) {
        // Add a vertex to the current contour
        tesselator.gluTessVertex(new double[]{aPointList[j].getPoint(i).getX(), aPointList[j].getPoint(i).getY(), aPointList[j].getPoint(i).getZ()},
                                 new double[]{aPointList[j].getPoint(i).getX(), aPointList[j].getPoint(i).getY(), aPointList[j].getPoint(i).getZ()});
      }
      //Finish the current contour
      tesselator.gluTessEndContour();
    }

    // Finish building the polygon
    tesselator.gluTessEndPolygon();
    // With boundary-only off, the tessellator reports triangles, fans and strips, and end() turns
    // them into triangles. Line loops, reported only with boundary-only set, become one polygon
    // each. An empty array comes back when no primitive was completed.
    return tess_call_back.getTriangles();
  }


  /**
   * Tesselator callback adapter class which fetches the resulting shapes and stores them for later retrieval.
   */

  static class TriangulationCallback extends GLUTesselatorCallBackAdapter {

    /**
     * triangles collects every shape of the whole polygon, while vertices holds only the primitive
     * currently open between begin and end.
     */
    private ArrayList triangles = new ArrayList();
    private ArrayList vertices = new ArrayList();
    private ILcd2DEditablePolygon currentTriangle;
    private int fType;

    public ILcdShape[] getTriangles() {
      ILcdShape[] triangles = (ILcdShape[]) (ILcdShape[]) this.triangles.toArray(new ILcdShape[this.triangles.size()]);
      return triangles;
    }

    /**
     * Clearing vertices here makes each primitive convert only its own vertices.
     */
    public void begin(int aType) {
      if (sLogger.isTraceEnabled()) sLogger.trace("Begin type " + aType);
      this.fType = aType;
      vertices.clear();
    }

    /**
     * The tessellation library will call the end method to signal that a primitive is complete.
     */
    public void end() {
      if (sLogger.isTraceEnabled()) sLogger.trace("End type " + fType);
      // Convert the collected vertices of the primitive into polygons.

      if (fType == GL_TRIANGLES) {
        // Every three vertices form one independent triangle, and a leftover of one or two
        // vertices is ignored. For example, 7 vertices give 2 triangles.
        for (int i = 0; i < vertices.size() / 3; i++) {
          currentTriangle = new TLcdLonLatPolygon();
          currentTriangle.insert2DPoint(0, ((double[]) vertices.get(3 * i))[0], ((double[]) vertices.get(3 * i))[1]);
          currentTriangle.insert2DPoint(1, ((double[]) vertices.get(3 * i + 1))[0], ((double[]) vertices.get(
              3 * i +
              1))[1]);
          currentTriangle.insert2DPoint(2, ((double[]) vertices.get(3 * i + 2))[0], ((double[]) vertices.get(
              3 * i +
              2))[1]);
          triangles.add(currentTriangle);
          if (sLogger.isTraceEnabled()) sLogger.trace("End triangle: ");
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(0).getX() + " " + currentTriangle.getPoint(0).getY());
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(1).getX() + " " + currentTriangle.getPoint(1).getY());
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(2).getX() + " " + currentTriangle.getPoint(2).getY());
        }
      } else if (fType == GL_TRIANGLE_FAN) {
        // A fan shares vertex 0, so v0..v3 yield (v0,v1,v2) and (v0,v2,v3). n vertices give n-2
        // triangles, and fewer than 3 give none.
        for (int i = 2; i < vertices.size(); i++) {
          currentTriangle = new TLcdLonLatPolygon();
          currentTriangle.insert2DPoint(0, ((double[]) vertices.get(0))[0], ((double[]) vertices.get(0))[1]);
          currentTriangle.insert2DPoint(1, ((double[]) vertices.get(i - 1))[0], ((double[]) vertices.get(
              i -
              1))[1]);
          currentTriangle.insert2DPoint(2, ((double[]) vertices.get(i))[0], ((double[]) vertices.get(i))[1]);
          if (sLogger.isTraceEnabled()) sLogger.trace("End triangle: ");
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(0).getX() + " " + currentTriangle.getPoint(0).getY());
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(1).getX() + " " + currentTriangle.getPoint(1).getY());
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(2).getX() + " " + currentTriangle.getPoint(2).getY());
          triangles.add(currentTriangle);

        }
      } else if (fType == GL_TRIANGLE_STRIP) {
        for (int i = 2; i < vertices.size(); i++) {
          currentTriangle = new TLcdLonLatPolygon();
          // Odd triangles swap their first two vertices so that all triangles keep the strip's
          // orientation. For example, v0..v4 give (v0,v1,v2), (v2,v1,v3) and (v2,v3,v4).
          if (i % 2 == 0) { // Even
            currentTriangle.insert2DPoint(0, ((double[]) vertices.get(i - 2))[0], ((double[]) vertices.get(
                i -
                2))[1]);
            currentTriangle.insert2DPoint(1, ((double[]) vertices.get(i - 1))[0], ((double[]) vertices.get(
                i -
                1))[1]);
          } else { // Odd
            currentTriangle.insert2DPoint(0, ((double[]) vertices.get(i - 1))[0], ((double[]) vertices.get(
                i -
                1))[1]);
            currentTriangle.insert2DPoint(1, ((double[]) vertices.get(i - 2))[0], ((double[]) vertices.get(
                i -
                2))[1]);
          }
          currentTriangle.insert2DPoint(2, ((double[]) vertices.get(i))[0], ((double[]) vertices.get(i))[1]);
          if (sLogger.isTraceEnabled()) sLogger.trace("End triangle: ");
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(0).getX() + " " + currentTriangle.getPoint(0).getY());
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(1).getX() + " " + currentTriangle.getPoint(1).getY());
          if (sLogger.isTraceEnabled()) sLogger.trace(currentTriangle.getPoint(2).getX() + " " + currentTriangle.getPoint(2).getY());
          triangles.add(currentTriangle);
        }
      } else if (fType == GL_LINE_LOOP || fType == GL_POLYGON) {
        // Builds one polygon per loop, appended in callback order.
        currentTriangle = new TLcdLonLatPolygon();
        for (int i = 0; i < vertices.size(); i++) {
          currentTriangle.insert2DPoint(currentTriangle.getPointCount(), ((double[]) vertices.get(i))[0], ((double[]) vertices.get(
              i))[1]);
        }
        triangles.add(currentTriangle);
        if (sLogger.isTraceEnabled()) sLogger.trace("End polygon");
      } else if (sLogger.isTraceEnabled()) {
        sLogger.error("Unknown primitive type: " + fType);
      }
    }

    /**
     * Called for every vertex of the current primitive; only coordinate arrays are collected.
     */
    public void vertex(Object aData) {
      // Other data types are ignored, so only double[] data from triangulate or combine reaches
      // end().
      if (aData instanceof double[]) {
        vertices.add(aData);
      }
    }

    public void error(int errnum) {
      sLogger.error("Tessellation error, code: " + errnum);
    }

    /**
     * The new vertex keeps only the intersection coordinates. Data and weight are not used, so no
     * other vertex attributes are interpolated.
     */
    public void combine(double[] coords, Object[] data, float[] weight, Object[] outData) {
      double[] vertex = new double[3];
      vertex[0] = coords[0];
      vertex[1] = coords[1];
      vertex[2] = coords[2];

      outData[0] = vertex;
    }
  }

}
