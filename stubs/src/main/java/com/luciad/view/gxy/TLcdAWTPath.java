// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A path in view pixels made of sub-paths of integer points.
 */
public class TLcdAWTPath implements ILcdAWTPath {

  private final List<int[]> fXs = new ArrayList<>();
  private final List<int[]> fYs = new ArrayList<>();
  private final List<Integer> fLengths = new ArrayList<>();
  private boolean fEnded = true;

  /**
   * Creates an empty path.
   */
  public TLcdAWTPath() {
  }

  @Override
  public void reset() {
    fXs.clear();
    fYs.clear();
    fLengths.clear();
    fEnded = true;
  }

  @Override
  public void lineTo(int aX, int aY) {
    if (fEnded) {
      fXs.add(new int[8]);
      fYs.add(new int[8]);
      fLengths.add(0);
      fEnded = false;
    }
    int last = fLengths.size() - 1;
    int length = fLengths.get(last);
    int[] xs = fXs.get(last);
    int[] ys = fYs.get(last);
    if (length > 0 && xs[length - 1] == aX && ys[length - 1] == aY) {
      return;
    }
    if (length == xs.length) {
      xs = Arrays.copyOf(xs, 2 * length);
      ys = Arrays.copyOf(ys, 2 * length);
      fXs.set(last, xs);
      fYs.set(last, ys);
    }
    xs[length] = aX;
    ys[length] = aY;
    fLengths.set(last, length + 1);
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
    return fLengths.size();
  }

  @Override
  public int subPathLength(int aSubPath) {
    return fLengths.get(aSubPath);
  }

  @Override
  public int getX(int aSubPath, int aIndex) {
    checkIndex(aSubPath, aIndex);
    return fXs.get(aSubPath)[aIndex];
  }

  @Override
  public int getY(int aSubPath, int aIndex) {
    checkIndex(aSubPath, aIndex);
    return fYs.get(aSubPath)[aIndex];
  }

  private void checkIndex(int aSubPath, int aIndex) {
    if (aIndex < 0 || aIndex >= fLengths.get(aSubPath)) {
      throw new IndexOutOfBoundsException("Index " + aIndex + " in sub-path of length " + fLengths.get(aSubPath));
    }
  }

  @Override
  public void drawPolygon(Graphics aGraphics) {
    for (int i = 0; i < fLengths.size(); i++) {
      aGraphics.drawPolygon(fXs.get(i), fYs.get(i), fLengths.get(i));
    }
  }

  @Override
  public void drawPolyline(Graphics aGraphics) {
    for (int i = 0; i < fLengths.size(); i++) {
      aGraphics.drawPolyline(fXs.get(i), fYs.get(i), fLengths.get(i));
    }
  }

  @Override
  public void fillPolygon(Graphics aGraphics) {
    if (aGraphics instanceof Graphics2D) {
      ((Graphics2D) aGraphics).fill(toPath2D(true));
    } else {
      for (int i = 0; i < fLengths.size(); i++) {
        aGraphics.fillPolygon(fXs.get(i), fYs.get(i), fLengths.get(i));
      }
    }
  }

  /**
   * Returns this path as a Java2D path with the even-odd rule, for example for hit tests.
   *
   * @param aClosed whether every sub-path is closed
   */
  public Path2D toPath2D(boolean aClosed) {
    Path2D path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
    for (int i = 0; i < fLengths.size(); i++) {
      int[] xs = fXs.get(i);
      int[] ys = fYs.get(i);
      int length = fLengths.get(i);
      if (length == 0) {
        continue;
      }
      path.moveTo(xs[0], ys[0]);
      for (int j = 1; j < length; j++) {
        path.lineTo(xs[j], ys[j]);
      }
      if (aClosed) {
        path.closePath();
      }
    }
    return path;
  }
}
