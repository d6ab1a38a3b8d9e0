// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.view;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads vector icons (".ims" files) from the class path.
 * <p>
 * An ".ims" file is UTF-8 text with one drawing command per line. Blank lines and lines starting
 * with '#' are ignored. Numbers are decimal, in icon pixels, with the origin at the top-left
 * corner and y pointing down. The commands are:
 * <pre>
 *   size W H                   the icon size in pixels (default 16 16)
 *   line X1 Y1 X2 Y2 ...       an open polyline, drawn in the line colour
 *   polygon X1 Y1 X2 Y2 ...    a closed polygon, filled in the fill colour (if any) and outlined
 *   ellipse X Y W H            an ellipse in the given box, filled and outlined like a polygon
 * </pre>
 * An empty file, and a resource that does not exist, give a blank icon of 16 by 16 pixels.
 */
public class TLinVectorIconDecoder {

  private static final int DEFAULT_SIZE = 16;

  /**
   * Reads the vector icon with the given class-path name, for example "icons/vor.ims".
   *
   * @param aSourceName the class-path name of the icon file
   * @return the icon; blank when the resource does not exist
   * @throws IOException when the resource cannot be read or holds a malformed command
   */
  public TLinVectorIcon decode(String aSourceName) throws IOException {
    List<Shape> shapes = new ArrayList<>();
    List<Boolean> closed = new ArrayList<>();
    int[] size = {DEFAULT_SIZE, DEFAULT_SIZE};
    try (InputStream stream = TLinVectorIconDecoder.class.getClassLoader().getResourceAsStream(aSourceName)) {
      if (stream != null) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String line;
        int line_number = 0;
        while ((line = reader.readLine()) != null) {
          line_number++;
          try {
            parseLine(line.trim(), shapes, closed, size);
          } catch (IllegalArgumentException e) {
            throw new IOException(aSourceName + ":" + line_number + ": " + e.getMessage(), e);
          }
        }
      }
    }
    return new TLinVectorIcon(List.copyOf(shapes), List.copyOf(closed), size[0], size[1]);
  }

  private static void parseLine(String aLine, List<Shape> aShapes, List<Boolean> aClosed, int[] aSize) {
    if (aLine.isEmpty() || aLine.startsWith("#")) {
      return;
    }
    String[] words = aLine.split("\\s+");
    double[] numbers = new double[words.length - 1];
    for (int i = 1; i < words.length; i++) {
      numbers[i - 1] = Double.parseDouble(words[i]);
    }
    switch (words[0]) {
    case "size":
      checkCount(numbers, 2, 2);
      aSize[0] = (int) Math.round(numbers[0]);
      aSize[1] = (int) Math.round(numbers[1]);
      break;
    case "line":
    case "polygon":
      checkCount(numbers, 4, -1);
      Path2D path = new Path2D.Double();
      path.moveTo(numbers[0], numbers[1]);
      for (int i = 2; i + 1 < numbers.length; i += 2) {
        path.lineTo(numbers[i], numbers[i + 1]);
      }
      boolean is_polygon = words[0].equals("polygon");
      if (is_polygon) {
        path.closePath();
      }
      aShapes.add(path);
      aClosed.add(is_polygon);
      break;
    case "ellipse":
      checkCount(numbers, 4, 4);
      aShapes.add(new Ellipse2D.Double(numbers[0], numbers[1], numbers[2], numbers[3]));
      aClosed.add(true);
      break;
    default:
      throw new IllegalArgumentException("unknown command '" + words[0] + "'");
    }
  }

  private static void checkCount(double[] aNumbers, int aMinimum, int aExact) {
    if (aNumbers.length < aMinimum || (aExact >= 0 && aNumbers.length != aExact) || aNumbers.length % 2 != 0) {
      throw new IllegalArgumentException("wrong number of values: " + aNumbers.length);
    }
  }
}
