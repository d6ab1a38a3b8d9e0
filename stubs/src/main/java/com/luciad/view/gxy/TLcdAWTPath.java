// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A path in view pixels made of sub-paths of integer points.
 */
public class TLcdAWTPath implements ILcdAWTPath {

  private final List<Polygon> fSubPaths = new ArrayList<>();
  private boolean fEnded = true;

  @Override
  public void reset() {
    fSubPaths.clear();
    fEnded = true;
  }

  @Override
  public void lineTo(int aX, int aY) {
    if (fEnded) {
      fSubPaths.add(new Polygon());
      fEnded = false;
    }
    Polygon sub_path = fSubPaths.get(fSubPaths.size() - 1);
    int length = sub_path.npoints;
    if (length == 0 || sub_path.xpoints[length - 1] != aX || sub_path.ypoints[length - 1] != aY) {
      sub_path.addPoint(aX, aY);
    }
  }

  @Override
  public void breakPolygon() {
    fEnded = true;
  }

  @Override
  public void closePolygon() {
    fEnded = true;
  }

  @Override
  public int subPathCount() {
    return fSubPaths.size();
  }

  @Override
  public int subPathLength(int aSubPath) {
    return fSubPaths.get(aSubPath).npoints;
  }

  @Override
  public int getX(int aSubPath, int aIndex) {
    Polygon sub_path = fSubPaths.get(aSubPath);
    return sub_path.xpoints[Objects.checkIndex(aIndex, sub_path.npoints)];
  }

  @Override
  public int getY(int aSubPath, int aIndex) {
    Polygon sub_path = fSubPaths.get(aSubPath);
    return sub_path.ypoints[Objects.checkIndex(aIndex, sub_path.npoints)];
  }

  @Override
  public void drawPolygon(Graphics aGraphics) {
    for (Polygon sub_path : fSubPaths) {
      aGraphics.drawPolygon(sub_path);
    }
  }

  /**
   * Draws every sub-path as an open line.
   */
  public void drawPolyline(Graphics aGraphics) {
    for (Polygon sub_path : fSubPaths) {
      aGraphics.drawPolyline(sub_path.xpoints, sub_path.ypoints, sub_path.npoints);
    }
  }

  /**
   * Fills the area the sub-paths enclose; sub-paths inside others make holes (even-odd rule).
   */
  public void fillPolygon(Graphics aGraphics) {
    if (aGraphics instanceof Graphics2D) {
      ((Graphics2D) aGraphics).fill(toPath2D(true));
    } else {
      fSubPaths.forEach(aGraphics::fillPolygon);
    }
  }

  /**
   * Returns this path as a Java2D path with the even-odd rule, for example for hit tests.
   *
   * @param aClosed whether every sub-path is closed
   */
  public Path2D toPath2D(boolean aClosed) {
    Path2D path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
    for (Polygon sub_path : fSubPaths) {
      for (int i = 0; i < sub_path.npoints; i++) {
        if (i == 0) {
          path.moveTo(sub_path.xpoints[i], sub_path.ypoints[i]);
        } else {
          path.lineTo(sub_path.xpoints[i], sub_path.ypoints[i]);
        }
      }
      if (aClosed && sub_path.npoints > 0) {
        path.closePath();
      }
    }
    return path;
  }
}
