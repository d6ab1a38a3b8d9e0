// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats latitudes and longitudes in degrees by a pattern {@code "<latitude>,<longitude>"}, for
 * instance {@code "dd°mm'ss\",ddd°mm'ss\""}; a pattern without comma serves both. In a part, a run
 * of 'd', 'm' or 's' is the degrees, minutes or seconds, written with at least as many digits as
 * the run is long. Other characters are copied. The absolute value is rounded to the last of these
 * fields and written, followed by the hemisphere letter N/S or E/W; for example 50.85 with "dd°mm'ss\"" gives
 * {@code 50°51'00"N}.
 */
public class TLcdLonLatFormatter {

  /** The pattern used when none is given. */
  private static final String DEFAULT_PATTERN = "dd\u00b0mm'ss\",ddd\u00b0mm'ss\"";

  private List<Object> fLatTokens;
  private List<Object> fLonTokens;

  /**
   * Creates a formatter with the pattern {@code "dd°mm'ss\",ddd°mm'ss\""}.
   */
  public TLcdLonLatFormatter() {
    this(DEFAULT_PATTERN);
  }

  /**
   * Creates a formatter with the given pattern.
   */
  public TLcdLonLatFormatter(String aPattern) {
    setPattern(aPattern);
  }

  /**
   * Sets the pattern.
   */
  public void setPattern(String aPattern) {
    int comma = aPattern.indexOf(',');
    fLatTokens = parse(comma < 0 ? aPattern : aPattern.substring(0, comma));
    fLonTokens = parse(comma < 0 ? aPattern : aPattern.substring(comma + 1));
  }

  /**
   * Formats a latitude in degrees.
   */
  public String formatLat(double aLat) {
    return format(fLatTokens, aLat) + (aLat < 0 ? 'S' : 'N');
  }

  /**
   * Formats a longitude in degrees.
   */
  public String formatLon(double aLon) {
    return format(fLonTokens, aLon) + (aLon < 0 ? 'W' : 'E');
  }

  /** A degrees, minutes or seconds field of a pattern. */
  private static final class Field {
    final char fLetter;
    final int fDigits;

    Field(char aLetter, int aDigits) {
      fLetter = aLetter;
      fDigits = aDigits;
    }
  }

  private static List<Object> parse(String aPattern) {
    List<Object> tokens = new ArrayList<>();
    int i = 0;
    while (i < aPattern.length()) {
      char c = aPattern.charAt(i);
      if (c == 'd' || c == 'm' || c == 's') {
        int end = i;
        while (end < aPattern.length() && aPattern.charAt(end) == c) {
          end++;
        }
        tokens.add(new Field(c, end - i));
        i = end;
      } else {
        tokens.add(String.valueOf(c));
        i++;
      }
    }
    return tokens;
  }

  private static String format(List<Object> aTokens, double aValue) {
    Field last = null;
    for (Object token : aTokens) {
      if (token instanceof Field && (last == null || rank(((Field) token).fLetter) > rank(last.fLetter))) {
        last = (Field) token;
      }
    }
    StringBuilder result = new StringBuilder();
    long perLast = last == null ? 1 : last.fLetter == 'd' ? 1 : last.fLetter == 'm' ? 60 : 3600;
    long remainder = Math.round(Math.abs(aValue) * perLast);
    for (Object token : aTokens) {
      if (!(token instanceof Field)) {
        result.append(token);
        continue;
      }
      Field field = (Field) token;
      long unit = field == last ? 1 : perLast / (field.fLetter == 'd' ? 1 : 60);
      appendPadded(result, remainder / unit, field.fDigits);
      remainder %= unit;
    }
    return result.toString();
  }

  private static int rank(char aLetter) {
    return "dms".indexOf(aLetter);
  }

  private static void appendPadded(StringBuilder aBuilder, long aValue, int aDigits) {
    String digits = Long.toString(aValue);
    for (int i = digits.length(); i < aDigits; i++) {
      aBuilder.append('0');
    }
    aBuilder.append(digits);
  }
}
