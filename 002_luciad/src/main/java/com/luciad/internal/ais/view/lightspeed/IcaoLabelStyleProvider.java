/*
 * Builds label styles for ICAO navaids, generic airspaces and area minimum altitude or ORTCA
 * objects. Each label is a label stamp drawn as an icon, and its text comes from a property
 * provider that compiles the symbolizer's property mappings as data-object expressions. Font and
 * text color come from the SLD text symbolizer properties, and the background comes from the
 * display settings. The labeling algorithm follows the symbolizer's placement: point placement
 * first, then line placement, then defaults by object type. The constructor fixes it once as the
 * static algorithm unless line placement depends on the object. getStyle throws for non-data
 * objects and for other data types.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.ILcdGenericAirspace;
import com.luciad.ais.model.ama.ILcdAreaMinimumAltitude;
import com.luciad.ais.model.navaid.ILcdNavaid;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.internal.ais.sld.AisTextSymbolizer;
import com.luciad.internal.ais.sld.DisplaySettings;
import com.luciad.internal.ais.symbology.icao.ILinPropertyProvider;
import com.luciad.internal.ais.symbology.icao.TLinICAOAirspaceDetailedLabelStamp;
import com.luciad.internal.ais.symbology.icao.TLinICAOAreaMinimumAltitudeStamp;
import com.luciad.internal.ais.symbology.icao.TLinICAONavaidLabelStamp;
import com.luciad.internal.ais.symbology.icao.TLinLabelStampAsIcon;
import com.luciad.internal.gui.TLinAntiAliasedIcon;
import com.luciad.internal.ogc.sld.TLinSLDParameterValueEvaluator;
import com.luciad.internal.ogc.sld.builder.TLinSLDUtil;
import com.luciad.internal.ogc.sld.view.gxy.TLinSLDTextSymbolizerPropertiesProvider;
import com.luciad.internal.ogc.sld.view.lightspeed.ALinSLDTextStyleProvider;
import com.luciad.internal.ogc.sld.view.lightspeed.TLinSLDTextStyleProvider;
import com.luciad.internal.view.lightspeed.label.algorithm.AirspaceLabelLocationProvider;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.util.TLcdLonLatFormatter;
import com.luciad.util.TLcdPair;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;
import com.luciad.view.lightspeed.label.algorithm.TLspLabelLocationProvider;
import com.luciad.view.lightspeed.label.algorithm.discrete.TLspLabelingAlgorithm;
import com.luciad.view.lightspeed.label.algorithm.discrete.TLspOnPathLabelingAlgorithm;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.TLspIconStyle;
import com.luciad.view.lightspeed.style.TLspPinLineStyle;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.List;

/**
 * Label style provider for ICAO-type objects. Returns label icons for navaids, airspaces and
 * area minimum altitudes.
 */
public class IcaoLabelStyleProvider extends ALinSLDTextStyleProvider {

  /**
   * Shared by all instances; evaluateMetaProperty compiles a new expression with it on every
   * lookup.
   */
  private static final ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();

  /**
   * Connects navaid and airspace labels to their object at the middle of the label bounds' edge;
   * area minimum altitude labels get no pin line.
   */
  private static final TLspPinLineStyle pinLineStyle = TLspPinLineStyle
      .newBuilder()
      .color(Color.black)
      .pinEndPosition(TLspPinLineStyle.PinEndPosition.MIDDLE_OF_BOUNDS_ON_EDGE)
      .build();

  /**
   * Tries the corner positions first, starting south-east, then the side positions; it is used
   * when no placement is configured.
   */
  private static final ILspLabelingAlgorithm edgeLabelingAlgorithm = new TLspLabelingAlgorithm(
      new TLspLabelLocationProvider(5, new TLspLabelLocationProvider.Location[]{
          TLspLabelLocationProvider.Location.SOUTH_EAST,
          TLspLabelLocationProvider.Location.NORTH_WEST,
          TLspLabelLocationProvider.Location.NORTH_EAST,
          TLspLabelLocationProvider.Location.SOUTH_WEST,
          TLspLabelLocationProvider.Location.EAST,
          TLspLabelLocationProvider.Location.NORTH,
          TLspLabelLocationProvider.Location.WEST,
          TLspLabelLocationProvider.Location.SOUTH,
      })
  );
  
  /**
   * Same order as the edge algorithm but with the center tried first; it is chosen for area
   * minimum altitudes.
   */
  private static final ILspLabelingAlgorithm centerLabelingAlgorithm = new TLspLabelingAlgorithm(
      new TLspLabelLocationProvider(5, new TLspLabelLocationProvider.Location[]{
          TLspLabelLocationProvider.Location.CENTER,
          TLspLabelLocationProvider.Location.SOUTH_EAST,
          TLspLabelLocationProvider.Location.NORTH_WEST,
          TLspLabelLocationProvider.Location.NORTH_EAST,
          TLspLabelLocationProvider.Location.SOUTH_WEST,
          TLspLabelLocationProvider.Location.EAST,
          TLspLabelLocationProvider.Location.NORTH,
          TLspLabelLocationProvider.Location.WEST,
          TLspLabelLocationProvider.Location.SOUTH,
      })
  );
  
  private static final ILspLabelingAlgorithm airspaceLabelingAlgorithm =
      new TLspLabelingAlgorithm(new AirspaceLabelLocationProvider());

  private final TLinSLDTextSymbolizerPropertiesProvider textPropertiesProvider;
  private final AisTextSymbolizer symbolizer;
  private final TLcdSLDContext sldContext;
  /**
   * Built per instance because it reads the point placement from this symbolizer's text
   * properties.
   */
  private final ILspLabelingAlgorithm pointLabelingAlgorithm;

  public IcaoLabelStyleProvider(AisTextSymbolizer aSymbolizer, TLcdSLDContext aSLDContext) {
    symbolizer = aSymbolizer;
    sldContext = aSLDContext;
    textPropertiesProvider = new TLinSLDTextSymbolizerPropertiesProvider(aSymbolizer, aSLDContext);
    pointLabelingAlgorithm = new TLspLabelingAlgorithm(
        new TLinSLDTextStyleProvider.PointPlacementProvider(textPropertiesProvider));

    // With no placement at all, the edge algorithm is fixed. Otherwise a placeholder Object and a
    // null context select the algorithm once, unless the line placement is object dependent,
    // because the perpendicular offset then differs per object and no static algorithm is set. A
    // placeholder Object is neither an airspace nor an area minimum altitude, so without point or
    // line placement this fixes the edge algorithm.
    if (aSymbolizer.getLabelPlacement() == null) {
      super.setStaticAlgorithm(edgeLabelingAlgorithm);
    } else if (!(textPropertiesProvider.hasLinePlacement() &&
        TLinSLDUtil.isObjectDependent(aSymbolizer.getLabelPlacement().getLinePlacement()))) {
      super.setStaticAlgorithm(getLabelingAlgorithm(new Object(), null));
    }
  }

  @Override
  public boolean hasLabelingAlgorithm() {
    // Also reports an algorithm when a point or line placement is configured, even if the base
    // class has none set.
    return super.hasLabelingAlgorithm() ||
        textPropertiesProvider.hasLinePlacement() ||
        textPropertiesProvider.hasPointPlacement();
  }

  /**
   * Point placement wins over line placement. Line placement builds a new on-path algorithm on
   * each call: an offset of 4 gives ABOVE alignment plus 4 extra, while zero or negative offsets
   * keep the default alignment and no extra offset. Type defaults apply only without either
   * placement.
   */
  public ILspLabelingAlgorithm getLabelingAlgorithm(Object aObject, TLspContext aContext) {
    if (textPropertiesProvider.hasPointPlacement()) {
      return pointLabelingAlgorithm;
    } else if (textPropertiesProvider.hasLinePlacement()) {
      TLspOnPathLabelingAlgorithm algorithm = new TLspOnPathLabelingAlgorithm();
      float offset = textPropertiesProvider.getPerpendicularOffset(aObject);
      if (offset > 0) {
        algorithm.setAlignmentMode(TLspOnPathLabelingAlgorithm.Alignment.ABOVE);
        algorithm.setAdditionalOffset(offset);
      }
      return algorithm;
    } else if (aObject instanceof ILcdGenericAirspace) {
      return airspaceLabelingAlgorithm;
    } else if (aObject instanceof ILcdAreaMinimumAltitude) {
      return centerLabelingAlgorithm;
    } else {
      return edgeLabelingAlgorithm;
    }
  }

  public List<? extends ALspStyle> getStyle(Object aObject, TLspContext aContext) {
    DisplaySettings displaySettings = symbolizer.getDisplaySettings();
    Font font = textPropertiesProvider.getFont(aObject);
    // Black is the text color whenever the symbolizer properties yield none.
    Color textColor = textPropertiesProvider.getColor(aObject, Color.black);
    Color backgroundColor = displaySettings.evaluateBackground(aObject, sldContext);
    // The stamps are filled only when the display settings produce a background color for this
    // object.
    boolean filled = backgroundColor != null;

    TLcdDataType dataType = getDataType(aObject);
    // isAssignableFrom lets subtypes of each AIS type match; the checks run in order, navaid
    // first.
    if (TLcdAISDataTypes.Navaid.isAssignableFrom(dataType)) {

      TLinICAONavaidLabelStamp stamp = new TLinICAONavaidLabelStamp();
      stamp.setPropertyProvider(new NavaidLabelProvider());
      // Makes the stamp ask the navaid provider for the LATITUDE and LONGITUDE rows as well.
      stamp.setPaintCoordinates(true);
      stamp.setForeground(textColor);
      stamp.setSelectionColor(Color.red);
      stamp.setFilled(filled);
      if (filled) {
        stamp.setBackground(backgroundColor);
      }
      stamp.setFont(font);

      TLinLabelStampAsIcon icon = new TLinLabelStampAsIcon(stamp, aObject, 0, 0, false);
      TLspIconStyle iconStyle = TLspIconStyle.newBuilder()
                                             .icon(icon)
                                             .build();
      // Navaid labels get the icon plus the shared pin line.
      return Arrays.asList(iconStyle, pinLineStyle);
    } else if (TLcdAISDataTypes.GenericAirspace.isAssignableFrom(dataType)) {

      TLinICAOAirspaceDetailedLabelStamp stamp = new TLinICAOAirspaceDetailedLabelStamp();
      stamp.setPropertyProvider(new AirspaceLabelProvider());
      stamp.setForeground(textColor);
      stamp.setSelectionColor(Color.red);
      stamp.setFilled(filled);
      if (filled) {
        stamp.setBackground(backgroundColor);
      }
      stamp.setFont(font);

      TLinLabelStampAsIcon icon = new TLinLabelStampAsIcon(stamp, aObject, 0, 0, false);
      TLspIconStyle iconStyle = TLspIconStyle.newBuilder()
                                             .icon(icon)
                                             .build();
      return Arrays.asList(iconStyle, pinLineStyle);
    } else if (TLcdAISDataTypes.AreaMinimumAltitude
        .isAssignableFrom(dataType) ||
        TLcdAISDataTypes.Ortca.isAssignableFrom(dataType)) {

      // A fixed label on the symbolizer overrides the altitude-based text in
      // AreaMinimumAltitudeLabelProvider.
      TLcdSLDParameterValue label = symbolizer.getLabel();

      TLinICAOAreaMinimumAltitudeStamp stamp = new TLinICAOAreaMinimumAltitudeStamp();
      stamp.setPropertyProvider(new AreaMinimumAltitudeLabelProvider(label));
      stamp.setForeground(textColor);
      stamp.setSelectionColor(Color.red);
      stamp.setLargeFont(font);
      // The small font is two thirds of the large one; for example, a 12 pt font gives 8 pt.
      stamp.setSmallFont(font.deriveFont(font.getSize() * (2f / 3f)));

      TLinLabelStampAsIcon icon = new TLinLabelStampAsIcon(stamp, aObject, 0, 0, false);
      // Only this stamp is wrapped for anti-aliasing, and it gets no pin line.
      TLspIconStyle iconStyle = TLspIconStyle.newBuilder()
                                             .icon(TLinAntiAliasedIcon.create(icon))
                                             .build();
      return Arrays.asList(iconStyle);
    }

    // Reached for data objects whose type is none of the handled AIS types.
    throw new IllegalStateException("Should not use ICAO label symbolizer for object with datatype " +
                                        dataType.getDisplayName());
  }

  /**
   * Non-data objects throw here, before any type check in getStyle.
   */
  private TLcdDataType getDataType(Object aObject) {
    if (aObject instanceof ILcdDataObject) {
      ILcdDataObject domainObject = (ILcdDataObject) aObject;
      return domainObject.getDataType();
    } else {
      throw new IllegalStateException("Should not use ICAO label symbolizer for " +
                                          aObject.getClass());
    }
  }

  /**
   * Turns an altitude unit into its short name, and a missing mapping or null result into an empty
   * string, so label text is never null.
   */
  private String getMetaPropertyText(ILcdDataObject aDomainObject, String aMetaProperty) {
    Object value = evaluateMetaProperty(aDomainObject, aMetaProperty);
    if (value instanceof TLcdAltitudeUnit) {
      value = ((TLcdAltitudeUnit) value).getUnitShortName();
    }
    if (value == null) {
      value = "";
    }

    return value.toString();
  }

  /**
   * The meta property name is first translated through the symbolizer's mapping; without a mapping
   * nothing is compiled and null is returned.
   */
  private Object evaluateMetaProperty(ILcdDataObject aDomainObject, String aMetaProperty) {
    String mappedProperty = symbolizer.lookupPropertyMapping(aMetaProperty);
    ILcdDataObjectExpression expression = mappedProperty != null ?
        expressionLanguage.compile(mappedProperty) : null;
    return expression == null ? null : expression.evaluate(expressionLanguage.createContext(aDomainObject));
  }

  private class NavaidLabelProvider implements ILinPropertyProvider {

    /**
     * Formats latitude and longitude in a degrees-minutes-seconds pattern.
     */
    private final TLcdLonLatFormatter formatter = new
        TLcdLonLatFormatter("dd\u00b0mm'ss\",ddd\u00b0mm'ss\"");

    public Object getNavaidLabel(TLcdPair<Integer, TLinICAONavaidLabelStamp.NavaidLabelProperties> aKey, Object aObject) {
      ILcdNavaid navaid = (ILcdNavaid) aObject;
      
      // Labels are only produced for navaids that also implement ILcdDefaultDisplayNameSettable.
      if (!(aObject instanceof ILcdDefaultDisplayNameSettable)) {
        throw new IllegalStateException("Cannot retrieve labels from object without features!");
      }

      // Only the pair's value picks the row; the Integer part is ignored. Latitude is read from Y
      // and longitude from X.
      switch (aKey.getValue()) {
        case FREQUENCY:
          return getMetaPropertyText(navaid, "Frequency");
        case IDENTIFIER:
          return getMetaPropertyText(navaid, "Identifier");
        case LATITUDE:
          return formatter.formatLat(navaid.getY());
        case LONGITUDE:
          return formatter.formatLon(navaid.getX());
        case MORSE_CODE:
          return getMetaPropertyText(navaid, "MorseCode");
        case NAME:
          return getMetaPropertyText(navaid, "Name");
        case TYPE:
          return getMetaPropertyText(navaid, "Type");

        default:
          throw new IllegalArgumentException("Unexpected key " + aKey.getValue());
      }
    }

    @Override
    public Object getProperty(Object aKey, Object aObject) {
      // The key must be a TLcdPair whose value is a NavaidLabelProperties.
      return getNavaidLabel((TLcdPair) aKey, aObject);
    }
  }

  private class AirspaceLabelProvider implements ILinPropertyProvider {

    public Object getAirspaceLabel(TLinICAOAirspaceDetailedLabelStamp.AirspaceLabelProperties aKey, Object aObject) {
      ILcdGenericAirspace airspace = (ILcdGenericAirspace) aObject;

      switch (aKey) {
        case CONTROLLING_AGENCY:
          return getMetaPropertyText(airspace, "ControllingAgency");
        // Each limit is built from three mapped properties: value, unit and reference.
        case LOWER_LIMIT_STRING:
          return formatLimit(
              getMetaPropertyText(airspace, "LowerLimit"),
              getMetaPropertyText(airspace, "LowerLimitUnit"),
              getMetaPropertyText(airspace, "LowerLimitReference")
          );
        case NAME:
          return getMetaPropertyText(airspace, "Name");
        case TYPE:
          return getMetaPropertyText(airspace, "Type");
        case UPPER_LIMIT_STRING:
          return formatLimit(
              getMetaPropertyText(airspace, "UpperLimit"),
              getMetaPropertyText(airspace, "UpperLimitUnit"),
              getMetaPropertyText(airspace, "UpperLimitReference")
          );
        default:
          throw new IllegalArgumentException("Unexpected key " + aKey);
      }
    }

    /**
     * Flight levels put the unit first, so "FL", "95", "STD" gives "FL 95 STD", while "5000",
     * "FT", "MSL" gives "5000 FT MSL". Empty parts still leave their separating spaces.
     */
    private String formatLimit(String aLimit, String aUom, String aReference) {
      if ("FL".equals(aUom)) {
        return aUom + " " + aLimit + " " + aReference;
      } else {
        return aLimit + " " + aUom + " " + aReference;
      }
    }

    @Override
    public Object getProperty(Object aKey, Object aObject) {
      return getAirspaceLabel((TLinICAOAirspaceDetailedLabelStamp.AirspaceLabelProperties) aKey, aObject);
    }
  }

  private class AreaMinimumAltitudeLabelProvider implements ILinPropertyProvider {

    /**
     * Divisor for the large altitude text; smaller steps are also reduced modulo ten times the
     * step in formatAltitude.
     */
    private static final int LARGE_STEP_FEET = 1000;

    private final TLinSLDParameterValueEvaluator parameterEvaluator;

    /**
     * Without a fixed label there is no evaluator, and both altitude parts come from the mapped
     * Altitude and AltitudeUnit properties.
     */
    private AreaMinimumAltitudeLabelProvider(TLcdSLDParameterValue aFixedLabel) {
      this.parameterEvaluator = (aFixedLabel == null) ?
          null :
          new TLinSLDParameterValueEvaluator(aFixedLabel, sldContext);
    }

    public Object getAltitudeLabel(TLinICAOAreaMinimumAltitudeStamp.AreaMinimumAltitudeLabelProperties aKey, Object aObject) {

      ILcdDataObject areaMinimumAltitude = (ILcdDataObject) aObject;
      switch (aKey) {
        // With a fixed label, the large part is empty and the small part shows the evaluated
        // parameter instead.
        case ALTITUDE_LARGE: {
          return parameterEvaluator != null ? "" : formatAltitude(
              evaluateMetaProperty(areaMinimumAltitude, "Altitude"),
              evaluateMetaProperty(areaMinimumAltitude, "AltitudeUnit"),
              LARGE_STEP_FEET
          );
        }
        case ALTITUDE_SMALL: {
          return parameterEvaluator != null ? evaluateParameter(aObject) : formatAltitude(
              evaluateMetaProperty(areaMinimumAltitude, "Altitude"),
              evaluateMetaProperty(areaMinimumAltitude, "AltitudeUnit"),
              100
          );
        }
        default: {
          throw new IllegalArgumentException("Unexpected key " + aKey);
        }
      }
    }

    private Object evaluateParameter(Object aObject) {
      Object parameterValue = parameterEvaluator.getParameterValue(aObject);
      // A null parameter value shows as empty text.
      return parameterValue == null ? "" : parameterValue.toString();
    }

    /**
     * Needs an Integer altitude, defaults the unit to feet, and converts other units to feet,
     * truncating to int. For steps below 1000, ten steps are removed repeatedly before dividing.
     * For example, 5300 ft gives "5" with step 1000, and with step 100 it becomes 300 and then
     * "3". Negative altitudes skip the loop and divide with truncation toward zero.
     */
    private String formatAltitude(Object aAltitude, Object aAltitudeUnit, int aNumberOfFeet) {
      if (aAltitude != null && aAltitude instanceof Integer) {
        int altitude = (Integer) aAltitude;
        TLcdAltitudeUnit unit = aAltitudeUnit instanceof TLcdAltitudeUnit ? (TLcdAltitudeUnit) aAltitudeUnit : TLcdAltitudeUnit.FEET;
        if (!unit.equals(TLcdAltitudeUnit.FEET)) {
          // Convert altitude to feet
          altitude = (int) TLcdAltitudeUnit.FEET.convertFromStandard(unit.convertToStandard(altitude));
        }
        // If necessary, chop fixed number of counting places
        if (aNumberOfFeet < LARGE_STEP_FEET) {
          while (altitude >= aNumberOfFeet * 10) {
            altitude -= (aNumberOfFeet * 10);
          }
        }
        altitude /= aNumberOfFeet;
        return Integer.toString(altitude);
      } else {
        // A missing or non-Integer altitude shows "UNK" in the small part and nothing in the large
        // part.
        return aNumberOfFeet == 100 ? "UNK" : "";
      }
    }

    @Override
    public Object getProperty(Object aKey, Object aObject) {
      // The key must be an AreaMinimumAltitudeLabelProperties value.
      return getAltitudeLabel((TLinICAOAreaMinimumAltitudeStamp.AreaMinimumAltitudeLabelProperties) aKey, aObject);
    }

  }
}
