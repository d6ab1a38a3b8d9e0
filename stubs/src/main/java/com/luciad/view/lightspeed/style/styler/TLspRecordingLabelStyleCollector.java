// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A label style collector that keeps every submit, so that a caller can read back which label
 * styles, content and labeling algorithm each object got.
 */
public class TLspRecordingLabelStyleCollector extends ALspLabelStyleCollector {

  private final List<TLspRecordingStyleCollector.Submission> fSubmissions = new ArrayList<>();

  @Override
  protected void submitImpl() {
    fSubmissions.add(new TLspRecordingStyleCollector.Submission(
        getObjects(), getStyles(), getGeometry(), getAlgorithm(), getLabelContent()));
  }

  /**
   * Returns all submits, in order.
   */
  public List<TLspRecordingStyleCollector.Submission> getSubmissions() {
    return Collections.unmodifiableList(fSubmissions);
  }

  /**
   * Returns the submits about the given object (compared by identity), in order.
   */
  public List<TLspRecordingStyleCollector.Submission> getSubmissions(Object aObject) {
    return TLspRecordingStyleCollector.Submission.about(fSubmissions, aObject);
  }

  /**
   * Returns all label styles submitted for the given object (compared by identity), in order.
   */
  public List<ALspStyle> getStyles(Object aObject) {
    return TLspRecordingStyleCollector.Submission.stylesOf(fSubmissions, aObject);
  }
}
