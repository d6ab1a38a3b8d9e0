// Stand-in for the absent platform SDK: written from its callers in this library.
package glu.tesselator;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.operation.polygonize.Polygonizer;
import org.locationtech.jts.triangulate.polygon.ConstrainedDelaunayTriangulator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A polygon tessellator with the GLU calling protocol: register callbacks, set the winding rule,
 * then give the polygon as contours of vertices between {@code gluTessBeginPolygon} and
 * {@code gluTessEndPolygon}. The contours may cross and overlap; the region they enclose
 * according to the winding rule is cut into triangles, which are reported as one
 * {@code begin(GL_TRIANGLES)}, the vertex data of each triangle, and {@code end()}. Vertices made
 * where edges cross get their data from the combine callback.
 * <p>
 * The linework is noded and polygonized with JTS, the faces kept by the winding rule (the winding
 * numbers are taken so that the polygon as a whole is counter-clockwise, as GLU does without a
 * normal) and triangulated with JTS's constrained Delaunay triangulation. The boundary-only
 * property is accepted but triangles are always reported.
 */
public class GLUTesselator {

  private static final int GLU_TESS_BEGIN = 100100;
  private static final int GLU_TESS_VERTEX = 100101;
  private static final int GLU_TESS_END = 100102;
  private static final int GLU_TESS_ERROR = 100103;
  private static final int GLU_TESS_COMBINE = 100105;

  private static final int GLU_TESS_WINDING_RULE = 100140;

  private static final int GLU_TESS_WINDING_ODD = 100130;
  private static final int GLU_TESS_WINDING_NONZERO = 100131;
  private static final int GLU_TESS_WINDING_POSITIVE = 100132;
  private static final int GLU_TESS_WINDING_NEGATIVE = 100133;
  private static final int GLU_TESS_WINDING_ABS_GEQ_TWO = 100134;

  private static final int GLU_TESS_NEED_COMBINE_CALLBACK = 100156;
  private static final int GLU_TESS_FAILED = 100158;

  private static final int GL_TRIANGLES = 4;

  private final Map<Integer, GLUTesselatorCallBackAdapter> fCallbacks = new HashMap<Integer, GLUTesselatorCallBackAdapter>();
  private int fWindingRule = GLU_TESS_WINDING_ODD;

  private List<List<Vertex>> fContours;
  private List<Vertex> fContour;

  /**
   * Registers a callback: 100100 begin, 100101 vertex, 100102 end, 100103 error, 100105 combine.
   *
   * @param aWhich the callback to register
   * @param aCallback the object whose method of that name is called
   */
  public void gluTessCallback(int aWhich, GLUTesselatorCallBackAdapter aCallback) {
    fCallbacks.put(aWhich, aCallback);
  }

  /**
   * Sets a property. The winding rule (100140) takes 100130 odd, 100131 non-zero, 100132
   * positive, 100133 negative or 100134 absolute value at least two; other properties are
   * accepted and ignored.
   *
   * @param aWhich the property
   * @param aValue its value
   */
  public void gluTessProperty(int aWhich, double aValue) {
    if (aWhich == GLU_TESS_WINDING_RULE) {
      fWindingRule = (int) aValue;
    }
  }

  /**
   * Starts a polygon.
   *
   * @param aPolygonData user data of the polygon (not used)
   */
  public void gluTessBeginPolygon(Object aPolygonData) {
    fContours = new ArrayList<List<Vertex>>();
  }

  /**
   * Starts a contour of the current polygon.
   */
  public void gluTessBeginContour() {
    fContour = new ArrayList<Vertex>();
  }

  /**
   * Adds a vertex to the current contour.
   *
   * @param aCoordinates the x, y (and z) coordinates
   * @param aVertexData the data passed back through the vertex callback
   */
  public void gluTessVertex(double[] aCoordinates, Object aVertexData) {
    double z = aCoordinates.length > 2 ? aCoordinates[2] : 0;
    fContour.add(new Vertex(aCoordinates[0], aCoordinates[1], z, aVertexData));
  }

  /**
   * Ends the current contour; it is closed implicitly.
   */
  public void gluTessEndContour() {
    fContours.add(fContour);
  }

  /**
   * Ends the polygon and reports its triangles.
   */
  public void gluTessEndPolygon() {
    try {
      tessellate(fContours);
    } catch (RuntimeException e) {
      error(GLU_TESS_FAILED);
    }
  }

  private void tessellate(List<List<Vertex>> aContours) {
    GeometryFactory factory = new GeometryFactory();
    List<Geometry> lines = new ArrayList<Geometry>();
    Map<Coordinate, Vertex> vertices = new HashMap<Coordinate, Vertex>();
    double signedArea = 0;
    for (List<Vertex> contour : aContours) {
      List<Coordinate> coordinates = new ArrayList<Coordinate>();
      for (Vertex vertex : contour) {
        Coordinate coordinate = new Coordinate(vertex.fX, vertex.fY);
        if (!vertices.containsKey(coordinate)) {
          vertices.put(coordinate, vertex);
        }
        if (coordinates.isEmpty() || !coordinates.get(coordinates.size() - 1).equals2D(coordinate)) {
          coordinates.add(coordinate);
        }
      }
      if (coordinates.size() > 1 && coordinates.get(0).equals2D(coordinates.get(coordinates.size() - 1))) {
        coordinates.remove(coordinates.size() - 1);
      }
      if (coordinates.size() < 2) {
        continue;
      }
      coordinates.add(new Coordinate(coordinates.get(0)));
      lines.add(factory.createLineString(coordinates.toArray(new Coordinate[0])));
      for (int i = 0; i + 1 < coordinates.size(); i++) {
        signedArea += coordinates.get(i).x * coordinates.get(i + 1).y - coordinates.get(i + 1).x * coordinates.get(i).y;
      }
    }
    if (lines.isEmpty()) {
      return;
    }
    int orientation = signedArea < 0 ? -1 : 1;

    Geometry noded = factory.buildGeometry(lines).union();
    Polygonizer polygonizer = new Polygonizer();
    polygonizer.add(noded);
    @SuppressWarnings("unchecked")
    Collection<Polygon> faces = polygonizer.getPolygons();

    List<Coordinate[]> triangles = new ArrayList<Coordinate[]>();
    for (Polygon face : faces) {
      Point inside = face.getInteriorPoint();
      int winding = orientation * windingNumber(aContours, inside.getX(), inside.getY());
      if (!isInside(winding)) {
        continue;
      }
      Geometry triangulation = ConstrainedDelaunayTriangulator.triangulate(face);
      for (int i = 0; i < triangulation.getNumGeometries(); i++) {
        Coordinate[] triangle = triangulation.getGeometryN(i).getCoordinates();
        if (triangle.length < 3) {
          continue;
        }
        Coordinate[] corners = {triangle[0], triangle[1], triangle[2]};
        boolean counterClockwise = Orientation.index(corners[0], corners[1], corners[2]) == Orientation.COUNTERCLOCKWISE;
        if (counterClockwise != (orientation > 0)) {
          corners = new Coordinate[]{triangle[0], triangle[2], triangle[1]};
        }
        triangles.add(corners);
      }
    }
    if (triangles.isEmpty()) {
      return;
    }

    List<Object> data = new ArrayList<Object>();
    for (Coordinate[] triangle : triangles) {
      for (Coordinate corner : triangle) {
        Vertex vertex = vertices.get(corner);
        if (vertex == null) {
          vertex = combine(corner, aContours);
          if (vertex == null) {
            return;
          }
          vertices.put(new Coordinate(corner.x, corner.y), vertex);
        }
        data.add(vertex.fData);
      }
    }
    GLUTesselatorCallBackAdapter begin = fCallbacks.get(GLU_TESS_BEGIN);
    GLUTesselatorCallBackAdapter vertex = fCallbacks.get(GLU_TESS_VERTEX);
    GLUTesselatorCallBackAdapter end = fCallbacks.get(GLU_TESS_END);
    if (begin != null) {
      begin.begin(GL_TRIANGLES);
    }
    if (vertex != null) {
      for (Object vertexData : data) {
        vertex.vertex(vertexData);
      }
    }
    if (end != null) {
      end.end();
    }
  }

  /**
   * Makes the vertex for a point where edges cross, from the end points of the edges it lies on.
   */
  private Vertex combine(Coordinate aPoint, List<List<Vertex>> aContours) {
    GLUTesselatorCallBackAdapter callback = fCallbacks.get(GLU_TESS_COMBINE);
    if (callback == null) {
      error(GLU_TESS_NEED_COMBINE_CALLBACK);
      return null;
    }
    Object[] data = new Object[4];
    float[] weight = new float[4];
    double z = 0;
    int used = 0;
    double bestDistance = Double.MAX_VALUE;
    Vertex nearest = null;
    for (List<Vertex> contour : aContours) {
      for (int i = 0; i < contour.size() && used < 4; i++) {
        Vertex a = contour.get(i);
        Vertex b = contour.get((i + 1) % contour.size());
        double dx = b.fX - a.fX;
        double dy = b.fY - a.fY;
        double lengthSquared = dx * dx + dy * dy;
        double distanceToA = Math.hypot(aPoint.x - a.fX, aPoint.y - a.fY);
        if (distanceToA < bestDistance) {
          bestDistance = distanceToA;
          nearest = a;
        }
        if (lengthSquared == 0) {
          continue;
        }
        double t = ((aPoint.x - a.fX) * dx + (aPoint.y - a.fY) * dy) / lengthSquared;
        double offEdge = Math.abs((aPoint.x - a.fX) * dy - (aPoint.y - a.fY) * dx) / Math.sqrt(lengthSquared);
        if (t >= 0 && t <= 1 && offEdge <= 1e-9 * Math.max(1, Math.sqrt(lengthSquared))) {
          data[used] = a.fData;
          weight[used++] = (float) (1 - t);
          data[used] = b.fData;
          weight[used++] = (float) t;
          z += (1 - t) * a.fZ + t * b.fZ;
        }
      }
    }
    if (used == 0 && nearest != null) {
      data[0] = nearest.fData;
      weight[0] = 1;
      z = nearest.fZ;
      used = 2;
    }
    int edges = used / 2;
    for (int i = 0; i < 4; i++) {
      weight[i] /= edges;
    }
    z /= edges;
    Object[] outData = new Object[1];
    double[] coordinates = {aPoint.x, aPoint.y, z};
    callback.combine(coordinates, data, weight, outData);
    return new Vertex(aPoint.x, aPoint.y, z, outData[0]);
  }

  /**
   * Sum of the winding numbers of all contours around a point.
   */
  private static int windingNumber(List<List<Vertex>> aContours, double aX, double aY) {
    int winding = 0;
    for (List<Vertex> contour : aContours) {
      int count = contour.size();
      for (int i = 0; i < count; i++) {
        Vertex a = contour.get(i);
        Vertex b = contour.get((i + 1) % count);
        double cross = (b.fX - a.fX) * (aY - a.fY) - (aX - a.fX) * (b.fY - a.fY);
        if (a.fY <= aY) {
          if (b.fY > aY && cross > 0) {
            winding++;
          }
        } else if (b.fY <= aY && cross < 0) {
          winding--;
        }
      }
    }
    return winding;
  }

  private boolean isInside(int aWinding) {
    switch (fWindingRule) {
      case GLU_TESS_WINDING_NONZERO:
        return aWinding != 0;
      case GLU_TESS_WINDING_POSITIVE:
        return aWinding > 0;
      case GLU_TESS_WINDING_NEGATIVE:
        return aWinding < 0;
      case GLU_TESS_WINDING_ABS_GEQ_TWO:
        return Math.abs(aWinding) >= 2;
      default:
        return (aWinding & 1) != 0;
    }
  }

  private void error(int aErrorNumber) {
    GLUTesselatorCallBackAdapter callback = fCallbacks.get(GLU_TESS_ERROR);
    if (callback != null) {
      callback.error(aErrorNumber);
    }
  }

  /**
   * A vertex as given: coordinates and user data.
   */
  private static final class Vertex {
    final double fX;
    final double fY;
    final double fZ;
    final Object fData;

    Vertex(double aX, double aY, double aZ, Object aData) {
      fX = aX;
      fY = aY;
      fZ = aZ;
      fData = aData;
    }
  }
}
