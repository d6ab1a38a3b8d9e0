// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;

/**
 * A label painter for data objects ({@link ILcdDataObject}): each label line is the value of an
 * expression (for example a property name) on the object.
 */
public class TLcdGXYDataObjectLabelPainter extends TLcdGXYLabelPainter {

  private final ALcdDataObjectExpressionLanguage fLanguage = new TLcdDataObjectExpressionLanguage();
  private ILcdDataObjectExpression[] fExpressions = new ILcdDataObjectExpression[0];

  /**
   * Sets the expressions whose values make the label lines.
   */
  public void setExpressions(String[] aExpressions) {
    ILcdDataObjectExpression[] expressions = new ILcdDataObjectExpression[aExpressions.length];
    for (int i = 0; i < aExpressions.length; i++) {
      expressions[i] = fLanguage.compile(aExpressions[i]);
    }
    fExpressions = expressions;
  }

  @Override
  protected String[] retrieveLabels(int aMode, ILcdGXYContext aGXYContext) {
    if (fExpressions.length == 0 || !(getObject() instanceof ILcdDataObject)) {
      return super.retrieveLabels(aMode, aGXYContext);
    }
    Object context = fLanguage.createContext((ILcdDataObject) getObject());
    String[] labels = new String[fExpressions.length];
    for (int i = 0; i < fExpressions.length; i++) {
      Object value = fExpressions[i].evaluate(context);
      labels[i] = value == null ? "" : value.toString();
    }
    return labels;
  }
}
