package com.luciad.internal.ais.symbology.icao;

import com.luciad.ais.model.aerodrome.ILcdRunway;
import com.luciad.model.ILcdModelReference;
import com.luciad.reference.ILcdGeodeticReference;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.shape2D.TLcdLonLatGeoBuffer;
import com.luciad.shape.shape2D.TLcdXYGeoBuffer;

/**
 * Helper class that creates {@link ILcdGeoBuffer} instances for runways.
 */
public class RunwayGeoBufferFactory {

  /**
   * Creates the {@link ILcdGeoBuffer geo buffer} for a given {@link com.luciad.ais.model.aerodrome.ILcdRunway}.
   * <p/>
   * This method takes the runway's model reference and width into account, and always sets end cap style 2 on the buffer.
   * <p/>
   * The {@link ILcdGeoBuffer#getRadius() radius} of the buffer is half the runway's width.
   *
   * @param aRunway         the runway.
   * @param aModelReference the model reference of the runway
   * @return the corresponding {@link ILcdGeoBuffer}.
   */
  public static ILcdGeoBuffer createRunwayBuffer(ILcdRunway aRunway, ILcdModelReference aModelReference) {
    // Geodetic references get a lon/lat buffer on the datum's ellipsoid. Any other reference is
    // buffered in plain XY.
    if (aModelReference instanceof ILcdGeodeticReference) {
      // Dividing by 2.0 keeps the fraction: a runway 45 wide gets radius 22.5.
      TLcdLonLatGeoBuffer buffer = new TLcdLonLatGeoBuffer(aRunway, aRunway.getWidth() / 2.0,
                                                           ((ILcdGeodeticReference) aModelReference).getGeodeticDatum().getEllipsoid());
      // Both branches set the same end cap style, so the buffer shape does not depend on the
      // reference.
      buffer.setEndCapStyle(2);
      return buffer;
    } else {
      TLcdXYGeoBuffer buffer = new TLcdXYGeoBuffer(aRunway, aRunway.getWidth() / 2.0);
      buffer.setEndCapStyle(2);
      return buffer;
    }
  }
}
