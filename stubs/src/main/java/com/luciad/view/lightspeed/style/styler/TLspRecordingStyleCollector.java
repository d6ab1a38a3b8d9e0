// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.shape.ILcdShape;
import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A style collector that keeps every submit, so that a caller can read back which styles and
 * geometry each object got.
 */
public class TLspRecordingStyleCollector extends ALspStyleCollector {

  private final List<Submission> fSubmissions = new ArrayList<>();

  @Override
  protected void submitImpl() {
    fSubmissions.add(new Submission(getObjects(), getStyles(), getGeometry(), null, null));
  }

  /**
   * Returns all submits, in order.
   */
  public List<Submission> getSubmissions() {
    return Collections.unmodifiableList(fSubmissions);
  }

  /**
   * Returns the submits about the given object (compared by identity), in order.
   */
  public List<Submission> getSubmissions(Object aObject) {
    return Submission.about(fSubmissions, aObject);
  }

  /**
   * Returns all styles submitted for the given object (compared by identity), in order.
   */
  public List<ALspStyle> getStyles(Object aObject) {
    return Submission.stylesOf(fSubmissions, aObject);
  }

  /**
   * One submit: the objects, their styles and geometry, and for labels the labeling algorithm
   * and content.
   */
  public static final class Submission {

    private final List<Object> fObjects;
    private final List<ALspStyle> fStyles;
    private final ILcdShape fGeometry;
    private final ILspLabelingAlgorithm fAlgorithm;
    private final Object fLabelContent;

    Submission(List<Object> aObjects, List<ALspStyle> aStyles, ILcdShape aGeometry,
               ILspLabelingAlgorithm aAlgorithm, Object aLabelContent) {
      fObjects = Collections.unmodifiableList(new ArrayList<>(aObjects));
      fStyles = Collections.unmodifiableList(new ArrayList<>(aStyles));
      fGeometry = aGeometry;
      fAlgorithm = aAlgorithm;
      fLabelContent = aLabelContent;
    }

    /**
     * Returns the objects of the submit.
     */
    public List<Object> getObjects() {
      return fObjects;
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

    /**
     * Returns the labeling algorithm of a label submit, or null.
     */
    public ILspLabelingAlgorithm getAlgorithm() {
      return fAlgorithm;
    }

    /**
     * Returns the label content of a label submit, or null.
     */
    public Object getLabelContent() {
      return fLabelContent;
    }

    private boolean isAbout(Object aObject) {
      for (Object object : fObjects) {
        if (object == aObject) {
          return true;
        }
      }
      return false;
    }

    static List<Submission> about(List<Submission> aSubmissions, Object aObject) {
      List<Submission> result = new ArrayList<>();
      for (Submission submission : aSubmissions) {
        if (submission.isAbout(aObject)) {
          result.add(submission);
        }
      }
      return result;
    }

    static List<ALspStyle> stylesOf(List<Submission> aSubmissions, Object aObject) {
      List<ALspStyle> result = new ArrayList<>();
      for (Submission submission : about(aSubmissions, aObject)) {
        result.addAll(submission.getStyles());
      }
      return result;
    }
  }
}
