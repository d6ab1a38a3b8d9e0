/*
 * Wraps another property retriever provider and intercepts XPath expressions whose text contains
 * "GeometryExtrudedAirspace", answering them with an extruded 3D shape built from the object's
 * altitude limits. Every other XPath is delegated unchanged.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.filter.model.TLcdOGCXPath;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape3D.TLcdExtrudedShape;
import com.luciad.util.TLcdAltitudeUnit;

public abstract class TLinExtrudedAirspaceGeometryPropertyRetrieverProvider implements ILcdPropertyRetrieverProvider {

  private final ILcdPropertyRetrieverProvider delegate;

  public TLinExtrudedAirspaceGeometryPropertyRetrieverProvider(ILcdPropertyRetrieverProvider aDelegate) {
    delegate = aDelegate;
  }

  @Override
  public ILcdPropertyRetriever getPropertyRetriever(TLcdOGCXPath aXPath) {
    if (aXPath.toString().contains("GeometryExtrudedAirspace")) {
      return new ILcdPropertyRetriever() {
        public Object retrieveProperty(Object aObject) {
          // The object must be both a data object and a shape, since it is read as one and
          // extruded as the other.
          ILcdDataObject airspace = (ILcdDataObject) aObject;

          Float lower = (Float) airspace.getValue("Lower_Limit");
          Float upper = (Float) airspace.getValue("Upper_Limit");
          TLcdAltitudeUnit lowerUnit = (TLcdAltitudeUnit)airspace.getValue(
              "Lower_Limit_Unit");
          TLcdAltitudeUnit upperUnit = (TLcdAltitudeUnit)airspace.getValue(
              "Upper_Limit_Unit");
          // Without either limit the plain airspace is returned, not extruded.
          if (lower == null && upper == null) {
            return airspace;
          }
          // A missing lower limit means ground, 0 metres; a missing upper limit means flight level
          // 999. Example: lower absent with upper 100 FL extrudes from 0 up to flight level 100.
          if (lower == null) {
            lower = 0f;
            lowerUnit = TLcdAltitudeUnit.METRE;
          }
          if (upper == null) {
            upper = 999f;
            upperUnit = TLcdAltitudeUnit.FLIGHT_LEVEL;
          }

          double lowerZ = lowerUnit.convertToStandard(lower.doubleValue());
          double upperZ = upperUnit.convertToStandard(upper.doubleValue());
          // An unbounded upper limit after conversion is capped at 40000 standard units so the
          // extrusion has a finite top.
          if (upperZ == Double.POSITIVE_INFINITY) {
            upperZ = 40000;
          }

           return new TLcdExtrudedShape((ILcdShape) airspace, lowerZ, upperZ);
        }

        public Class getPropertyClass() {
          return ILcdShape.class;
        }
      };
    }
    return delegate.getPropertyRetriever(aXPath);

  }
}
