/*
 * Builds the point style and the label styles for ICAO labels of AIS data objects. The constructor
 * sets an initial style through super.a, chosen from the style context and from the labelParams
 * flags. b then chooses a per-object style, first from those flags and then from the object's
 * class. c builds the label styles from the object's data type. Text and balloon types get a
 * filled or unfilled painter plus defaultStyle, and two other types get a painter with two fonts.
 * Any other type, or any object that is not an ILcdDataObject, makes c throw
 * IllegalStateException.
 */
package com.luciad.internal.ais.render;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.ogc.sld.b.au;
import com.luciad.util.ac;
import com.luciad.view.lightspeed.f.a.a.I;
import com.luciad.view.lightspeed.f.a.a.J;
import com.luciad.view.lightspeed.k.L;
import com.luciad.view.lightspeed.k.ag;
import com.luciad.view.lightspeed.k.ai;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.List;

public class IcaoLabelSymbolizer extends com.luciad.internal.ogc.sld.d.b.c {

  /**
   * One static language shared by all instances.
   */
  private static final ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();

  /**
   * Appended after the label in the text and balloon branches of c, so those branches return two
   * styles.
   */
  private static final ag defaultStyle = ag.gDB().dg(Color.black).a(ai.WVg).gDF();
  /**
   * Set by the constructor when the style context has no fTu(), and returned by b for objects that
   * match no earlier branch.
   */
  private static final com.luciad.view.lightspeed.f.a.e defaultPointStyle = new com.luciad.view.lightspeed.f.a.a.E(new com.luciad.view.lightspeed.f.a.t(5,
      new com.luciad.view.lightspeed.f.a.u[]{com.luciad.view.lightspeed.f.a.u.WFd,
      com.luciad.view.lightspeed.f.a.u.WFe, com.luciad.view.lightspeed.f.a.u.WFf,
      com.luciad.view.lightspeed.f.a.u.WFg, com.luciad.view.lightspeed.f.a.u.WFh,
      com.luciad.view.lightspeed.f.a.u.WFj, com.luciad.view.lightspeed.f.a.u.WFi,
      com.luciad.view.lightspeed.f.a.u.WFk}));
  /**
   * The same list of values as defaultPointStyle with WFl put first; b returns it for
   * com.luciad.ais.model.c.a objects.
   */
  private static final com.luciad.view.lightspeed.f.a.e extendedPointStyle = new com.luciad.view.lightspeed.f.a.a.E(new com.luciad.view.lightspeed.f.a.t(5,
      new com.luciad.view.lightspeed.f.a.u[]{com.luciad.view.lightspeed.f.a.u.WFl,
      com.luciad.view.lightspeed.f.a.u.WFd, com.luciad.view.lightspeed.f.a.u.WFe,
      com.luciad.view.lightspeed.f.a.u.WFf, com.luciad.view.lightspeed.f.a.u.WFg,
      com.luciad.view.lightspeed.f.a.u.WFh, com.luciad.view.lightspeed.f.a.u.WFj,
      com.luciad.view.lightspeed.f.a.u.WFi, com.luciad.view.lightspeed.f.a.u.WFk}));
  /**
   * Returned by b for com.luciad.ais.model.b.l objects, as long as neither labelParams flag is
   * set.
   */
  private static final com.luciad.view.lightspeed.f.a.e emptyStyle = new com.luciad.view.lightspeed.f.a.a.E(new com.luciad.view.lightspeed.f.a.k());

  private final com.luciad.internal.ogc.sld.d.a.u labelParams;
  final com.luciad.ogc.sld.view.gxy.h view;
  private final com.luciad.internal.a.d.g styleContext;
  /**
   * Built once per instance from labelParams; b returns it whenever eeW() is true.
   */
  private final com.luciad.view.lightspeed.f.a.e hiddenStyle;

  public IcaoLabelSymbolizer(com.luciad.internal.a.d.g aStyleContext, com.luciad.ogc.sld.view.gxy.h aView) {
    styleContext = aStyleContext;
    view = aView;
    // labelParams must exist before hiddenStyle is built, because hiddenStyle takes it as an
    // argument.
    labelParams = new com.luciad.internal.ogc.sld.d.a.u(aStyleContext, aView);
    hiddenStyle = new com.luciad.view.lightspeed.f.a.a.E(new com.luciad.internal.ogc.sld.d.b.o(labelParams));

    if (aStyleContext.fTu() == null) {
      super.a(defaultPointStyle);
    } else if (!labelParams.eeX() || !com.luciad.internal.ogc.sld.a.t.aw(aStyleContext.fTu().fTM())) {
      // b gets a plain Object and a null renderable. It therefore returns hiddenStyle if eeW(), a
      // fill style if eeX(), and otherwise defaultPointStyle, since a plain Object matches neither
      // class test.
      super.a(b(new Object(), null));
    }
  }

  @Override
  public boolean btA() {
    // True when the superclass says so or when either labelParams flag is set.
    return super.btA() || labelParams.eeX() || labelParams.eeW();
  }

  public com.luciad.view.lightspeed.f.a.e b(Object aDomainObject, com.luciad.view.lightspeed.r aRenderable) {
    // eeW() is tested before eeX(), so when both are set the hidden style wins and ll is never
    // called.
    if (labelParams.eeW()) {
      return hiddenStyle;
    } else if (labelParams.eeX()) {
      I fillStyle = new I();
      float filledArea = labelParams.ll(aDomainObject);
      if (filledArea > 0) {
        fillStyle.a(J.WHn);
        fillStyle.mc(filledArea);
      }
      return fillStyle;
    } else if (aDomainObject instanceof com.luciad.ais.model.b.l) {
      return emptyStyle;
    } else if (aDomainObject instanceof com.luciad.ais.model.c.a) {
      return extendedPointStyle;
    } else {
      return defaultPointStyle;
    }
  }

  /**
   * Creates the ICAO label styles for the given domain object.
   *
   * @param aDomainObject The domain object to create labels for.
   * @param aRenderable The context for which the labels should be created.
   * @return a list of label styles.
   */
  public List<? extends com.luciad.view.lightspeed.k.e> c(Object aDomainObject, com.luciad.view.lightspeed.r aRenderable) {
    // Black is passed as the second argument when the foreground is read.
    com.luciad.internal.a.d.a displaySettings = styleContext.btk();
    Font font = labelParams.lm(aDomainObject);
    Color labelForeground = labelParams.d(aDomainObject, Color.black);
    Color labelBackground = displaySettings.a(aDomainObject, view);
    // A null background from the display settings leaves the painter unfilled, and setBackground
    // is skipped.
    boolean filled = labelBackground != null;

    // Throws for objects that are not ILcdDataObject, so the branches below always have a data
    // type.
    TLcdDataType type = getDomainDataType(aDomainObject);
    // Branches are tried in order with isAssignableFrom, so subtypes of a listed type match too,
    // and the first match wins.
    if (d_2.aW.isAssignableFrom(type)) {
      com.luciad.internal.a.e.a.i painter = new com.luciad.internal.a.e.a.i();
      painter.a(new TextLabelListener(this));
      painter.g(true);
      painter.setForeground(labelForeground);
      painter.setSelectionColor(Color.red);
      painter.setFilled(filled);
      if (filled) {
        painter.setBackground(labelBackground);
      }
      painter.setFont(font);
      com.luciad.internal.a.e.a.k icon = new com.luciad.internal.a.e.a.k(painter, aDomainObject, 0, 0, false);
      L label = L.gCP()
          .aj(icon)
          .eUw();
      // Two styles: the label first, then defaultStyle.
      return Arrays.asList(new com.luciad.view.lightspeed.k.e[]{label, defaultStyle});
    } else if (d_2.az.isAssignableFrom(type)) {
      com.luciad.internal.a.e.a.b painter = new com.luciad.internal.a.e.a.b();
      painter.a(new BalloonLabelListener(this));
      painter.setForeground(labelForeground);
      painter.setSelectionColor(Color.red);
      painter.setFilled(filled);
      if (filled) {
        painter.setBackground(labelBackground);
      }
      painter.setFont(font);
      com.luciad.internal.a.e.a.k icon = new com.luciad.internal.a.e.a.k(painter, aDomainObject, 0, 0, false);
      L label = L.gCP()
          .aj(icon)
          .eUw();
      return Arrays.asList(new com.luciad.view.lightspeed.k.e[]{label, defaultStyle});
    } else if (d_2.bL.isAssignableFrom(type) || d_2.aN.isAssignableFrom(type)) {
      au sldSymbolizerIcao = styleContext.fTs();
      com.luciad.internal.a.e.a.d painter = new com.luciad.internal.a.e.a.d();
      painter.a(new IcaoCustomListener(this, sldSymbolizerIcao));
      painter.setForeground(labelForeground);
      painter.setSelectionColor(Color.red);
      painter.b(font);
      painter.a(font.deriveFont(font.getSize() * 0.6666667F));
      com.luciad.internal.a.e.a.k icon = new com.luciad.internal.a.e.a.k(painter, aDomainObject, 0, 0, false);
      // The icon is passed through com.luciad.internal.i.a.C, the same call IconStyleWrapper
      // applies to icons.
      L label = L.gCP()
          .aj(com.luciad.internal.i.a.C(icon))
          .eUw();
      // A single-element list; defaultStyle is not added here.
      return Arrays.asList(new L[]{label});
    } else {
      throw new IllegalStateException("Should not use ICAO label symbolizer for object with datatype " + type.getDisplayName());
    }
  }

  private TLcdDataType getDomainDataType(Object aDomainObject) {
    // A null object would make the getClass() call in the message throw NullPointerException
    // instead.
    if (aDomainObject instanceof ILcdDataObject) {
      return ((ILcdDataObject) aDomainObject).getDataType();
    } else
      throw new IllegalStateException("Should not use ICAO label symbolizer for " + aDomainObject.getClass());
  }

  private String evaluateText(ILcdDataObject domainObject, String aProperty) {
    Object o = evaluateExpression(domainObject, aProperty);
    if (o instanceof ac) {
      o = ((ac) o).cJ();
    }
    if (null == o) {
      o = "";
    }
    return o.toString();
  }

  private Object evaluateExpression(ILcdDataObject domainObject, String aProperty) {
    aProperty = styleContext.vC(aProperty);
    ILcdDataObjectExpression expression = aProperty != null ? expressionLanguage.compile(aProperty) : null;
    return expression == null ? null : expression.evaluate(expressionLanguage.createContext(domainObject));
  }
}
