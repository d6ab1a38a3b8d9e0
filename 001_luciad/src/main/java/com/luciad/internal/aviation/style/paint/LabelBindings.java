/*
 * Wires named features of a model into ICAO label painters, a symbol provider and generic style
 * targets. Each single-feature bind method resolves the feature name twice: findFeatureIndex turns
 * it into an int through the model's E.b, and findDataProperty searches the model's element data
 * types for a matching property, whose name is handed on as a second setting. Most of those
 * methods call a fixed pair of setters on their painter. bindFeatureExpressions instead picks
 * between property names and index arrays depending on the target's class, and createStyleTarget
 * chooses that class from whether the model has a known data model. The class holds no state.
 */
package com.luciad.internal.aviation.style.paint;

import com.luciad.ais.model.d_2;
import com.luciad.ais.symbology.icao.TLcdICAOAirspaceDetailedLabelPainter;
import com.luciad.ais.symbology.icao.TLcdICAOAirspaceLabelPainter;
import com.luciad.ais.symbology.icao.TLcdICAOAirspacePainter;
import com.luciad.ais.symbology.icao.TLcdICAOAreaMinimumAltitudeLabelPainter;
import com.luciad.ais.symbology.icao.TLcdICAODefaultSymbolProvider;
import com.luciad.ais.symbology.icao.TLcdICAONavaidLabelPainter;
import com.luciad.ais.symbology.icao.TLcdICAORunwayPainter;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.model.m;
import com.luciad.model.r;
import com.luciad.util.E;
import com.luciad.view.gxy.aA;
import com.luciad.view.gxy.aM;
import com.luciad.view.gxy.aS;
import com.luciad.view.gxy.ao;

import java.util.Set;

public class LabelBindings {
  /**
   * The index is passed on whatever value it has. The property name is set only when a data
   * property matches; otherwise the name setter is not called at all. The other single-feature
   * bind methods follow the same two steps with their own setter pairs.
   */
  public static void bindDetailedLabelPrimary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                               String aFeatureName ) {
    aPainter.aq( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.s( prop.getName() );
    }
  }

  public static void bindDetailedLabelSecondary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                                 String aFeatureName ) {
    aPainter.av( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.x( prop.getName() );
    }
  }

  public static void bindDetailedLabelTertiary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                                String aFeatureName ) {
    aPainter.at( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.v( prop.getName() );
    }
  }

  public static void bindDetailedLabelQuaternary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                                  String aFeatureName ) {
    aPainter.au( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.w( prop.getName() );
    }
  }

  public static void bindDetailedLabelQuinary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                               String aFeatureName ) {
    aPainter.ay( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.A( prop.getName() );
    }
  }

  public static void bindDetailedLabelSenary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                              String aFeatureName ) {
    aPainter.aw( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.y( prop.getName() );
    }
  }

  public static void bindDetailedLabelSeptenary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                                 String aFeatureName ) {
    aPainter.ax( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.z( prop.getName() );
    }
  }

  public static void bindDetailedLabelOctonary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                                String aFeatureName ) {
    aPainter.ar( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.t( prop.getName() );
    }
  }

  public static void bindDetailedLabelNonary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                              String aFeatureName ) {
    aPainter.ap( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.r( prop.getName() );
    }
  }

  public static void bindDetailedLabelDenary( TLcdICAOAirspaceDetailedLabelPainter aPainter, r aModel,
                                              String aFeatureName ) {
    aPainter.as( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.u( prop.getName() );
    }
  }

  /**
   * Returns the first property found by d_2.b across the model's element types, in the Set's
   * iteration order. If several types hold a matching name, which one wins depends on that order.
   * Returns null when the types are null or empty, or when none match. The model must be a
   * com.luciad.model.e, or the cast throws ClassCastException.
   */
  private static TLcdDataProperty findDataProperty( r aModel, String aFeatureName ) {
    com.luciad.model.e descriptor = (com.luciad.model.e) aModel;
    if (descriptor.getModelElementTypes() != null) {
      Set<TLcdDataType> types = descriptor.getModelElementTypes();
      for ( TLcdDataType type : types ) {
        TLcdDataProperty dataProperty = d_2.b( type, aFeatureName );
        if ( dataProperty != null ) {
          return dataProperty;
        }
      }
    }
    return null;
  }

  public static void bindNavaidLabelPrimary( TLcdICAONavaidLabelPainter aPainter, r aModel,
                                             String aFeatureName ) {
    aPainter.aI( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.E( prop.getName() );
    }
  }

  /**
   * Casts the model to E and returns b of the feature name unchanged, so callers receive whatever
   * int it yields, negative values included.
   */
  private static int findFeatureIndex( r aModel, String aFeatureName ) {
    return ( (E) aModel ).b( aFeatureName );
  }

  /**
   * Uses the ap/r pair on a navaid painter; bindDetailedLabelNonary and bindAirspaceLabelTertiary
   * call setters of the same names on their own painter types.
   */
  public static void bindNavaidLabelSecondary( TLcdICAONavaidLabelPainter aPainter, r aModel,
                                               String aFeatureName ) {
    aPainter.ap( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.r( prop.getName() );
    }
  }

  public static void bindNavaidLabelTertiary( TLcdICAONavaidLabelPainter aPainter, r aModel,
                                              String aFeatureName ) {
    aPainter.ar( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.t( prop.getName() );
    }
  }

  public static void bindNavaidLabelQuaternary( TLcdICAONavaidLabelPainter aPainter, r aModel,
                                                String aFeatureName ) {
    aPainter.aK( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.G( prop.getName() );
    }
  }

  public static void bindNavaidLabelQuinary( TLcdICAONavaidLabelPainter aPainter, r aModel,
                                             String aFeatureName ) {
    aPainter.aJ( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.F( prop.getName() );
    }
  }

  public static void bindSymbolProviderLabel( TLcdICAODefaultSymbolProvider aProvider, r aModel,
                                              String aFeatureName ) {
    aProvider.aG( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aProvider.D( prop.getName() );
    }
  }

  /**
   * Calls aq and s, the same pair used by bindDetailedLabelPrimary and bindAirspacePainterLabel,
   * here on an airspace label painter.
   */
  public static void bindAirspaceLabelPrimary( TLcdICAOAirspaceLabelPainter aPainter, r aModel,
                                               String aFeatureName ) {
    aPainter.aq( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.s( prop.getName() );
    }
  }

  public static void bindAirspaceLabelSecondary( TLcdICAOAirspaceLabelPainter aPainter, r aModel,
                                                 String aFeatureName ) {
    aPainter.ar( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.t( prop.getName() );
    }
  }

  public static void bindAirspaceLabelTertiary( TLcdICAOAirspaceLabelPainter aPainter, r aModel,
                                                String aFeatureName ) {
    aPainter.ap( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.r( prop.getName() );
    }
  }

  public static void bindAirspacePainterLabel( TLcdICAOAirspacePainter aPainter, r aModel,
                                               String aFeatureName ) {
    aPainter.aq( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.s( prop.getName() );
    }
  }

  public static void bindRunwayLabel( TLcdICAORunwayPainter aPainter, r aModel,
                                      String aFeatureName ) {
    aPainter.aL( findFeatureIndex( aModel, aFeatureName ) );
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.H( prop.getName() );
    }
  }

  /**
   * Unlike the other bind methods, this sets no feature index, only the property name, and only
   * when one is found.
   */
  public static void bindAreaMinimumAltitudePrimary( TLcdICAOAreaMinimumAltitudeLabelPainter aPainter, r aModel,
                                                     String aFeatureName ) {
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.B( prop.getName() );
    }
  }

  public static void bindAreaMinimumAltitudeSecondary( TLcdICAOAreaMinimumAltitudeLabelPainter aPainter, r aModel,
                                                       String aFeatureName ) {
    TLcdDataProperty prop = findDataProperty( aModel, aFeatureName );
    if ( prop != null ) {
      aPainter.C( prop.getName() );
    }
  }

  /**
   * Binds several features at once: an ao target gets property names, and any other target is cast
   * to aA and gets feature indices. Pair it with createStyleTarget, whose two possible results
   * match these two branches.
   */
  public static void bindFeatureExpressions( aM aPainter, r aModel, String... aFeatureNames ) {
    if ( aPainter instanceof ao ) {
      String[] expressions = new String[aFeatureNames.length];
      int i = 0;
      for ( String feature : aFeatureNames ) {
        // Every feature name must resolve to a data property here, because the lookup result is
        // read directly. The names keep the order of aFeatureNames.
        expressions[i++] = findDataProperty( aModel, feature ).getName();
      }
      ( (ao) aPainter ).setExpressions( expressions );
    } else {
      // Indices come from the same E.b lookup that findFeatureIndex uses. Negative ones are
      // dropped before being set, so the array can be shorter than aFeatureNames; for example,
      // lookups giving {3, -1, 5} set {3, 5}.
      int[] indices = new int[aFeatureNames.length];
      for ( int i = 0; i < aFeatureNames.length; i++ ) {
        indices[i] = ( (E) aModel ).b( aFeatureNames[i] );
      }
      ( (aA) aPainter ).setFeatureIndices( removeNegativeIndices( indices ) );
    }
  }

  /**
   * Counts the non-negative entries first so the result is sized exactly, then copies them in
   * their original order. Zero counts as kept.
   */
  private static int[] removeNegativeIndices( int[] indices ) {
    int count = 0;
    for ( int i = 0; i < indices.length; i++ ) {
      if ( indices[i] >= 0 ) ++count;
    }
    // When no entry is negative, the same array is returned rather than a copy. An empty input
    // also takes this path.
    if ( count == indices.length ) return indices;
    int[] result = new int[count];
    int index = 0;
    for ( int i = 0; i < indices.length; i++ ) {
      if ( indices[i] >= 0 ) {
        result[index++] = indices[i];
      }
    }
    return result;
  }

  /**
   * Returns an ao when the context's model has a data model other than the unknown-types one, and
   * an aA otherwise. bindFeatureExpressions then fills the first with names and the second with
   * indices.
   */
  public static aM createStyleTarget( aS aStyleContext ) {
    return hasKnownDataModel( aStyleContext.getModel() ) ? new ao() : new aA();
  }

  private static boolean hasKnownDataModel( m aModel ) {
    // The model descriptor must be a com.luciad.model.e for this cast to succeed.
    TLcdDataModel dataModel = ( (com.luciad.model.e) aModel.getModelDescriptor() ).getDataModel();
    // Compares by reference against the shared unknown data model, so only that exact instance
    // counts as unknown.
    return dataModel != TLcdUnknownDataTypes.getDataModel();
  }
}
