/*
 * Collects the primitives that a GLU tessellator reports through callbacks and turns them into
 * LonLatPolygon shapes. The tessellator calls begin with a primitive type, then vertex for each
 * point, then end, which turns the buffered vertices into triangles or a single polygon according
 * to that type. When contours cross, combine supplies the new vertex. Tesselator creates a fresh
 * collector for each tesselate call and reads the result with getTriangles once the polygon has
 * ended.
 */
package com.luciad.internal.geometry;

import com.luciad.shape.ShapePart;
import com.luciad.shape.shape2D.LonLatPolygon;
import com.luciad.shape.shape2D.EditablePolygon;

import glu.tesselator.GLUTesselatorCallBackAdapter;

import java.util.ArrayList;

/**
 * This class is used by {@link Tesselator} to hold the list of {@link ShapePart}
 * obtained by tessellation.
 */
class TessellationCollector extends GLUTesselatorCallBackAdapter {

  /**
   * Accumulates shapes across every begin/end pair and is never cleared, so getTriangles returns
   * everything produced since construction.
   */
  private ArrayList triangles = new ArrayList();
  /**
   * Holds only the current primitive's vertices, as double[] {x, y, z}; begin clears it so
   * primitives never mix.
   */
  private ArrayList vertices = new ArrayList();
  private EditablePolygon cTriangle;
  private int fType;

  public ShapePart[] getTriangles() {
    return (ShapePart[]) triangles.toArray(new ShapePart[triangles.size()]);
  }

  public void begin(int aType) {
    if (Tesselator.sLogger.isTraceEnabled()) {
      Tesselator.sLogger.trace("Begin type " + aType);
    }
    // The type is remembered because end receives no argument and must decide how to group the
    // vertices.
    fType = aType;
    vertices.clear();
  }

  public void end() {
    if (Tesselator.sLogger.isTraceEnabled()) {
      Tesselator.sLogger.trace("End type " + fType);
    }
    if (fType == Tesselator.GLU_TRIANGLES) {
      // Each consecutive group of three vertices forms one triangle; integer division drops any
      // leftover, so 7 vertices give 2 triangles.
      for (int i = 0; i < vertices.size() / 3; i++) {
        cTriangle = new LonLatPolygon();
        // Only x and y are copied, so the z value of each vertex is lost in the resulting shape.
        cTriangle.insert2DPoint(0, ((double[]) vertices.get(3 * i))[0], ((double[]) vertices.get(3 * i))[1]);
        cTriangle.insert2DPoint(1, ((double[]) vertices.get(3 * i + 1))[0], ((double[]) vertices.get(3 * i + 1))[1]);
        cTriangle.insert2DPoint(2, ((double[]) vertices.get(3 * i + 2))[0], ((double[]) vertices.get(3 * i + 2))[1]);
        triangles.add(cTriangle);
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace("End triangle: ");
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(0).getX() + " " + cTriangle.getPoint(0).getY());
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(1).getX() + " " + cTriangle.getPoint(1).getY());
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(2).getX() + " " + cTriangle.getPoint(2).getY());
        }
      }
    } else if (fType == Tesselator.GLU_TRIANGLE_FAN) {
      // Every triangle shares vertex 0, so n vertices give n-2 triangles: vertices 0..4 give
      // (0,1,2), (0,2,3), (0,3,4).
      for (int i = 2; i < vertices.size(); i++) {
        cTriangle = new LonLatPolygon();
        cTriangle.insert2DPoint(0, ((double[]) vertices.get(0))[0], ((double[]) vertices.get(0))[1]);
        cTriangle.insert2DPoint(1, ((double[]) vertices.get(i - 1))[0], ((double[]) vertices.get(i - 1))[1]);
        cTriangle.insert2DPoint(2, ((double[]) vertices.get(i))[0], ((double[]) vertices.get(i))[1]);
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace("End triangle: ");
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(0).getX() + " " + cTriangle.getPoint(0).getY());
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(1).getX() + " " + cTriangle.getPoint(1).getY());
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(2).getX() + " " + cTriangle.getPoint(2).getY());
        }
        triangles.add(cTriangle);
      }
    } else if (fType == Tesselator.GLU_TRIANGLE_STRIP) {
      for (int i = 2; i < vertices.size(); i++) {
        cTriangle = new LonLatPolygon();
        // For odd i the first two vertices are swapped so that all triangles keep the same
        // winding: 5 vertices give (0,1,2), (2,1,3), (2,3,4).
        if (i % 2 == 0) {
          cTriangle.insert2DPoint(0, ((double[]) vertices.get(i - 2))[0], ((double[]) vertices.get(i - 2))[1]);
          cTriangle.insert2DPoint(1, ((double[]) vertices.get(i - 1))[0], ((double[]) vertices.get(i - 1))[1]);
        } else {
          cTriangle.insert2DPoint(0, ((double[]) vertices.get(i - 1))[0], ((double[]) vertices.get(i - 1))[1]);
          cTriangle.insert2DPoint(1, ((double[]) vertices.get(i - 2))[0], ((double[]) vertices.get(i - 2))[1]);
        }
        cTriangle.insert2DPoint(2, ((double[]) vertices.get(i))[0], ((double[]) vertices.get(i))[1]);

        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace("End triangle: ");
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(0).getX() + " " + cTriangle.getPoint(0).getY());
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(1).getX() + " " + cTriangle.getPoint(1).getY());
        }
        if (Tesselator.sLogger.isTraceEnabled()) {
          Tesselator.sLogger.trace(cTriangle.getPoint(2).getX() + " " + cTriangle.getPoint(2).getY());
        }
        triangles.add(cTriangle);
      }
    } else if (fType == Tesselator.GLU_LINE_LOOP || fType == Tesselator.GLU_POLYGON) {
      // A line loop or polygon becomes one shape, with each vertex appended at the end in order.
      cTriangle = new LonLatPolygon();
      for (int i = 0; i < vertices.size(); i++) {
        cTriangle.insert2DPoint(cTriangle.getPointCount(), ((double[]) vertices.get(i))[0], ((double[]) vertices.get(i))[1]);
      }
      triangles.add(cTriangle);
      if (Tesselator.sLogger.isTraceEnabled()) {
        Tesselator.sLogger.trace("End polygon");
      }
    } else if (Tesselator.sLogger.isTraceEnabled()) {
      Tesselator.sLogger.error("Unknown primitive type: " + fType);
    }
  }

  public void vertex(Object aObj) {
    // Vertex data that is not a double[] is ignored; both the coordinates passed to gluTessVertex
    // and the vertices built by combine are double[].
    if (aObj instanceof double[]) {
      vertices.add(aObj);
    }
  }

  public void error(int aErrnum) {
    Tesselator.sLogger.error("Tessellation error, code: " + aErrnum);
  }

  /**
   * Builds the intersection vertex from the coordinates GLU computes and returns it through
   * aOutData[0]. aData and aWeight are not used, so the new vertex carries only its coordinates.
   */
  public void combine(double[] aCoords, Object[] aData,
                      float[] aWeight, Object[] aOutData) {
    double[] vertex = new double[3];

    vertex[0] = aCoords[0];
    vertex[1] = aCoords[1];
    vertex[2] = aCoords[2];

    aOutData[0] = vertex;
  }
}
