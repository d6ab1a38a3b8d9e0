package com.luciad.internal.ais.symbology.icao;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.symbology.icao.TLcdICAOAirspaceDetailedLabelPainter;
import com.luciad.ais.symbology.icao.TLcdICAOAirspaceLabelPainter;
import com.luciad.ais.symbology.icao.TLcdICAOAirspacePainter;
import com.luciad.ais.symbology.icao.TLcdICAOAreaMinimumAltitudeLabelPainter;
import com.luciad.ais.symbology.icao.TLcdICAODefaultSymbolProvider;
import com.luciad.ais.symbology.icao.TLcdICAONavaidLabelPainter;
import com.luciad.ais.symbology.icao.TLcdICAORunwayPainter;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.model.ILcdDataModelDescriptor;
import com.luciad.model.ILcdModel;
import com.luciad.model.ILcdModelDescriptor;
import com.luciad.util.ILcdFeaturedDescriptor;
import com.luciad.view.gxy.TLcdGXYDataObjectLabelPainter;
import com.luciad.view.gxy.TLcdGXYFeaturedLabelPainter;
import com.luciad.view.gxy.TLcdGXYLabelPainter;
import com.luciad.view.gxy.TLcdGXYLayer;

import java.util.Set;

/**
 * Helper to connect the properties of ICAO label painters with the corresponding ones of the layer model descriptor
 */
public class TLinICAOLabelPainterHelper {

  /**
   * Every setter here follows one pattern. It always sets the feature index from the featured
   * descriptor, and it sets the expression only when some model element type declares the
   * property, so an earlier expression stays when none does. The descriptor must implement both
   * ILcdFeaturedDescriptor and ILcdDataModelDescriptor, or a cast fails.
   */
  public static void setClass(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setClassIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    // When no element type declares aName, the painter keeps whatever expression it already had.
    if (property != null) {
      aLabelPainter.setClassExpression(property.getName());
    }
  }

  public static void setLowerLimitReference(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setLowerLimitReferenceIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setLowerLimitReferenceExpression(property.getName());
    }
  }

  public static void setLowerLimitValue(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setLowerLimitValueIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setLowerLimitValueExpression(property.getName());
    }
  }

  public static void setLowerLimitUnit(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setLowerLimitUnitIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setLowerLimitUnitExpression(property.getName());
    }
  }

  public static void setUpperLimitReference(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setUpperLimitReferenceIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setUpperLimitReferenceExpression(property.getName());
    }
  }

  public static void setUpperLimitValue(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setUpperLimitValueIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setUpperLimitValueExpression(property.getName());
    }
  }

  public static void setUpperLimitUnit(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setUpperLimitUnitIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setUpperLimitUnitExpression(property.getName());
    }
  }

  public static void setName(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setNameIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setNameExpression(property.getName());
    }
  }

  public static void setType(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setTypeIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setTypeExpression(property.getName());
    }
  }

  public static void setUnitProvidingService(TLcdICAOAirspaceDetailedLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setUnitProvidingServiceIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setUnitProvidingServiceExpression(property.getName());
    }
  }

  /**
   * Returns the first property named aName, searching the model element types in the set's
   * iteration order. If several types declare the name, that order decides which one is returned.
   * Returns null when the element types are null or none matches. The descriptor must implement
   * ILcdDataModelDescriptor.
   */
  private static TLcdDataProperty findDataProperty(ILcdModelDescriptor aModelDescriptor, String aName) {
    ILcdDataModelDescriptor dm = (ILcdDataModelDescriptor) aModelDescriptor;

    if (dm.getModelElementTypes() != null) {
      // The cast goes through the raw Set so the element types can be iterated as TLcdDataType;
      // the conversion is unchecked.
      for (TLcdDataType t : (Set<TLcdDataType>) (Set) dm.getModelElementTypes()) {
        TLcdDataProperty result = TLcdAISDataTypes.getProperty(t, aName);

        if (result != null) {
          return result;
        }
      }
    }

    return null;
  }

  public static void setIdentifier(TLcdICAONavaidLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setIdentifierIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setIdentifierExpression(property.getName());
    }
  }


  /**
   * The descriptor must implement ILcdFeaturedDescriptor, or the cast throws ClassCastException.
   */
  private static int lookupFeatureIndex(ILcdModelDescriptor aModelDescriptor, String aName) {
    return (((ILcdFeaturedDescriptor) aModelDescriptor).getFeatureIndex(aName));
  }

  public static void setType(TLcdICAONavaidLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setTypeIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setTypeExpression(property.getName());
    }
  }

  public static void setName(TLcdICAONavaidLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setNameIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setNameExpression(property.getName());
    }
  }

  public static void setFrequency(TLcdICAONavaidLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setFrequencyIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setFrequencyExpression(property.getName());
    }
  }

  public static void setMorseCode(TLcdICAONavaidLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setMorseCodeIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setMorseCodeExpression(property.getName());
    }
  }

  /**
   * The icon provider is wired the same way as the label painters, through both an index and an
   * expression.
   */
  public static void setNavaidType(TLcdICAODefaultSymbolProvider aIcon_provider, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aIcon_provider.setNavaidTypeIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aIcon_provider.setNavaidTypeExpression(property.getName());
    }
  }

  public static void setClass(TLcdICAOAirspaceLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setClassIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setClassExpression(property.getName());
    }
  }

  public static void setName(TLcdICAOAirspaceLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setNameIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setNameExpression(property.getName());
    }
  }

  public static void setType(TLcdICAOAirspaceLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aLabelPainter.setTypeIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aLabelPainter.setTypeExpression(property.getName());
    }
  }

  public static void setClass(TLcdICAOAirspacePainter aPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aPainter.setClassIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aPainter.setClassExpression(property.getName());
    }
  }

  public static void setSurfaceType(TLcdICAORunwayPainter aPainter_provider, ILcdModelDescriptor aModelDescriptor, String aName) {
    // get property index from modelDescriptor
    aPainter_provider.setSurfaceTypeIndex(lookupFeatureIndex(aModelDescriptor, aName));

    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aPainter_provider.setSurfaceTypeExpression(property.getName());
    }
  }

  /**
   * Only the expression is set here; this painter receives no feature index.
   */
  public static void setAltitude(TLcdICAOAreaMinimumAltitudeLabelPainter aPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aPainter.setAltitudeExpression(property.getName());
    }
  }

  public static void setAltitudeUnit(TLcdICAOAreaMinimumAltitudeLabelPainter aPainter, ILcdModelDescriptor aModelDescriptor, String aName) {
    // set property expression from data model
    TLcdDataProperty property = findDataProperty(aModelDescriptor, aName);
    if (property != null) {
      aPainter.setAltitudeUnitExpression(property.getName());
    }
  }

  /**
   * The branch follows the painter's type, matching what createLabelPainter builds. A
   * TLcdGXYDataObjectLabelPainter gets property names in the order of aProperties, and every name
   * must resolve to a property because getName is called on each result. Any other painter must be
   * a TLcdGXYFeaturedLabelPainter and receives feature indices.
   */
  public static void configureProperties(TLcdGXYLabelPainter aLabelPainter, ILcdModelDescriptor aModelDescriptor, String... aProperties) {
    if (aLabelPainter instanceof TLcdGXYDataObjectLabelPainter) {
      String[] aPropertyNames = new String[aProperties.length];
      int i = 0;
      for (String featureName : aProperties) {
        final TLcdDataProperty dataProperty = findDataProperty(aModelDescriptor, featureName);
        aPropertyNames[i++] = dataProperty.getName();
      }
      ((TLcdGXYDataObjectLabelPainter) aLabelPainter).setExpressions(aPropertyNames);
    } else {
      int[] featureIndices = new int[aProperties.length];
      for (int i = 0; i < aProperties.length; i++) {
        // A negative index marks a name the descriptor does not know. These are dropped below; for
        // example, {2, -1, 5} becomes {2, 5}.
        featureIndices[i] = ((ILcdFeaturedDescriptor) aModelDescriptor).getFeatureIndex(aProperties[i]);
      }

      // Remove invalid indices
      featureIndices = filterValidIndices(featureIndices);

      ((TLcdGXYFeaturedLabelPainter) aLabelPainter).setFeatureIndices(featureIndices);
    }
  }

  /**
   * Keeps the non-negative indices in their original order. When nothing is dropped, including for
   * an empty array, it returns the same array instead of a copy.
   */
  private static int[] filterValidIndices(int[] aIndices) {
    int valid_count = 0;
    for (int i = 0; i < aIndices.length; i++) {
      if (aIndices[i] >= 0) {
        valid_count++;
      }
    }

    // Nothing was dropped, so the input array is returned without copying.
    if (valid_count == aIndices.length) {
      return aIndices;
    }

    int[] valid_indices = new int[valid_count];
    int next_position = 0;

    for (int i = 0; i < aIndices.length; i++) {
      if (aIndices[i] >= 0) {
        valid_indices[next_position++] = aIndices[i];
      }
    }

    return valid_indices;
  }

  /**
   * Creates a new label painter suitable for use with the given layer.
   */
  public static TLcdGXYLabelPainter createLabelPainter(TLcdGXYLayer aLayer) {
    ILcdModel model = aLayer.getModel();
    return isDataObjectModel(model) ? new TLcdGXYDataObjectLabelPainter() : new TLcdGXYFeaturedLabelPainter();
  }

  /**
   * Any data model other than the one from TLcdUnknownDataTypes counts as a data-object model; the
   * comparison is by reference. The model descriptor must implement ILcdDataModelDescriptor.
   */
  private static boolean isDataObjectModel(ILcdModel aModel) {
    ILcdDataModelDescriptor descriptor = ((ILcdDataModelDescriptor) aModel.getModelDescriptor());
    return descriptor.getDataModel() != TLcdUnknownDataTypes.getDataModel();
  }
}
