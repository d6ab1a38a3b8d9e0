// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.TLcdNoBoundsException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

/**
 * A label painter that lets a label stamp ({@link ALcdGXYLabelStamp}) paint the label. The label
 * box is placed around the anchor point at the position the location index picks from the
 * position list (the positions of {@link TLcdGXYLabelPainter}), at a distance of the shift. A pin
 * (a line from the anchor to the box) and a dot on the anchor can be drawn. The stamp paints with
 * the graphics translated to the top-left corner of the box.
 */
public class TLcdGXYStampLabelPainter extends TLcdGXYLabelPainter {

  private ALcdGXYLabelStamp fStamp;
  private boolean fWithAnchorPoint;
  private Color fPinColor = Color.black;
  private Color fSelectedPinColor = Color.red;

  /**
   * Creates a label painter without stamp, at position 1 and a shift of 2 pixels; it paints
   * nothing until a stamp is set.
   */
  public TLcdGXYStampLabelPainter() {
    fPositionList = new int[]{1};
    fShiftLabelPosition = 2;
  }

  /**
   * Sets the stamp that paints the labels.
   */
  public void setGXYLabelStamp(ALcdGXYLabelStamp aStamp) {
    fStamp = aStamp;
  }

  /**
   * Returns the stamp that paints the labels.
   */
  public ALcdGXYLabelStamp getGXYLabelStamp() {
    return fStamp;
  }

  /**
   * Returns the positions the label may take.
   */
  public int[] getPositionList() {
    return fPositionList == null ? new int[0] : fPositionList.clone();
  }

  /**
   * Sets the position list as comma-separated numbers, for example "1,3,5".
   */
  public void setPositionListAsString(String aPositionList) {
    String text = aPositionList == null ? "" : aPositionList.trim();
    setPositionList(text.isEmpty() ? new int[0] :
                    Arrays.stream(text.split("\\s*,\\s*")).mapToInt(Integer::parseInt).toArray());
  }

  /**
   * Returns the position list as comma-separated numbers.
   */
  public String getPositionListAsString() {
    StringBuilder builder = new StringBuilder();
    for (int position : getPositionList()) {
      builder.append(builder.length() > 0 ? "," : "").append(position);
    }
    return builder.toString();
  }

  /**
   * Returns the distance in pixels between the anchor point and the label box.
   */
  public int getShiftLabelPosition() {
    return fShiftLabelPosition;
  }

  /**
   * Sets whether a dot is drawn on the anchor point.
   */
  public void setWithAnchorPoint(boolean aWithAnchorPoint) {
    fWithAnchorPoint = aWithAnchorPoint;
  }

  /**
   * Tells whether a dot is drawn on the anchor point.
   */
  public boolean isWithAnchorPoint() {
    return fWithAnchorPoint;
  }

  /**
   * Tells whether a pin is drawn from the anchor point to the label box.
   */
  public boolean isWithPin() {
    return fWithPin;
  }

  /**
   * Sets the colour of the pin and the anchor dot.
   */
  public void setPinColor(Color aPinColor) {
    fPinColor = aPinColor;
  }

  /**
   * Sets the colour of the pin and the anchor dot of selected objects.
   */
  public void setSelectedPinColor(Color aSelectedPinColor) {
    fSelectedPinColor = aSelectedPinColor;
  }

  @Override
  void labelSizeSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Dimension aSizeSFCT) throws TLcdNoBoundsException {
    if (fStamp == null) {
      throw new TLcdNoBoundsException("No label stamp");
    }
    fStamp.dimensionSFCT(aGraphics, getObject(), 0, 0, aMode, aGXYContext, aSizeSFCT);
  }

  @Override
  int labelAnchorSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Dimension aSize, Point aAnchorSFCT) throws TLcdNoBoundsException {
    super.labelAnchorSFCT(aGraphics, aMode, aGXYContext, aSize, aAnchorSFCT);
    int index = getLocationIndex();
    if (fPositionList == null || fPositionList.length == 0) {
      return 1;
    }
    return fPositionList[index >= 0 && index < fPositionList.length ? index : 0];
  }

  @Override
  int labelGap() {
    return fShiftLabelPosition;
  }

  @Override
  void paintLabelBox(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Rectangle aBounds) {
    if (fWithPin || fWithAnchorPoint) {
      Point anchor = new Point();
      try {
        ALcdGXYPainter.objectAnchorSFCT(getObject(), aGXYContext, anchor);
        aGraphics.setColor((aMode & 0x20) != 0 ? fSelectedPinColor : fPinColor);
        if (fWithPin) {
          int x = Math.max(aBounds.x, Math.min(anchor.x, aBounds.x + aBounds.width - 1));
          int y = Math.max(aBounds.y, Math.min(anchor.y, aBounds.y + aBounds.height - 1));
          aGraphics.drawLine(anchor.x, anchor.y, x, y);
        }
        if (fWithAnchorPoint) {
          aGraphics.fillOval(anchor.x - 2, anchor.y - 2, 5, 5);
        }
      } catch (TLcdNoBoundsException e) {
        // no anchor: the label box alone is painted
      }
    }
    aGraphics.translate(aBounds.x, aBounds.y);
    try {
      fStamp.paint(aGraphics, getObject(), 0, 0, aMode, aGXYContext, 0, 0, 0.0);
    } finally {
      aGraphics.translate(-aBounds.x, -aBounds.y);
    }
  }
}
