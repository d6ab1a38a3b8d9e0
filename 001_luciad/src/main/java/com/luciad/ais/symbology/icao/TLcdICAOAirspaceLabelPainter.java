package com.luciad.ais.symbology.icao;

import com.luciad.ais.render.path.a_2;
import com.luciad.ais.model.airspace.l;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.view.gxy.o;

import java.awt.Graphics;

/**
 * Paints one text line: the type, two spaces, the name, and for types fr, fv and fx, two more
 * spaces plus the extra value when present.
 */
public class TLcdICAOAirspaceLabelPainter extends a_2 {

  private static final int TYPE_INDEX = 0;
  private static final int NAME_INDEX = 1;
  private static final int EXTRA_INDEX = 2;

  private static final int FOURTH_INDEX = 3;

  private static final String LABEL_SEPARATOR = "  ";

  /**
   * A single reusable wrapper for association-based airspaces. Each such setObject call re-points
   * it, so only the latest one is held.
   */
  private c associationAirspace = new c();

  private l airspace;

  private com.luciad.ais.model.b.a.d airspaceType;

  @Deprecated
  private int[] featureIndices;

  private ALcdDataObjectExpressionLanguage expressionLanguage =
          new TLcdDataObjectExpressionLanguage();

  private ILcdDataObjectExpression[] expressions;

  /**
   * Creates a new painter.
   */
  public TLcdICAOAirspaceLabelPainter() {
    // Create arrays with the correct size
    featureIndices = new int[3];
    // Three slots: type, name and extra.
    expressions = new ILcdDataObjectExpression[3];
  }

  /**
   * Create a new painter, and initialize its properties based on the given painter.
   *
   * @param aTLcdICAOAirspaceLabelPainterTwo the painter to copy.
   */
  public TLcdICAOAirspaceLabelPainter(TLcdICAOAirspaceLabelPainter aTLcdICAOAirspaceLabelPainterTwo) {
    // Copy the object if necessary
    if (aTLcdICAOAirspaceLabelPainterTwo.getObject() != null) {
      // setObject throws for null, so a null object is skipped. The source's own wrapper is
      // replaced by a copy, so re-pointing the source's wrapper leaves this painter alone.
      Object object = aTLcdICAOAirspaceLabelPainterTwo.getObject();
      if (object == aTLcdICAOAirspaceLabelPainterTwo.associationAirspace) {
        associationAirspace = (c) aTLcdICAOAirspaceLabelPainterTwo.associationAirspace.clone();
        object = associationAirspace;
      }
      setObject(object);
    }
    // Copy the labels
    airspaceType = aTLcdICAOAirspaceLabelPainterTwo.airspaceType;
    // These arrays are copied from the source, so setters on either painter leave the other alone.
    featureIndices = (int[]) aTLcdICAOAirspaceLabelPainterTwo.featureIndices.clone();
    expressions = (ILcdDataObjectExpression[]) aTLcdICAOAirspaceLabelPainterTwo.expressions.clone();
    // Copy the properties
    setBackground(aTLcdICAOAirspaceLabelPainterTwo.getBackground());
    setFilled(aTLcdICAOAirspaceLabelPainterTwo.isFilled());
    setFont(aTLcdICAOAirspaceLabelPainterTwo.getFont());
    setForeground(aTLcdICAOAirspaceLabelPainterTwo.getForeground());
    setFrame(aTLcdICAOAirspaceLabelPainterTwo.isFrame());
    setLocationIndex(aTLcdICAOAirspaceLabelPainterTwo.getLocationIndex());
    setSelectionColor(aTLcdICAOAirspaceLabelPainterTwo.getSelectionColor());
  }


  /**
   * Sets the object to be painted. An ILcdAssociationBasedAirspace is wrapped before it is passed
   * on. It is impossible to set an object which does not implement ILcdAirspace,
   * ILcdAirspaceCorridor or ILcdAssociationBasedAirspace.
   *
   * @param aObject the new object.
   */
  @Override
  public void setObject(Object aObject) {
    // A c passed in directly is used as is. Only a plain f gets wrapped.
    if (aObject instanceof com.luciad.ais.model.b.a_2
        || aObject instanceof com.luciad.ais.model.b.c
        || aObject instanceof c) {
      airspace = (l) aObject;
      super.setObject(aObject);
    } else if (aObject instanceof com.luciad.ais.model.b.f) {
      associationAirspace.c((com.luciad.ais.model.b.f) aObject);
      airspace = associationAirspace;
      super.setObject(associationAirspace);
    } else {
      throw new IllegalArgumentException("Can only paint labels for ILcdAirspace, ILcdAirspaceCorridor or ILcdAssociationBasedAirspace implementations.");
    }
  }

  @Override
  public void paintLabel(Graphics aGraphics,
                         int aModelIndex,
                         o aGXYViewContext) {
    super.paintLabel(aGraphics, aModelIndex, aGXYViewContext);
  }

  @Override
  public Object clone() {
    TLcdICAOAirspaceLabelPainter result = (TLcdICAOAirspaceLabelPainter) super.clone();
    result.featureIndices = (int[]) featureIndices.clone();
    result.expressions = (ILcdDataObjectExpression[]) expressions.clone();
    // The clone gets its own wrapper, so re-pointing it in setObject leaves the original's wrapper
    // alone.
    result.associationAirspace = (c) associationAirspace.clone();
    if (airspace == associationAirspace) {
      result.setObject(result.associationAirspace);
    }
    return result;
  }

  private Object evaluateLabel(int pLabelIndex) {
    if (expressions[pLabelIndex] != null) {
      return expressions[pLabelIndex].evaluate(expressionLanguage.createContext(getAirspace()));
    } else if (featureIndices[pLabelIndex] > -1) {
      return ((com.luciad.ais.model.o.a) getAirspace()).getFeature(featureIndices[pLabelIndex]);
    }
    return null;
  }

  protected String[] retrieveLabels(int aModelIndex, o aGXYViewContext) {
    // Throws when no object is set or the object is not an o.a.
    if (getAirspace() instanceof com.luciad.ais.model.o.a) {
      airspaceType = (com.luciad.ais.model.b.a.d) evaluateLabel(TYPE_INDEX);

      StringBuffer result;
      if (airspaceType != null) {
        result = new StringBuffer(airspaceType.toString());
      } else {
        result = new StringBuffer();
      }

      // The separator is always added. A missing type gives a label starting with two spaces, e.g.
      // type T and name N give "T  N", while a missing type gives "  N".
      result.append(LABEL_SEPARATOR);

      // Add name
      Object name = evaluateLabel(NAME_INDEX);
      if (name != null) {
        result.append(name.toString());
      }

      // Some airspace types get the extra information appended
      if (airspaceType != null && (airspaceType.equals(com.luciad.ais.model.b.a.d.fr)
          || airspaceType.equals(com.luciad.ais.model.b.a.d.fv)
          || airspaceType.equals(com.luciad.ais.model.b.a.d.fx))) {
        Object extra = evaluateLabel(EXTRA_INDEX);
        if (extra != null) {
          result.append(LABEL_SEPARATOR);
          result.append(extra.toString());
        }
      }
      // Always a single-element array.
      String[] labelArray = new String[]{result.toString()};
      return labelArray;
    } else {
      throw new IllegalStateException("Cannot retrieve labels from an airspace without features.");
    }
  }


  /**
   * For association-based objects this returns the wrapper, not the object passed to setObject.
   */
  private l getAirspace() {
    return airspace;
  }

  /**
   * Sets the feature index for getting the additional information of the airspace.
   *
   * @param aEXTRA_INDEX the new feature index.
   */
  @Deprecated
  public void setExtraIndex(int aEXTRA_INDEX) {
    featureIndices[EXTRA_INDEX] = aEXTRA_INDEX;
  }

  /**
   * Sets the expression for getting the additional information of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setExtraExpression(String pExpression) {
    expressions[EXTRA_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting the type of the airspace.
   *
   * @param aTYPE_INDEX the new feature index.
   */
  @Deprecated
  public void setTypeIndex(int aTYPE_INDEX) {
    featureIndices[TYPE_INDEX] = aTYPE_INDEX;
  }


  /**
   * Sets the expression for getting the type of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setTypeExpression(String pExpression) {
    expressions[TYPE_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting the name of the airspace.
   *
   * @param aName_INDEX the new feature index.
   */
  @Deprecated
  public void setNameIndex(int aName_INDEX) {
    featureIndices[NAME_INDEX] = aName_INDEX;
  }

  /**
   * Sets the expression for getting the name of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setNameExpression(String pExpression) {
    expressions[NAME_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }
}
