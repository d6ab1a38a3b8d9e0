// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.TLcdNoBoundsException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

/**
 * Paints the label of an object as lines of text in a box next to its anchor point: the view
 * location of the focus point of the object, or of the centre of its bounds. The text comes from
 * {@link #retrieveLabels}.
 * <p>
 * The box is placed at one of nine positions around the anchor, chosen by the location index:
 * 0 above, 1 upper right, 2 right, 3 lower right, 4 below, 5 lower left, 6 left, 7 upper left,
 * 8 centred on the anchor; other values place it at the upper right.
 */
public class TLcdGXYLabelPainter implements ILcdGXYLabelPainter {

  private static final int MARGIN = 2;
  private static final int GAP = 2;

  private Object fObject;
  private Font fFont = new Font(Font.DIALOG, Font.PLAIN, 12);
  private Color fForeground = Color.black;
  private Color fBackground = Color.white;
  private Color fSelectionColor = Color.red;
  private boolean fFilled;
  private boolean fFrame;
  private int fLocationIndex = 1;
  int[] fPositionList;
  boolean fWithPin;
  int fShiftLabelPosition;

  /**
   * Sets the object whose label is painted.
   */
  public void setObject(Object aObject) {
    fObject = aObject;
  }

  /**
   * Returns the object whose label is painted.
   */
  public Object getObject() {
    return fObject;
  }

  /**
   * Sets the font of the text.
   */
  public void setFont(Font aFont) {
    fFont = aFont;
  }

  /**
   * Returns the font of the text.
   */
  public Font getFont() {
    return fFont;
  }

  /**
   * Sets the colour of the text and the frame.
   */
  public void setForeground(Color aForeground) {
    fForeground = aForeground;
  }

  /**
   * Returns the colour of the text and the frame.
   */
  public Color getForeground() {
    return fForeground;
  }

  /**
   * Sets the colour the box is filled with when filled.
   */
  public void setBackground(Color aBackground) {
    fBackground = aBackground;
  }

  /**
   * Returns the colour the box is filled with when filled.
   */
  public Color getBackground() {
    return fBackground;
  }

  /**
   * Sets the colour of the text and the frame of selected objects (mode bit 0x20).
   */
  public void setSelectionColor(Color aSelectionColor) {
    fSelectionColor = aSelectionColor;
  }

  /**
   * Returns the colour of the text and the frame of selected objects.
   */
  public Color getSelectionColor() {
    return fSelectionColor;
  }

  /**
   * Sets whether the box is filled with the background colour.
   */
  public void setFilled(boolean aFilled) {
    fFilled = aFilled;
  }

  /**
   * Tells whether the box is filled with the background colour.
   */
  public boolean isFilled() {
    return fFilled;
  }

  /**
   * Sets whether a frame is drawn around the box.
   */
  public void setFrame(boolean aFrame) {
    fFrame = aFrame;
  }

  /**
   * Tells whether a frame is drawn around the box.
   */
  public boolean isFrame() {
    return fFrame;
  }

  /**
   * Sets the location index, which chooses where the box lies around the anchor.
   */
  public void setLocationIndex(int aLocationIndex) {
    fLocationIndex = aLocationIndex;
  }

  /**
   * Returns the location index.
   */
  public int getLocationIndex() {
    return fLocationIndex;
  }

  /**
   * Sets the positions (see the class comment) that the location indices stand for, in order; null
   * lets a location index be the position itself.
   */
  public void setPositionList(int[] aPositionList) {
    fPositionList = aPositionList;
  }

  /**
   * Returns the number of locations a label can take.
   */
  public int getPossibleLocationCount(Graphics aGraphics) {
    return fPositionList != null ? fPositionList.length : 9;
  }

  /**
   * Sets whether the label is shifted away from its anchor, as at the end of a pin; a
   * {@link TLcdGXYStampLabelPainter} also draws the pin.
   */
  public void setWithPin(boolean aWithPin) {
    fWithPin = aWithPin;
  }

  /**
   * Sets the distance in pixels between the anchor and the box of a label with a pin (of every
   * label of a {@link TLcdGXYStampLabelPainter}).
   */
  public void setShiftLabelPosition(int aShiftLabelPosition) {
    fShiftLabelPosition = aShiftLabelPosition;
  }

  /**
   * Notifies the listeners of this painter of a changed setting; a label painter has none here.
   */
  public void firePropertyChangeEvent(PropertyChangeEvent aEvent) {
  }

  /**
   * Returns the lines of text of the label of the object: its string form.
   *
   * @param aMode       the paint mode
   * @param aGXYContext the view context
   * @return the lines of text
   */
  protected String[] retrieveLabels(int aMode, ILcdGXYContext aGXYContext) {
    return new String[]{String.valueOf(getObject())};
  }

  /**
   * Paints the label of the object; nothing when it has no anchor.
   */
  public void paintLabel(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    Rectangle bounds = new Rectangle();
    try {
      labelBoundsSFCT(aGraphics, aMode, aGXYContext, bounds);
    } catch (TLcdNoBoundsException e) {
      return;
    }
    paintLabelBox(aGraphics, aMode, aGXYContext, bounds);
  }

  /**
   * Computes the box of the label in view pixels.
   *
   * @param aGraphics   the graphics, used for measuring
   * @param aMode       the paint mode
   * @param aGXYContext the view context
   * @param aBoundsSFCT receives the box
   * @return the rotation of the label, in radians (always 0 here)
   * @throws TLcdNoBoundsException when the object has no anchor
   */
  public double labelBoundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Rectangle aBoundsSFCT) throws TLcdNoBoundsException {
    Dimension size = new Dimension();
    labelSizeSFCT(aGraphics, aMode, aGXYContext, size);
    Point anchor = new Point();
    int position = labelAnchorSFCT(aGraphics, aMode, aGXYContext, size, anchor);
    placeLabel(anchor, size, position, labelGap(), aBoundsSFCT);
    return 0.0;
  }

  /**
   * Tells whether the view location of the context lies in the box of the label.
   */
  public boolean isLabelTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    Rectangle bounds = new Rectangle();
    try {
      labelBoundsSFCT(aGraphics, aMode, aGXYContext, bounds);
    } catch (TLcdNoBoundsException e) {
      return false;
    }
    return bounds.contains(aGXYContext.getX(), aGXYContext.getY());
  }

  /**
   * Computes the size of the label box.
   */
  void labelSizeSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Dimension aSizeSFCT) throws TLcdNoBoundsException {
    String[] labels = retrieveLabels(aMode, aGXYContext);
    FontMetrics metrics = aGraphics.getFontMetrics(fFont);
    int width = 0;
    for (String label : labels) {
      width = Math.max(width, metrics.stringWidth(label == null ? "" : label));
    }
    aSizeSFCT.setSize(width + 2 * MARGIN, labels.length * metrics.getHeight() + 2 * MARGIN);
  }

  /**
   * Computes the anchor of the label and returns the position of the box around it.
   */
  int labelAnchorSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Dimension aSize, Point aAnchorSFCT) throws TLcdNoBoundsException {
    anchorPointSFCT(aGraphics, aMode, aGXYContext, aAnchorSFCT);
    boolean listed = fPositionList != null && fLocationIndex >= 0 && fLocationIndex < fPositionList.length;
    return listed ? fPositionList[fLocationIndex] : fLocationIndex;
  }

  /**
   * Computes the view location the label is placed around: that of the object's focus point or
   * the centre of its bounds.
   *
   * @throws TLcdNoBoundsException when the object has no anchor
   */
  protected void anchorPointSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Point aPointSFCT) throws TLcdNoBoundsException {
    ALcdGXYPainter.objectAnchorSFCT(getObject(), aGXYContext, aPointSFCT);
  }

  /**
   * Returns the distance in pixels between the anchor and the box.
   */
  int labelGap() {
    return fWithPin ? fShiftLabelPosition : GAP;
  }

  /**
   * Paints the label in the given box.
   */
  void paintLabelBox(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Rectangle aBounds) {
    Color color = (aMode & 0x20) != 0 ? fSelectionColor : fForeground;
    if (fFilled && fBackground != null) {
      aGraphics.setColor(fBackground);
      aGraphics.fillRect(aBounds.x, aBounds.y, aBounds.width, aBounds.height);
    }
    aGraphics.setColor(color);
    if (fFrame) {
      aGraphics.drawRect(aBounds.x, aBounds.y, aBounds.width - 1, aBounds.height - 1);
    }
    aGraphics.setFont(fFont);
    FontMetrics metrics = aGraphics.getFontMetrics();
    int y = aBounds.y + MARGIN + metrics.getAscent();
    for (String label : retrieveLabels(aMode, aGXYContext)) {
      aGraphics.drawString(label == null ? "" : label, aBounds.x + MARGIN, y);
      y += metrics.getHeight();
    }
  }

  /**
   * Places a box of the given size at the given position around the anchor.
   */
  static void placeLabel(Point aAnchor, Dimension aSize, int aPosition, int aGap, Rectangle aBoundsSFCT) {
    int w = aSize.width;
    int h = aSize.height;
    int left = aAnchor.x - aGap - w;
    int middle_x = aAnchor.x - w / 2;
    int right = aAnchor.x + aGap;
    int top = aAnchor.y - aGap - h;
    int middle_y = aAnchor.y - h / 2;
    int bottom = aAnchor.y + aGap;
    switch (aPosition) {
    case 0:
      aBoundsSFCT.setBounds(middle_x, top, w, h);
      break;
    case 2:
      aBoundsSFCT.setBounds(right, middle_y, w, h);
      break;
    case 3:
      aBoundsSFCT.setBounds(right, bottom, w, h);
      break;
    case 4:
      aBoundsSFCT.setBounds(middle_x, bottom, w, h);
      break;
    case 5:
      aBoundsSFCT.setBounds(left, bottom, w, h);
      break;
    case 6:
      aBoundsSFCT.setBounds(left, middle_y, w, h);
      break;
    case 7:
      aBoundsSFCT.setBounds(left, top, w, h);
      break;
    case 8:
      aBoundsSFCT.setBounds(middle_x, middle_y, w, h);
      break;
    default:
      aBoundsSFCT.setBounds(right, top, w, h);
      break;
    }
  }

  /**
   * Returns a copy of this label painter, with the same object and settings.
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
