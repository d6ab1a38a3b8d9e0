package com.luciad.ais.shape;

/**
 * Base implementation of <code>ILcdEditableGeoPathLeg</code>. It stores a type and
 * an array of data values without interpreting them.
 */
public class TLcdGeoPathLeg extends TLcdAISPoint implements ILcdEditableGeoPathLeg {

  private int fType;

  private double[] data;

  /**
   * Creates an empty TLcdGeoPathLeg of type 1.
   */
  public TLcdGeoPathLeg() {
    this(1);
  }

  /**
   * Creates an empty TLcdGeoPathLeg.
   *
   * @param aType Type of the leg.
   */
  public TLcdGeoPathLeg(int aType) {
    data = new double[0];
    fType = aType;
  }

  /**
   * Sets this leg's data.
   *
   * @param aData the new data.
   */
  public void setData(double[] aData) {
    // Copies the values, so later changes to aData do not affect this leg; aData must not be null.
    data = new double[aData.length];
    for (int i = 0; i < data.length; i++) {
      data[i] = aData[i];
    }
  }

  /**
   * Returns the type of this leg.
   *
   * @return Type of the leg.
   */
  public int getType() {
   return fType;
  }

  /**
   * Returns the length of the data array of this <code>ILcdGeoPathLeg</code>.
   *
   * @return Length of the data array.
   */
  public int getDataLength() {
    return data.length;
  }

  /**
   * Gets the leg's data and stores it into the given array.
   *
   * @param aDataSFCT an array.
   */
  public void getDataSFCT(double[] aDataSFCT) {
    // aDataSFCT must hold at least getDataLength() values; entries past that stay untouched.
    for (int i = 0; i < data.length; i++) {
      aDataSFCT[i] = data[i];
    }
  }

  /**
   * Returns our data.
   *
   * @return the data of this leg
   */
  protected double[] getStoredData() {
    // Returns the internal array itself: writes to it change this leg.
    return data;
  }

  public Object clone() {
    final TLcdGeoPathLeg clone = (TLcdGeoPathLeg) super.clone();
    // Copies the array so the clone and this leg do not share data.
    clone.data = (double[]) data.clone();
    return clone;
  }
}
