package com.luciad.internal.aviation.sld;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.internal.ogc.sld.ParameterValueEvaluator;
import com.luciad.internal.ogc.sld.SldValueParser;
import com.luciad.internal.ogc.sld.model.SldParameter;
import com.luciad.internal.ogc.sld.util.ColorFormat;
import com.luciad.ogc.sld.model.ParameterValue;
import com.luciad.ogc.sld.view.gxy.EvaluationContext;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Data object holding the display settings (background color and opacity) of an ICAO SLD style.
 */
public class DisplaySettings extends TLcdDataObject {
  // The name of the element property holding all parameters
  private static final String cssParameterKey = "CssParameter";

  // The name of the parameter that defines the background color.
  private static final String backgroundKey = "background";
  // The default background color, may be null (equivalent to Color(0,0,0,0))
  private static final Color defaultBackground = null;
  /**
   * Built from the CssParameter list in loadParameters; stays null when that parameter is
   * absent.
   */
  private ParameterValueEvaluator backgroundParameter;

  // The name of the parameter that defines the background opacity.
  private static final String opacityKey = "background-opacity";
  // The default background opacity.
  private static final float defaultOpacity = 1;
  private ParameterValueEvaluator opacityParameter;

  /**
   * Once set, the evaluators are not rebuilt until the parameters change, so they keep the context of that load.
   */
  private boolean parametersLoaded = false;

  public DisplaySettings() {
    super( IcaoSuperModel.displaySettingsType );
  }

  /**
   * Convenience function that evaluates the background color of these settings for the given domain object.
   * @param aDomainObject The object for which these settings apply
   * @param aContext The evaluation context
   * @return The background color for the given domain object. If no background parameter
   * is set, a fully transparent color is returned.
   */
  public Color resolveColor( Object aDomainObject, EvaluationContext aContext ) {
    // Opacity is resolved first because the fallback color uses it too.
    loadParameters( aContext );
    float opacity = resolveOpacity( aDomainObject, aContext );
    if ( backgroundParameter == null ) {
      return fallbackColor( opacity );
    } else {
      return SldValueParser.parseColor( backgroundParameter.evaluate( aDomainObject ), opacity );
    }
  }

  /**
   * With no default background this yields black with alpha 0, whatever opacity was passed in.
   */
  private Color fallbackColor( float aOpacity ) {
    Color bgColor = DisplaySettings.defaultBackground;
    if ( bgColor == null ) {
      bgColor = Color.black;
      aOpacity = 0;
    }
    // Only RGB is taken from the color; alpha always comes from aOpacity, in the range 0..1.
    float[] rgba = bgColor.getColorComponents( new float[3] );
    return new Color( rgba[0], rgba[1], rgba[2], aOpacity );
  }

  private float resolveOpacity( Object aDomainObject, EvaluationContext aContext ) {
    loadParameters( aContext );
    if ( opacityParameter == null ) {
      return defaultOpacity;
    } else {
      // defaultOpacity (1) is passed to the parser as the fallback value.
      return SldValueParser.parseFloat( opacityParameter.evaluate( aDomainObject ), defaultOpacity );
    }
  }

  /**
   * Sets the background color. The color is stored as a string parameter, its alpha component
   * as a separate opacity parameter.
   * @param aColor The color to set.
   */
  public void setBackgroundColor( Color aColor ) {
    // A null color removes both parameters, because setCssParameter drops the old entry and adds
    // none for null.
    setCssParameter( backgroundKey, aColor == null ? null : ColorFormat.format( aColor ) );

    // Set the alpha value with the background-opacity property.
    setCssParameter( opacityKey, aColor == null ? null : Float.toString( aColor.getComponents( new float[4] )[3] ) );
    backgroundParameter = null;
    opacityParameter = null;
    parametersLoaded = false;
  }

  private void loadParameters( EvaluationContext aContext ) {
    if ( parametersLoaded )
      return;

    // Each entry is read as a data object with "name" and "ParameterValue" properties.
    Collection<TLcdDataObject> cssParameters = (Collection<TLcdDataObject>) getValue( cssParameterKey );
    if ( cssParameters != null ) {
      for ( TLcdDataObject cssParameter : cssParameters ) {
        loadParameter( cssParameter, aContext );
      }
    }

    parametersLoaded = true;
  }

  private void loadParameter( TLcdDataObject aCssParameter, EvaluationContext aContext ) {
    String name = (String) aCssParameter.getValue( "name" );
    ParameterValue value = (ParameterValue) aCssParameter.getValue( "ParameterValue" );
    // Other names are ignored; a later entry with the same name replaces the earlier evaluator.
    if ( backgroundKey.equals( name ) ) {
      backgroundParameter = new ParameterValueEvaluator( value, aContext );
    } else if ( opacityKey.equals( name ) ) {
      opacityParameter = new ParameterValueEvaluator( value, aContext );
    }
  }

  /**
   * The old entry is removed and a new one appended, so a replaced parameter moves to the end of
   * the list. A null value only removes it.
   */
  private void setCssParameter( String aName, String aValue ) {
    Collection<SldParameter> parameters = (Collection<SldParameter>) getValue( cssParameterKey );
    if ( parameters == null ) {
      parameters = new ArrayList<SldParameter>();
      setValue( cssParameterKey, parameters );
    }
    //try to find an existing one
    SldParameter parameter = findParameter( parameters, aName );
    //remove the old one
    if ( parameter != null ) {
      parameters.remove( parameter );
    }
    //add the new one if necessary
    if ( aValue != null ) {
      parameter = new SldParameter();
      parameter.setName( aName );
      parameter.setParameterValue( new ParameterValue( aValue ) );
      parameters.add( parameter );
    }
  }

  private SldParameter findParameter( Collection<SldParameter> aParameters, String aName ) {
    for ( SldParameter parameter : aParameters ) {
      if ( aName.equals( parameter.getName() ) ) {
        return parameter;
      }
    }
    return null;
  }
}
