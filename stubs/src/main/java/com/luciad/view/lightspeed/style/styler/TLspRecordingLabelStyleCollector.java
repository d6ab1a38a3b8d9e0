// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.List;

/**
 * A label style collector that keeps every submit, so that a caller can read back which label
 * styles and geometry each object got.
 */
public class TLspRecordingLabelStyleCollector extends ALspLabelStyleCollector {

  private final TLspRecordingStyleCollector fRecorder = new TLspRecordingStyleCollector();

  @Override
  protected void submitImpl() {
    fRecorder.objects(getObjects()).styles(getStyles()).geometry(getGeometry()).submit();
  }

  /**
   * Returns the submits about the given object (compared by identity), in order.
   */
  public List<TLspRecordingStyleCollector.Submission> getSubmissions(Object aObject) {
    return fRecorder.getSubmissions(aObject);
  }

  /**
   * Returns all label styles submitted for the given object (compared by identity), in order.
   */
  public List<ALspStyle> getStyles(Object aObject) {
    return fRecorder.getStyles(aObject);
  }
}
