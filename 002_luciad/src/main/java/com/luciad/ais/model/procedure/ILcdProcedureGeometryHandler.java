package com.luciad.ais.model.procedure;

import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.shape.ILcdPoint;

/**
 * Interface for defining the handling of geometric elements of procedures.
 * The procedure geometry is usually specified with respect to a reference ellipsoid/geoid and in the absence of wind.
 * However, handling the specifics is left to the user of this interface.<br>
 */
public interface ILcdProcedureGeometryHandler {

  /**
   * Handles the realization of a point geometry.<br>
   * @param aLonLatPoint the 2D location.
   * @param aIdentifier the procedure leg information.
   */
  public void handlePoint( ILcdPoint aLonLatPoint,
                           TLcdProcedureGeometryType aIdentifier );

  /**
   * Handles the realization of a (geodesic) line between 2 (lon, lat) points.
   * @param aLonLatPointFrom start point of the line.
   * @param aLonLatPointTo end point of the line.
   * @param aIdentifier the procedure leg information.
   */
  public void handleLine( ILcdPoint aLonLatPointFrom,
                          ILcdPoint aLonLatPointTo,
                          TLcdProcedureGeometryType aIdentifier );

  /**
   * The holding procedure is passed as a succession of calls. This method defines the beginning of the described "arc". This begin always implies an end.
   * Within a begin/end sequence, the geometry will describe a constant altitude path (along the circular path).
   * @param aCentreLonLatPoint center of the circular arc.
   * @param aRadius nominal "flight level" radius of the arc (depending on the altitude).
   * @param aBeginAngle begin angle of the arc. The angle is specified in the rho/theta system, where the aTheta reference is located at the north of the point and aTheta is defined with respect to it. (y pointing up). Its definition is such that the required navigation is clockwise for positive angles and counter clockwise for negative angles around the centre.
   * @param aEndAngle end angle, with the same convention as for {@code aBeginAngle}.
   * @param aAltitudeAdaptedRadius the radius that matches the given altitude, hence a cylindrical point (that normally matches the holding parameters) is interpreted by its radius and not its physical dimensions measured in length units. (i.e. if it represents a point at 3000m above the reference ellipsoid, it will match a circle on the ground of radius aAltitudeAdaptedRadius)
   * @param aAltitude vertical position of the arc.
   * @param aIdentifier the procedure leg information.
   */
  public void beginAngleArc(
      ILcdPoint aCentreLonLatPoint,
      double aRadius,
      double aBeginAngle,
      double aEndAngle,
      double aAltitudeAdaptedRadius,
      double aAltitude,
      TLcdProcedureGeometryType aIdentifier );

  /**
   * The holding stack information for the requested point.<br>
   * @param aLonLatBeginPoint begin point of the arc.
   * @param aLonLatEndPoint end point of the arc end.
   * @param aTurnDirection the turn direction of this line.
   * @param aStackIndex the stack index of this line.
   * @param aIdentifier the procedure leg information.
   */
  public void handleArcSegment(
      ILcdPoint aLonLatBeginPoint,
      ILcdPoint aLonLatEndPoint,
      int aTurnDirection,
      int aStackIndex,
      TLcdProcedureGeometryType aIdentifier );

  /**
   * End of the holding definition.
   * The turn will be definitely completed at the end of this arc.<br>
   * The previous points are considered as guidance leading up to this complete turn.
   */
  public void endAngleArc();

  /**
   * Tells the receiver that
   * a new part of the path will be started.
   * @param aProcedureLeg The leg of which the geometry is described.
   */
  public void beginProcedureLeg( ILcdProcedureLeg aProcedureLeg );

  /**
   * Tells the receiver that
   * a new procedure will be started.
   * @param aProcedure The procedure that will be described.
   */
  public void beginProcedure( ILcdProcedure aProcedure );

  /**
   * Tells the receiver that the procedure has been completed.
   */
  public void endProcedure();
}
