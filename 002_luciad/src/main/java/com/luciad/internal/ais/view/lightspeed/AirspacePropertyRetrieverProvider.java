package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.airspace.TLcdAirspaceModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.geometry.TLin3DAISAirspaceGeometryBuilder;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.filter.model.TLcdOGCXPath;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides the property retrievers for the SLD styling of airspaces: XPaths naming
 * "GeometryExtrudedAirspace" get the airspace extruded between its lower and upper limits, and
 * XPaths naming "Segments/BeginPoint" or "Segments/EndPoint" get the begin or end point of each
 * segment. All other XPaths go to the default provider.
 * <p/>
 * Featured airspaces are extruded by {@link TLin3DAISAirspaceGeometryBuilder}, which also combines
 * association-based airspaces from their associations; the other airspaces are extruded by the
 * superclass, from their limit properties.
 */
public class AirspacePropertyRetrieverProvider extends TLinExtrudedAirspaceGeometryPropertyRetrieverProvider {

  /**
   * The display names of the six limit features the extruder reads.
   */
  private static final String[] LIMIT_FEATURE_NAMES = {"Lower Limit", "Lower Limit Reference", "Lower Limit Unit",
                                                       "Upper Limit", "Upper Limit Reference", "Upper Limit Unit"};

  /**
   * One extruder per data type, as the extruder finds the limits through the feature indices of a
   * model descriptor of that type. A type without the six limit features maps to null.
   */
  private final Map<TLcdDataType, TLin3DAISAirspaceGeometryBuilder> extruders = new HashMap<TLcdDataType, TLin3DAISAirspaceGeometryBuilder>();
  private final ILcdPropertyRetrieverProvider fallbackFactory;

  /**
   * Creates a provider for airspaces.
   *
   * @param aFallbackFactory the provider for all XPaths that are not about the extruded airspace
   *                         or the segment points.
   */
  public AirspacePropertyRetrieverProvider(ILcdPropertyRetrieverProvider aFallbackFactory) {
    super(aFallbackFactory);
    fallbackFactory = new SegmentEndpointFactory(aFallbackFactory);
  }

  @Override
  public ILcdPropertyRetriever getPropertyRetriever(TLcdOGCXPath aPath) {
    // Matched by substring of the path's string form. Each match gets a new ExtrudedShapeFactory,
    // with the superclass's retriever for the airspaces it does not extrude itself; other paths go
    // to fallbackFactory.
    if (aPath.toString().contains("GeometryExtrudedAirspace")) {
      return new ExtrudedShapeFactory(this, super.getPropertyRetriever(aPath));
    } else {
      return fallbackFactory.getPropertyRetriever(aPath);
    }
  }

  /**
   * Returns the extruder for airspaces of the given data type, or null when that type has no
   * features for all six limits.
   */
  synchronized TLin3DAISAirspaceGeometryBuilder getExtruder(TLcdDataType aDataType) {
    if (!extruders.containsKey(aDataType)) {
      TLcdAirspaceModelDescriptor descriptor = new TLcdAirspaceModelDescriptor("", aDataType.getName(), aDataType.getDisplayName(), aDataType);
      TLin3DAISAirspaceGeometryBuilder extruder = new TLin3DAISAirspaceGeometryBuilder(descriptor);
      for (String featureName : LIMIT_FEATURE_NAMES) {
        if (descriptor.getFeatureIndex(featureName) < 0) {
          extruder = null;
        }
      }
      extruders.put(aDataType, extruder);
    }
    return extruders.get(aDataType);
  }
}
