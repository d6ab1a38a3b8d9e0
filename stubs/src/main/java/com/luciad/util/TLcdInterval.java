// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * An editable interval with an optional display name.
 */
public class TLcdInterval implements ILcdInterval {

  private double fMin;
  private double fMax;
  private String fDisplayName;

  /**
   * Creates the interval [0, 0].
   */
  public TLcdInterval() {
    this(0, 0);
  }

  /**
   * Creates the interval [aMin, aMax].
   */
  public TLcdInterval(double aMin, double aMax) {
    this(aMin, aMax, null);
  }

  /**
   * Creates the interval [aMin, aMax] with a display name.
   */
  public TLcdInterval(double aMin, double aMax, String aDisplayName) {
    fMin = aMin;
    fMax = aMax;
    fDisplayName = aDisplayName;
  }

  /**
   * Creates a copy of the given interval (with its display name, if it has one).
   */
  public TLcdInterval(ILcdInterval aInterval) {
    this(aInterval.getMin(), aInterval.getMax(),
         aInterval instanceof TLcdInterval ? ((TLcdInterval) aInterval).getDisplayName() : null);
  }

  @Override
  public double getMin() {
    return fMin;
  }

  @Override
  public double getMax() {
    return fMax;
  }

  /**
   * Sets the lower end.
   */
  public void setMin(double aMin) {
    fMin = aMin;
  }

  /**
   * Sets the upper end.
   */
  public void setMax(double aMax) {
    fMax = aMax;
  }

  /**
   * Returns the display name, or null.
   */
  public String getDisplayName() {
    return fDisplayName;
  }
}
