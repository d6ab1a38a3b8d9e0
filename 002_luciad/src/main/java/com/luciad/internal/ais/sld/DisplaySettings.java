/*
 * Holds the display settings of the AIS text symbolizer as a list of named CSS parameters under
 * "CssParameter", and turns the "background" and "background-opacity" entries into a colour for a
 * given object. setBackgroundColor rewrites those two entries and clears the evaluators. On its
 * next call, evaluateBackground builds evaluators from the current entries and evaluates opacity
 * before colour. Without a "background" entry the result is fully transparent.
 */
package com.luciad.internal.ais.sld;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.internal.ogc.sld.TLinParameterValueParsingUtil;
import com.luciad.internal.ogc.sld.TLinSLDParameterValueEvaluator;
import com.luciad.internal.ogc.sld.builder.TLinSLDUtil;
import com.luciad.internal.ogc.sld.model.TLinSLDCssParameter;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents the DisplaySettings element of the AIS text symbolizer.
 */
public class DisplaySettings extends TLcdDataObject {
  private static final String CSS_PARAMETER_PROPERTY = "CssParameter";

  private static final String BACKGROUND_PROPERTY = "background";
  private static final Color DEFAULT_BACKGROUND = null;
  private TLinSLDParameterValueEvaluator backgroundEvaluator;

  private static final String BACKGROUND_OPACITY_PROPERTY = "background-opacity";
  private static final float DEFAULT_OPACITY = 1;
  private TLinSLDParameterValueEvaluator backgroundOpacityEvaluator;

  /**
   * False until initEvaluators has scanned the parameters. setBackgroundColor resets it, so the
   * next evaluation rebuilds the evaluators from the new entries.
   */
  private boolean initialized = false;

  public DisplaySettings() {
    super(SldSuperDataModel.DISPLAY_SETTINGS_TYPE);
  }

  /**
   * Evaluators are built from the CssParameter entries present at the first evaluation and with
   * that call's context. They are built again after setBackgroundColor; other contexts do not
   * affect them.
   */
  public Color evaluateBackground(Object aObject, TLcdSLDContext aSLDContext) {
    initEvaluators(aSLDContext);

    float opacity = evaluateBackgroundOpacity(aObject, aSLDContext);

    // The evaluated opacity is passed to the colour parser together with the background value.
    // With no background evaluator, the fallback colour is transparent.
    return backgroundEvaluator == null
           ? withOpacity(opacity)
           : TLinParameterValueParsingUtil.parseColor(backgroundEvaluator.retrieveProperty(aObject), opacity);
  }

  private Color withOpacity(float aOpacity) {
    // DEFAULT_BACKGROUND is null, so this branch is always taken and the result is black with
    // alpha 0, whatever opacity was passed.
    Color bgColor = DEFAULT_BACKGROUND;
    if (bgColor == null) {
      bgColor = Color.black;
      aOpacity = 0;
    }

    float[] cc = bgColor.getColorComponents(new float[3]);
    return new Color(cc[0], cc[1], cc[2], aOpacity);
  }

  private float evaluateBackgroundOpacity(Object aObject, TLcdSLDContext aSLDContext) {
    initEvaluators(aSLDContext);

    // Without an opacity entry the opacity is 1, which is also the default handed to the float
    // parser.
    return backgroundOpacityEvaluator == null
           ? DEFAULT_OPACITY
           : TLinParameterValueParsingUtil.parseFloat(backgroundOpacityEvaluator.retrieveProperty(aObject), DEFAULT_OPACITY);
  }

  public void setBackgroundColor(Color aBackgroundColor) {
    setCssParameter(BACKGROUND_PROPERTY, aBackgroundColor == null ? null : TLinSLDUtil.encodeRGB(aBackgroundColor));
    // The alpha is stored as a 0..1 float string: new Color(255, 0, 0, 128) stores the encoded RGB
    // and "0.5019608". A null colour removes both entries, which makes later backgrounds
    // transparent.
    setCssParameter(BACKGROUND_OPACITY_PROPERTY, aBackgroundColor == null ? null : Float.toString(aBackgroundColor.getComponents(new float[4])[3]));
    backgroundEvaluator = null;
    backgroundOpacityEvaluator = null;
    initialized = false;
  }

  private void initEvaluators(TLcdSLDContext aSLDContext) {
    if (!initialized) {
      Object result = getValue(CSS_PARAMETER_PROPERTY);
      Collection values = (Collection) result;
      // With no parameter collection both evaluators stay null, yet the flag is still set, so
      // nothing is rebuilt until setBackgroundColor is called.
      if (values != null) {
        for (Object value : values) {
          TLcdDataObject dataObject = (TLcdDataObject) value;
          addEvaluator(dataObject, aSLDContext);
        }
      }

      initialized = true;
    }
  }

  private void addEvaluator(TLcdDataObject aDataObject, TLcdSLDContext aSLDContext) {
    String name = (String) aDataObject.getValue("name");
    TLcdSLDParameterValue value = (TLcdSLDParameterValue) aDataObject.getValue("ParameterValue");

    // Entries with other names are ignored. If a name occurs twice, the later entry's evaluator
    // replaces the earlier one.
    if (BACKGROUND_PROPERTY.equals(name)) {
      backgroundEvaluator = new TLinSLDParameterValueEvaluator(value, aSLDContext);
    } else if (BACKGROUND_OPACITY_PROPERTY.equals(name)) {
      backgroundOpacityEvaluator = new TLinSLDParameterValueEvaluator(value, aSLDContext);
    }
  }

  /**
   * Creates the parameter collection on demand and removes the first entry with the given name. If
   * aValue is non-null it then appends a new entry; a null value only deletes.
   */
  private void setCssParameter(String aPropertyName, String aValue) {
    Collection values = (Collection) getValue(CSS_PARAMETER_PROPERTY);
    if (values == null) {
      values = new ArrayList();
      setValue(CSS_PARAMETER_PROPERTY, values);
    }

    TLinSLDCssParameter cssParameter = findCssParameter(values, aPropertyName);
    if (cssParameter != null) {
      values.remove(cssParameter);
    }

    if (aValue != null) {
      cssParameter = new TLinSLDCssParameter();
      cssParameter.setName(aPropertyName);

      TLcdSLDParameterValue parameterValue = new TLcdSLDParameterValue(aValue);
      cssParameter.setParameterValue(parameterValue);

      values.add(cssParameter);
    }
  }

  private TLinSLDCssParameter findCssParameter(Collection aParameters, String aName) {
    for (Object parameter : aParameters) {
      TLinSLDCssParameter cssParameter = (TLinSLDCssParameter) parameter;
      if (aName.equals(cssParameter.getName())) {
        return cssParameter;
      }
    }

    return null;
  }
}
