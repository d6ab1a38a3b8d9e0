// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.shape.ILcdShape;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Receives the styles a styler chooses. A styler names the objects, their styles and,
 * optionally, the geometry to paint instead of the object itself, then calls {@link #submit()}:
 * <pre>aCollector.object(o).geometry(shape).styles(line, fill).submit();</pre>
 * After a submit the collector starts empty again.
 */
public abstract class ALspStyleCollector {

  private final List<Object> fObjects = new ArrayList<>();
  private final List<ALspStyle> fStyles = new ArrayList<>();
  private ILcdShape fGeometry;

  /**
   * Sets the single object the next submit is about.
   */
  public ALspStyleCollector object(Object aObject) {
    return objects(Collections.singletonList(aObject));
  }

  /**
   * Sets the objects the next submit is about.
   */
  public ALspStyleCollector objects(Collection<?> aObjects) {
    fObjects.clear();
    fObjects.addAll(aObjects);
    return this;
  }

  /**
   * Sets the single style of the objects.
   */
  public ALspStyleCollector style(ALspStyle aStyle) {
    return styles(Collections.singletonList(aStyle));
  }

  /**
   * Sets the styles of the objects.
   */
  public ALspStyleCollector styles(ALspStyle... aStyles) {
    return styles(Arrays.asList(aStyles));
  }

  /**
   * Sets the styles of the objects.
   */
  public ALspStyleCollector styles(List<? extends ALspStyle> aStyles) {
    fStyles.clear();
    fStyles.addAll(aStyles);
    return this;
  }

  /**
   * Sets the geometry to paint with the styles instead of the objects themselves.
   */
  public ALspStyleCollector geometry(ILcdShape aGeometry) {
    fGeometry = aGeometry;
    return this;
  }

  /**
   * Hands over what was set since the last submit, then starts empty again.
   */
  public void submit() {
    submitImpl();
    reset();
  }

  /**
   * Takes over what was set since the last submit; the getters tell what that is.
   */
  protected abstract void submitImpl();

  private void reset() {
    fObjects.clear();
    fStyles.clear();
    fGeometry = null;
  }

  /**
   * Returns the objects set since the last submit.
   */
  protected List<Object> getObjects() {
    return fObjects;
  }

  /**
   * Returns the styles set since the last submit.
   */
  protected List<ALspStyle> getStyles() {
    return fStyles;
  }

  /**
   * Returns the geometry set since the last submit, or null.
   */
  protected ILcdShape getGeometry() {
    return fGeometry;
  }
}
