/*
 * Builds one styler per model from SLD files found on a search path and sends painter and label
 * styling to it, choosing by the view's model. The styler for a model is built on the first style
 * call, cached, and given a new E bound to this instance as style-change listener. For each
 * element data type of the model, an SLD named after the type, or else after its nearest supertype
 * that has one, is looked up, along with an optional _3D variant. When nothing is found, the
 * fallback is LabelStyler or DefaultStyler.
 */
package com.luciad.ais.sldstyle;

import com.luciad.ais.model.aerodrome.O;
import com.luciad.ais.model.airspace.s;
import com.luciad.ais.model.airspace.z;
import com.luciad.ais.model.d_2;
import com.luciad.ais.model.route.w;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.a.g.a.C;
import com.luciad.internal.ais.render.E;
import com.luciad.internal.ais.render.k;
import com.luciad.internal.ais.render.o;
import com.luciad.internal.ais.render.q;
import com.luciad.internal.ais.render.t;
import com.luciad.internal.ais.render.x;
import com.luciad.internal.samples.common.at;
import com.luciad.internal.samples.common.au;
import com.luciad.model.m;
import com.luciad.ogc.b.a.g;
import com.luciad.ogc.b.a.n;
import com.luciad.ogc.sld.b.U;
import com.luciad.ogc.sld.view.gxy.h;
import com.luciad.util.a.G;
import com.luciad.util.aZ;
import com.luciad.view.lightspeed.k.c.f;
import com.luciad.view.lightspeed.k.c.r;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Styler that configures itself using SLD files.
 */
public class SldStyler extends f {

  /**
   * Appended as the last search path, so at each type level every caller path is tried before this
   * built-in directory.
   */
  private static final String SE_SYMBOLOGY_DIR = "com/luciad/ais/symbology/se";

  private static final com.luciad.util.logging.a LOG = com.luciad.util.logging.c.getLogger(SldStyler.class.getName());

  /**
   * One reader for all lookups; loadSldFile relies on it throwing FileNotFoundException for an
   * absent file.
   */
  private final com.luciad.internal.a.d.c sldReader = new com.luciad.internal.a.d.c();
  private final h config;
  private final String[] searchPaths;
  /**
   * The synchronized wrapper runs computeIfAbsent under its lock, so concurrent first calls for
   * one model build only one styler.
   */
  private final Map<m, r> stylersByModel = Collections.synchronizedMap(new G());

  /**
   * With no config, every SLD setting in buildStyler falls back to its default.
   */
  public SldStyler(String... searchPaths) {
    this(null, searchPaths);
  }

  public SldStyler(h config, String... searchPaths) {
    this.config = config;
    // Copies the caller's array with one extra slot, so the caller's array is never modified:
    // ("a", "b") becomes ["a", "b", SE_SYMBOLOGY_DIR]. An empty varargs call gives just
    // [SE_SYMBOLOGY_DIR].
    if (searchPaths != null) {
      this.searchPaths = Arrays.copyOf(searchPaths, searchPaths.length + 1);
      this.searchPaths[this.searchPaths.length - 1] = SE_SYMBOLOGY_DIR;
    } else {
      this.searchPaths = new String[]{SE_SYMBOLOGY_DIR};
    }

    at.a(au.MQI);
  }

  public void style(Collection<?> objects, com.luciad.view.lightspeed.k.c.b painter, com.luciad.view.lightspeed.r view) {
    stylerFor(view.getModel()).style(objects, painter, view);
  }

  @Override
  public void style(Collection<?> objects, com.luciad.view.lightspeed.k.c.h label, com.luciad.view.lightspeed.r view) {
    stylerFor(view.getModel()).style(objects, label, view);
  }

  /**
   * The listener is added only when a styler is built, so each cached styler gets exactly one.
   */
  private r stylerFor(m model) {
    return stylersByModel.computeIfAbsent(model, m -> {
      r result = buildStyler(m);
      result.addStyleChangeListener(new E(this));
      return result;
    });
  }

  private r buildStyler(m model) {
    // Fallback results are cached like any other, so each warning is logged once per model.
    if (!(model.getModelDescriptor() instanceof com.luciad.model.e)) {
      LOG.warn("Expected a " + com.luciad.model.e.class + ", but got a " + model.getModelDescriptor().getClass() + ": using default styling");
      return new DefaultStyler();
    }

    // Each setting comes from config when both config and that setting are non-null, else a
    // default: a new filter, the model reference, null, and an h(false) filter; the fourth always
    // goes through wrapFilter.
    h sldConfig = new h(
            config != null && config.fVa() != null ? config.fVa() : createDefaultFilter(),
            config != null && config.gx() != null ? config.gx() : (com.luciad.reference.a) model.getModelReference(),
            config != null && config.fVb() != null ? config.fVb() : null,
            wrapFilter(model, config != null && config.fPS() != null ? config.fPS() : (g) new com.luciad.internal.ogc.filter.a.h(false))
    );

    Set<TLcdDataType> types = ((com.luciad.model.e) model.getModelDescriptor()).getModelElementTypes();
    if (types.isEmpty()) {
      LOG.warn("Expected at least one data type, but got 0 in " + model.getModelDescriptor().getClass() + ": using default styling");
      return new DefaultStyler();
    }

    // A single type is wrapped directly; several types go to a per-type styler that uses
    // DefaultStyler for unregistered types.
    if (types.size() == 1) {
      return new o(selectStyler(sldConfig, types.iterator().next()));
    }

    com.luciad.internal.a.g.a.r dataTypeStyler = new com.luciad.internal.a.g.a.r(new DefaultStyler());
    for (TLcdDataType type : types) {
      dataTypeStyler.a(type, selectStyler(sldConfig, type));
    }
    return new o(dataTypeStyler);
  }

  private r selectStyler(h sldConfig, TLcdDataType type) {
    aZ<TLcdDataType, r> normal = findSld(type, ".sld", sldConfig);
    aZ<TLcdDataType, r> threeD = findSld(type, "_3D.sld", sldConfig);

    // Without a plain SLD, types assignable to d_2.aH still get sector labels and the rest get
    // default styling.
    if (normal == null) {
      if (d_2.aH.isAssignableFrom(type)) {
        return new LabelStyler();
      } else {
        LOG.warn("No SLD file found for " + type + " in " + Arrays.toString(searchPaths) + ": using default styling");
        return new DefaultStyler();
      }
    }

    if (threeD == null) {
      return normal.getValue();
    }

    // The 3D file is used only if it was found at the same level as the plain file or at a subtype
    // of it. Example: plain found at supertype P and 3D at type T gives P.isAssignableFrom(T), so
    // q is used; the reverse keeps only the plain styler.
    if (normal.getKey().isAssignableFrom(threeD.getKey())) {
      return new q(normal.getValue(), threeD.getValue());
    }

    return normal.getValue();
  }

  /**
   * For a type A with supertype B and paths [p, SE], this tries p/A, SE/A, p/B, SE/B with the
   * suffix added. The first file that loads wins and is paired with the level it was found at. It
   * returns null once getSuperType() yields null.
   */
  private aZ<TLcdDataType, r> findSld(TLcdDataType type, String suffix, h sldConfig) {
    TLcdDataType current = type;
    while (current != null) {
      for (String searchPath : searchPaths) {
        String sldFileName = searchPath + "/" + current.getName() + suffix;
        U sld = loadSldFile(sldFileName, type);
        if (sld != null) {
          LOG.debug("Using " + sldFileName + " for " + type);
          return new aZ<>(current, buildSldStyler(sld, sldConfig));
        }
      }
      current = current.getSuperType();
    }
    return null;
  }

  /**
   * An IOException other than a missing file aborts the build; because it is thrown inside
   * computeIfAbsent, nothing is cached and the next style call retries.
   */
  private U loadSldFile(String sldFileName, TLcdDataType type) {
    try {
      return sldReader.vB(sldFileName);
    } catch (FileNotFoundException e1) {
      LOG.trace("Tried " + sldFileName + " for " + type);
      return null;
    } catch (IOException e1) {
      throw new IllegalStateException(e1);
    }
  }

  /**
   * A new factory is made for every SLD file, each holding this styler.
   */
  private r buildSldStyler(U sld, h sldConfig) {
    SldFactory sldFactory = new SldFactory(this);
    return com.luciad.internal.ogc.sld.d.b.h.efs().a(sld, sldConfig, sldFactory);
  }

  /**
   * Checks run in order and the first match wins, so a descriptor matching several groups gets
   * only the first wrapper. If no group matches, the filter is returned unchanged.
   */
  private g wrapFilter(m model, g filter) {
    if (model.getModelDescriptor() instanceof com.luciad.ais.model.procedure.G ||
        model.getModelDescriptor() instanceof com.luciad.ais.model.j.r ||
        supportsType(model.getModelDescriptor(), d_2.aw) ||
        supportsType(model.getModelDescriptor(), d_2.aM)) {
      return new x(filter);
    }
    if (model.getModelDescriptor() instanceof O || supportsType(model.getModelDescriptor(), d_2.at)) {
      return new C(filter, model.getModelReference());
    }
    if (model.getModelDescriptor() instanceof s || model.getModelDescriptor() instanceof z || supportsType(model.getModelDescriptor(), d_2.az)) {
      return new t(filter);
    }
    if (model.getModelDescriptor() instanceof w || supportsType(model.getModelDescriptor(), d_2.aR)) {
      return new k(filter);
    }

    return filter;
  }

  /**
   * True when any element type equals airwayType or is a subtype of it; false for descriptors that
   * are not e, or for a null type set.
   */
  private boolean supportsType(com.luciad.model.r modelDescriptor, TLcdDataType airwayType) {
    if (modelDescriptor instanceof com.luciad.model.e) {
      Set<TLcdDataType> types = ((com.luciad.model.e) modelDescriptor).getModelElementTypes();
      if (types != null) {
        for (TLcdDataType type : types) {
          if (airwayType.isAssignableFrom(type)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * A fresh instance on each call, so models never share a default filter.
   */
  private com.luciad.ogc.b.a.e createDefaultFilter() {
    return new n();
  }

}
