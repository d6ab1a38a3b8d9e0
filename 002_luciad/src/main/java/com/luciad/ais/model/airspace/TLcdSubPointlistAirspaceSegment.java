package com.luciad.ais.model.airspace;

import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.shape.ILcdPointList;

/**
 * An editable airspace segment described by a sub pointlist.
 */
public class TLcdSubPointlistAirspaceSegment extends TLcdAISPoint implements ILcdEditableAirspaceSegment {

  /**
   * Null until setSubPointlist is called; that setter never stores null.
   */
  private ILcdPointList subPointlist = null;
  private int segmentNumber;

  /**
   * Sets the sub pointlist describing this segment.
   *
   * @param aPointlist the sub pointlist.
   * @throws IllegalArgumentException
   */
  public void setSubPointlist( ILcdPointList aPointlist ) throws IllegalArgumentException {
    if ( aPointlist == null ) {
      throw new IllegalArgumentException( "The ILcdPointList instance cannot be null." );
    }
    subPointlist = aPointlist;
  }

  /**
   * Returns the sub pointlist describing this segment.
   *
   * @return the sub pointlist describing this segment.
   */
  public ILcdPointList getSubPointlist() {
    return subPointlist;
  }

  public void setSegmentNumber( int aSegmentNumber ) {
    segmentNumber = aSegmentNumber;
  }

  public int getSegmentNumber() {
    return segmentNumber;
  }

  // Segment type code of a sub pointlist segment.
  public int getType() {
    return 8;
  }

  public int getDataLength() {
    if ( subPointlist != null ) {
      // Three values per point, x, y and z: a list of 4 points gives 12.
      return subPointlist.getPointCount() * 3;
    } else {
      return 0;
    }
  }

  /**
   * aDataSFCT must hold at least getDataLength() values and is filled with x, y, z per point, in
   * list order. Without a sub pointlist it is left untouched.
   */
  public void getDataSFCT( double[] aDataSFCT ) {
    if ( subPointlist != null ) {
      int data_index = 0;
      for ( int i = 0; i < subPointlist.getPointCount(); i++ ) {
        aDataSFCT[data_index] = subPointlist.getPoint( i ).getX();
        aDataSFCT[data_index + 1] = subPointlist.getPoint( i ).getY();
        aDataSFCT[data_index + 2] = subPointlist.getPoint( i ).getZ();
        data_index = data_index + 3;
      }
    }
  }

  public Object clone() {
    return super.clone();
  }
}
