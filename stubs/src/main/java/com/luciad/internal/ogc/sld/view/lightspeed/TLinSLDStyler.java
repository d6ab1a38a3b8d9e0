// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.view.lightspeed;

import com.luciad.ogc.filter.evaluator.ILcdOGCFilterEvaluator;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.filter.evaluator.TLcdOGCFilterEvaluator;
import com.luciad.ogc.filter.model.TLcdOGCFilter;
import com.luciad.ogc.filter.model.TLcdOGCXPath;
import com.luciad.ogc.sld.model.ALcdSLDSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;
import com.luciad.ogc.sld.model.TLcdSLDRule;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.TLcdShapeList;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Styles objects as an SLD feature type style says; see
 * {@link TLinSLDStylerAccessor#createSLDStyler}.
 */
final class TLinSLDStyler extends ALspLabelStyler {

  private final List<Rule> fRules = new ArrayList<>();
  private final ILcdOGCFilterEvaluator fFilterEvaluator;
  private final ILcdPropertyRetrieverProvider fRetrieverProvider;

  TLinSLDStyler(TLcdSLDFeatureTypeStyle aFeatureTypeStyle, TLcdSLDContext aSLDContext,
                TLinSLDSymbolizerStyleProvider aStyleProvider) {
    fFilterEvaluator = aSLDContext.getFilterEvaluator() != null ?
                       aSLDContext.getFilterEvaluator() :
                       new TLcdOGCFilterEvaluator();
    fRetrieverProvider = aSLDContext.getPropertyRetrieverProvider();
    for (int i = 0; i < aFeatureTypeStyle.getRuleCount(); i++) {
      TLcdSLDRule rule = aFeatureTypeStyle.getRule(i);
      Rule entry = new Rule(rule);
      for (int j = 0; j < rule.getSymbolizerCount(); j++) {
        ALcdSLDSymbolizer symbolizer = rule.getSymbolizer(j);
        ALinSLDStyleProvider provider = aStyleProvider.createStyle(symbolizer, rule, aFeatureTypeStyle, aSLDContext);
        if (provider != null) {
          entry.fSymbolizers.add(symbolizer);
          entry.fProviders.add(provider);
        }
      }
      fRules.add(entry);
    }
  }

  /**
   * Hands the styles of the point, line and polygon symbolizers to the collector, one submit per
   * object and symbolizer. A label collector gets the label styles instead.
   */
  @Override
  public void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext) {
    if (aStyleCollector instanceof ALspLabelStyleCollector) {
      style(aObjects, (ALspLabelStyleCollector) aStyleCollector, aContext);
      return;
    }
    for (Object object : aObjects) {
      for (Rule rule : getRules(object)) {
        for (int i = 0; i < rule.fProviders.size(); i++) {
          ALinSLDStyleProvider provider = rule.fProviders.get(i);
          if (provider instanceof ALinSLDTextStyleProvider) {
            continue;
          }
          List<? extends ALspStyle> styles = provider.getStyle(object, aContext);
          if (styles != null && !styles.isEmpty()) {
            aStyleCollector.object(object).styles(styles).geometry(getGeometry(rule.fSymbolizers.get(i), object));
            aStyleCollector.submit();
          }
        }
      }
    }
  }

  /**
   * Hands the styles of the text symbolizers to the collector, with their labeling algorithm and
   * content, one submit per object and symbolizer.
   */
  @Override
  public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext) {
    for (Object object : aObjects) {
      for (Rule rule : getRules(object)) {
        for (int i = 0; i < rule.fProviders.size(); i++) {
          if (!(rule.fProviders.get(i) instanceof ALinSLDTextStyleProvider)) {
            continue;
          }
          ALinSLDTextStyleProvider provider = (ALinSLDTextStyleProvider) rule.fProviders.get(i);
          List<? extends ALspStyle> styles = provider.getStyle(object, aContext);
          if (styles == null || styles.isEmpty()) {
            continue;
          }
          ILspLabelingAlgorithm algorithm = provider.getStaticAlgorithm();
          if (algorithm == null && provider.hasLabelingAlgorithm()) {
            algorithm = provider.getLabelingAlgorithm(object, aContext);
          }
          aStyleCollector.algorithm(algorithm)
                         .labelContent(provider.getLabelContent(object, aContext))
                         .object(object)
                         .styles(styles)
                         .geometry(getGeometry(rule.fSymbolizers.get(i), object));
          aStyleCollector.submit();
        }
      }
    }
  }

  /**
   * Returns the rules that apply to the object: those whose filter it passes (or that have no
   * filter), or the else-filter rules when there are none such.
   */
  private List<Rule> getRules(Object aObject) {
    List<Rule> result = new ArrayList<>();
    for (Rule rule : fRules) {
      if (!rule.fRule.isElseFilter() && passes(rule.fRule.getFilter(), aObject)) {
        result.add(rule);
      }
    }
    if (result.isEmpty()) {
      for (Rule rule : fRules) {
        if (rule.fRule.isElseFilter()) {
          result.add(rule);
        }
      }
    }
    return result;
  }

  private boolean passes(TLcdOGCFilter aFilter, Object aObject) {
    return aFilter == null || fFilterEvaluator.evaluate(aFilter, aObject, fRetrieverProvider);
  }

  /**
   * Returns the shape the symbolizer's geometry property gives the object, or null to paint the
   * object itself. A collection of shapes is given as one shape list.
   */
  private ILcdShape getGeometry(ALcdSLDSymbolizer aSymbolizer, Object aObject) {
    TLcdOGCXPath geometry = aSymbolizer.getGeometry();
    if (geometry == null || fRetrieverProvider == null) {
      return null;
    }
    ILcdPropertyRetriever retriever = fRetrieverProvider.getPropertyRetriever(geometry);
    Object value = retriever == null ? null : retriever.retrieveProperty(aObject);
    if (value instanceof Collection) {
      List<ILcdShape> shapes = new ArrayList<>();
      for (Object element : (Collection<?>) value) {
        if (element instanceof ILcdShape) {
          shapes.add((ILcdShape) element);
        }
      }
      return new TLcdShapeList(shapes.toArray(new ILcdShape[0]));
    }
    return value instanceof ILcdShape ? (ILcdShape) value : null;
  }

  /**
   * A rule with the symbolizers that have a style provider, and those providers.
   */
  private static final class Rule {

    final TLcdSLDRule fRule;
    final List<ALcdSLDSymbolizer> fSymbolizers = new ArrayList<>();
    final List<ALinSLDStyleProvider> fProviders = new ArrayList<>();

    Rule(TLcdSLDRule aRule) {
      fRule = aRule;
    }
  }
}
