// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.shape.ILcdShape;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A style collector that keeps every submit, so that a caller can read back which styles and
 * geometry each object got.
 */
public class TLspRecordingStyleCollector extends ALspStyleCollector {

  private final List<Submission> fSubmissions = new ArrayList<>();

  @Override
  protected void submitImpl() {
    fSubmissions.add(new Submission(getObjects(), getStyles(), getGeometry()));
  }

  /**
   * Returns the submits about the given object (compared by identity), in order.
   */
  public List<Submission> getSubmissions(Object aObject) {
    List<Submission> result = new ArrayList<>();
    for (Submission submission : fSubmissions) {
      if (submission.fObjects.stream().anyMatch(object -> object == aObject)) {
        result.add(submission);
      }
    }
    return result;
  }

  /**
   * Returns all styles submitted for the given object (compared by identity), in order.
   */
  public List<ALspStyle> getStyles(Object aObject) {
    List<ALspStyle> result = new ArrayList<>();
    for (Submission submission : getSubmissions(aObject)) {
      result.addAll(submission.getStyles());
    }
    return result;
  }

  /**
   * One submit: the objects, their styles and geometry.
   */
  public static final class Submission {

    private final List<Object> fObjects;
    private final List<ALspStyle> fStyles;
    private final ILcdShape fGeometry;

    Submission(List<Object> aObjects, List<ALspStyle> aStyles, ILcdShape aGeometry) {
      fObjects = new ArrayList<>(aObjects);
      fStyles = new ArrayList<>(aStyles);
      fGeometry = aGeometry;
    }

    /**
     * Returns the styles of the submit.
     */
    public List<ALspStyle> getStyles() {
      return fStyles;
    }

    /**
     * Returns the geometry of the submit, or null when the objects themselves are painted.
     */
    public ILcdShape getGeometry() {
      return fGeometry;
    }
  }
}
