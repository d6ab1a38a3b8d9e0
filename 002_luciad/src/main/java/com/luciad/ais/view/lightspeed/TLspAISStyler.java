/*
 * Picks, builds and caches one Lightspeed styler per model for AIS data, using Symbology Encoding
 * (SLD) files looked up by data type name. Both style methods go through getStylerForModel, which
 * builds a styler once per model via createModelStyler and then reuses it. createModelStyler fills
 * an SLD context from the configured context or from defaults, then makes one styler per model
 * element type with createDataTypeStyler and wraps the result in an anti-aliased icon label
 * styler. Each type styler comes from findSldStyle, which searches the type and then its super
 * types in every base directory for a ".sld" file and a "_3D.sld" file. DefaultStyler is the
 * fallback for models and types where nothing can be resolved.
 */
package com.luciad.ais.view.lightspeed;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.aerodrome.TLcdRunwayModelDescriptor;
import com.luciad.ais.model.airspace.TLcdAirspaceModelDescriptor;
import com.luciad.ais.model.airspace.TLcdSpecialUseAirspaceModelDescriptor;
import com.luciad.ais.model.procedure.TLcdHoldingModelDescriptor;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectoryModelDescriptor;
import com.luciad.ais.sldstyle.LabelStyler;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.sld.AisTextSymbolizer;
import com.luciad.internal.ais.sld.FeatureTypeStyleDecoder;
import com.luciad.internal.ais.view.lightspeed.AntiAliasedIconLabelStyler;
import com.luciad.internal.ais.view.lightspeed.DataTypeLabelStyler;
import com.luciad.internal.ais.view.lightspeed.IcaoLabelStyleProvider;
import com.luciad.internal.ais.view.lightspeed.StyleChangeListener;
import com.luciad.internal.ais.view.lightspeed.ViewDependentLabelStyler;
import com.luciad.internal.ais.view.lightspeed.AirspacePropertyRetrieverProvider;
import com.luciad.internal.ais.view.lightspeed.ProcedurePropertyRetrieverProvider;
import com.luciad.internal.ais.view.lightspeed.RunwayPropertyRetrieverProvider;
import com.luciad.internal.ogc.filter.evaluator.TLinDataPropertyBasedRetriever;
import com.luciad.internal.ogc.sld.view.lightspeed.ALinSLDStyleProvider;
import com.luciad.internal.ogc.sld.view.lightspeed.TLinSLDStylerAccessor;
import com.luciad.internal.ogc.sld.view.lightspeed.TLinSLDSymbolizerStyleProvider;
import com.luciad.internal.samples.common.ScreenResolutionUtil;
import com.luciad.internal.view.lightspeed.painter.shape.TLinShapePainterImpl;
import com.luciad.model.ILcdDataModelDescriptor;
import com.luciad.model.ILcdModel;
import com.luciad.ogc.filter.evaluator.ILcdOGCFilterEvaluator;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.filter.evaluator.TLcdOGCFilterEvaluator;
import com.luciad.ogc.sld.model.ALcdSLDSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;
import com.luciad.ogc.sld.model.TLcdSLDRule;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;
import com.luciad.reference.ILcdGeoReference;
import com.luciad.util.TLcdPair;
import com.luciad.util.collections.TLcdWeakIdentityHashMap;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.layer.TLspPaintState;
import com.luciad.view.lightspeed.style.TLspTextStyle;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Painting style for AIS data. Files in {@link #SYMBOLOGY_ENCODING_FILES_LOCATION} are taken into account
 * to create the appropriate styler for a given model.
 */
public class TLspAISStyler extends ALspLabelStyler {

  private static final ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLspAISStyler.class.getName());

  /**
   * Built-in style location, always appended as the last base directory, so caller directories are
   * tried first at each type level.
   */
  private static final String SYMBOLOGY_ENCODING_FILES_LOCATION = "com/luciad/ais/symbology/se";

  /**
   * One decoder is shared by every file lookup of this styler.
   */
  private final FeatureTypeStyleDecoder sldDecoder = new FeatureTypeStyleDecoder();
  /**
   * May be null; any of its non-null parts take precedence over the defaults chosen in
   * createModelStyler.
   */
  private final TLcdSLDContext sldContext;
  /**
   * Search order for SLD files: caller directories in the given order, then the built-in location.
   */
  private final String[] baseDirectories;
  /**
   * Filled lazily by getStylerForModel; reads happen outside the lock, writes only inside it.
   */
  private final Map<ILcdModel, ILspStyler> stylerCache = new TLcdWeakIdentityHashMap<ILcdModel, ILspStyler>();

  /**
   * Creates an AIS styler for the given directories. Files in {@link #SYMBOLOGY_ENCODING_FILES_LOCATION}
   * are also taken into account.
   *
   * @param aBaseDirectories The directories where to look for style files.
   */
  public TLspAISStyler(String... aBaseDirectories) {
    // A null context makes createModelStyler use a default for every part of the SLD context.
    this(null, aBaseDirectories);
  }

  /**
   * Creates an AIS styler for the given context and base directories. See {@link #TLspAISStyler(String[])}.
   *
   * @param aSLDContext      The context to use for styling
   * @param aBaseDirectories The directories where to look for style files.
   */
  public TLspAISStyler(TLcdSLDContext aSLDContext, String... aBaseDirectories) {
    sldContext = aSLDContext;
    if (aBaseDirectories != null) {
      // Example: ("a", "b") gives ["a", "b", built-in location]; calling with no arguments gives
      // an empty array and so just [built-in location].
      baseDirectories = Arrays.copyOf(aBaseDirectories, aBaseDirectories.length + 1);
      baseDirectories[baseDirectories.length - 1] = SYMBOLOGY_ENCODING_FILES_LOCATION;
    } else {
      baseDirectories = new String[]{SYMBOLOGY_ENCODING_FILES_LOCATION};
    }

    ScreenResolutionUtil.getScreenResolution();
  }

  @Override
  public void style(Collection<?> aObjects, ALspLabelStyleCollector aLabelStyleCollector, TLspContext aContext) {
    // The context's model is the cache key, so all objects of one model share the same styler.
    getStylerForModel(aContext.getModel()).style(aObjects, aLabelStyleCollector, aContext);
  }

  @Override
  public void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext) {
    getStylerForModel(aContext.getModel()).style(aObjects, aStyleCollector, aContext);
  }

  /**
   * Double-checked lookup: the second get under the lock stops two racing threads from each
   * creating and registering a styler for the same model.
   */
  private ILspStyler getStylerForModel(ILcdModel aModel) {
    ILspStyler styler = stylerCache.get(aModel);
    if (styler == null) {
      synchronized (this) {
        styler = stylerCache.get(aModel);
        if (styler == null) {
          styler = createModelStyler(aModel);
          // The listener is attached before the styler is published in the cache, so no cached
          // styler is without one.
          styler.addStyleChangeListener(new StyleChangeListener(this));
          stylerCache.put(aModel, styler);
        }
      }
    }
    return styler;
  }

  private ILspStyler createModelStyler(ILcdModel aModel) {
    // Without a data model descriptor there are no element types to look up SLD files for.
    if (!(aModel.getModelDescriptor() instanceof ILcdDataModelDescriptor)) {
      // Model doesn't have any data model descriptor
      sLogger.warn("Expected a " + ILcdDataModelDescriptor.class + ", but got a " + aModel.getModelDescriptor().getClass() + ": using default styling");
      return new DefaultStyler();
    }

    // Each part is taken from the configured context when that context and the part are non-null;
    // otherwise a new filter evaluator, the model reference as geo reference, no feature id
    // retriever, and a data-property retriever are used, the latter wrapped per model descriptor.
    TLcdSLDContext sldContext = new TLcdSLDContext(
        this.sldContext != null && this.sldContext.getFilterEvaluator() != null ?
        this.sldContext.getFilterEvaluator() :
        createFilterEvaluator(),
        this.sldContext != null && this.sldContext.getGeoReference() != null ?
        this.sldContext.getGeoReference() :
        (ILcdGeoReference) aModel.getModelReference(),
        this.sldContext != null && this.sldContext.getFeatureIdRetriever() != null ?
        this.sldContext.getFeatureIdRetriever() :
        null,
        createPropertyRetrieverProvider(
            aModel,
            this.sldContext != null && this.sldContext.getPropertyRetrieverProvider() != null ?
            this.sldContext.getPropertyRetrieverProvider() :
            new TLinDataPropertyBasedRetriever(false)
        )
    );

    ILcdDataModelDescriptor modelDescriptor = (ILcdDataModelDescriptor) aModel.getModelDescriptor();
    Set<TLcdDataType> dataTypes = modelDescriptor.getModelElementTypes();
    // One type gets its styler directly; several types share a composite that selects a styler by
    // data type, with DefaultStyler as the composite's fallback.
    if (dataTypes.isEmpty()) {
      // Expect at least one data type
      sLogger.warn("Expected at least one data type, but got 0 in " + aModel.getModelDescriptor().getClass() + ": using default styling");
      return new DefaultStyler();
    } else if (dataTypes.size() == 1) {
      // Only one data type for styling
      return new AntiAliasedIconLabelStyler(createDataTypeStyler(sldContext, dataTypes.iterator().next()));
    } else {
      // Create a composite styler with a styler for each data type
      DataTypeLabelStyler compositeStyler = new DataTypeLabelStyler(new DefaultStyler());
      // Every element type gets its own lookup, so types without SLD files end up with LabelStyler
      // or DefaultStyler from createDataTypeStyler.
      for (TLcdDataType dataType : dataTypes) {
        compositeStyler.registerStyler(dataType, createDataTypeStyler(sldContext, dataType));
      }
      return new AntiAliasedIconLabelStyler(compositeStyler);
    }
  }

  private ILspStyler createDataTypeStyler(TLcdSLDContext aSldContext, TLcdDataType aDataType) {
    // Both lookups run independently and may stop at different levels of the type hierarchy.
    TLcdPair<TLcdDataType, ILspStyler> styler2D = findSldStyle(aDataType, ".sld", aSldContext);
    TLcdPair<TLcdDataType, ILspStyler> styler3D = findSldStyle(aDataType, "_3D.sld", aSldContext);
    if (styler2D == null) {
      // Without a 2D style, types assignable to MinimumSectorAltitude get LabelStyler and all
      // others default styling.
      if (TLcdAISDataTypes.MinimumSectorAltitude.isAssignableFrom(aDataType)) {
        return new LabelStyler();
      }
      sLogger.warn("No SLD file found for " + aDataType + " in " + Arrays.toString(baseDirectories) + ": using default styling");
      return new DefaultStyler();
    } else if (styler3D == null) {
      return styler2D.getValue();
    } else if (styler2D.getKey().equals(styler3D.getKey())) {
      return new ViewDependentLabelStyler(styler2D.getValue(), styler3D.getValue());
    } else {
      return styler2D.getValue();
    }
  }

  private TLcdPair<TLcdDataType, ILspStyler> findSldStyle(TLcdDataType aDataType, String aSuffix, TLcdSLDContext aSLDContext) {
    // Outer loop over the type then its super types, inner loop over directories; with directories
    // [d, built-in] and type T extending S, the tries are d/T, built-in/T, d/S, built-in/S. The
    // first file that decodes wins.
    for (TLcdDataType dataType = aDataType; dataType != null; dataType = dataType.getSuperType()) {
      for (String baseDirectory : baseDirectories) {
        String sldFile = baseDirectory + '/' + dataType.getName() + aSuffix;
        // The original type is passed only for logging; the returned pair's key is the level where
        // the file was found.
        TLcdSLDFeatureTypeStyle style = loadFeatureTypeStyle(sldFile, aDataType);
        if (style != null) {
          sLogger.debug("Using " + sldFile + " for " + aDataType);
          return new TLcdPair<TLcdDataType, ILspStyler>(dataType, createSldStyler(style, aSLDContext));
        }
      }
    }
    return null;
  }

  /**
   * A missing file yields null so the search continues; any other I/O failure aborts styler
   * creation with an unchecked exception.
   */
  private TLcdSLDFeatureTypeStyle loadFeatureTypeStyle(String aSourceName, TLcdDataType aDataType) {
    try {
      return sldDecoder.decodeFeatureTypeStyle(aSourceName);
    } catch (FileNotFoundException e) {
      sLogger.trace("Tried " + aSourceName + " for " + aDataType);
      return null;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private ILspStyler createSldStyler(TLcdSLDFeatureTypeStyle aFeatureTypeStyle, TLcdSLDContext aContext) {
    // AIS text symbolizers get an ICAO label style provider; every other symbolizer gets the
    // standard provider.
    TLinSLDSymbolizerStyleProvider styleProvider = new TLinSLDSymbolizerStyleProvider() {
      @Override
      public ALinSLDStyleProvider createStyle(ALcdSLDSymbolizer aSLDSymbolizer, TLcdSLDRule aRule, TLcdSLDFeatureTypeStyle aFeatureTypeStyle, TLcdSLDContext aSLDContext) {
        if (aSLDSymbolizer instanceof AisTextSymbolizer) {
          return new IcaoLabelStyleProvider((AisTextSymbolizer) aSLDSymbolizer, aSLDContext);
        } else {
          return super.createStyle(aSLDSymbolizer, aRule, aFeatureTypeStyle, aSLDContext);
        }
      }
    };
    return TLinSLDStylerAccessor.getAccessor().createSLDStyler(aFeatureTypeStyle, aContext, styleProvider);
  }

  /**
   * Procedure trajectories and holdings share one wrapper, runways also receive the model
   * reference, and both airspace descriptor kinds share another; other models keep the default
   * provider unchanged.
   */
  private ILcdPropertyRetrieverProvider createPropertyRetrieverProvider(ILcdModel aModel, ILcdPropertyRetrieverProvider aDefaultPropertyRetrieverProvider) {
    if (aModel.getModelDescriptor() instanceof TLcdProcedureTrajectoryModelDescriptor ||
        aModel.getModelDescriptor() instanceof TLcdHoldingModelDescriptor) {
      return new ProcedurePropertyRetrieverProvider(aDefaultPropertyRetrieverProvider);
    } else if (aModel.getModelDescriptor() instanceof TLcdRunwayModelDescriptor) {
      return new RunwayPropertyRetrieverProvider(aDefaultPropertyRetrieverProvider, aModel.getModelReference());
    } else if (aModel.getModelDescriptor() instanceof TLcdAirspaceModelDescriptor ||
               aModel.getModelDescriptor() instanceof TLcdSpecialUseAirspaceModelDescriptor) {
      return new AirspacePropertyRetrieverProvider(aDefaultPropertyRetrieverProvider);
    } else {
      return aDefaultPropertyRetrieverProvider;
    }
  }

  private ILcdOGCFilterEvaluator createFilterEvaluator() {
    return new TLcdOGCFilterEvaluator();
  }

  /**
   * Fallback styler: labels get a default text style, shapes get the regular paint state style of
   * a shape painter.
   */
  private static class DefaultStyler extends ALspLabelStyler {
    private final ILspStyler shapeStyler = new TLinShapePainterImpl().getStyler(TLspPaintState.REGULAR);
    private final TLspTextStyle textStyler = TLspTextStyle.newBuilder().build();

    @Override
    public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext) {
      textStyler.style(aObjects, aStyleCollector, aContext);
    }

    @Override
    public void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext) {
      shapeStyler.style(aObjects, aStyleCollector, aContext);
    }
  }
}
