/*
 * Turns a procedure leg into label text and places it for the owning LegLabelPainter. Each entry
 * in the owner's labelProperties becomes one line, looked up by code in retrieveLabels. The anchor
 * comes from the owner's shared point after projection to view coordinates. The owner field must
 * point at the painter whose handler sets that point, which LegLabelPainter.clone restores after
 * copying.
 */
package com.luciad.internal.samples.labels.leg;

import com.luciad.ais.model.procedure.ILcdProcedureLeg;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.TLcdGXYLabelPainter;

import java.awt.Graphics;
import java.awt.Point;
import java.text.DecimalFormat;

class LegLabelRenderer extends TLcdGXYLabelPainter {
  /**
   * The pattern has no fraction digits, so 123.6 is shown as 124.
   */
  private DecimalFormat format = new DecimalFormat("#");
  LegLabelPainter owner;

  LegLabelRenderer(LegLabelPainter owner) {
    this.owner = owner;
  }

  private String formatValue(double value, String suffix) {
    // NaN becomes a bare dash without the suffix. A course of 87.2 with the suffix ° reads 87°.
    return Double.isNaN(value) ? "-" : this.format.format(value) + suffix;
  }

  /**
   * The anchor is the owner's shared point, set by the handler just before this call. If
   * projection throws TLcdOutOfBoundsException, the label is placed at 0,0.
   */
  protected void anchorPointSFCT(Graphics graphics, int mode, ILcdGXYContext context, Point point) throws TLcdNoBoundsException {
    try {
      TLcdXYZPoint anchorPoint = this.owner.fAnchorPoint;
      if (anchorPoint != null) {
        // The pen projects the model point through the model-to-world and world-to-view
        // transformations, and its resulting x and y give the view position.
        context.getGXYPen().moveTo(anchorPoint, context.getModelXYWorldTransformation(), context.getGXYViewXYWorldTransformation());
        point.x = context.getGXYPen().getX();
        point.y = context.getGXYPen().getY();
      } else {
        point.x = 0;
        point.y = 0;
      }

    } catch (TLcdOutOfBoundsException exception) {
      point.x = 0;
      point.y = 0;
    }
  }

  @Override
  protected String[] retrieveLabels(int mode, ILcdGXYContext context) {
    if (this.owner.labelProperties != null) {
      // The object is the leg the handler set just before painting, so it must be an
      // ILcdProcedureLeg.
      ILcdProcedureLeg leg = (ILcdProcedureLeg) this.getObject();
      String[] labels = new String[this.owner.labelProperties.length];

      // Labels keep the order of the codes, and a code with no case leaves its entry null.
      for (int index = 0; index < this.owner.labelProperties.length; ++index) {
        switch (this.owner.labelProperties[index]) {
          case 1:
            labels[index] = Integer.toString(leg.getSequenceNumber());
            break;
          case 2:
            labels[index] = leg.getRouteType().toString();
            break;
          case 3:
            labels[index] = leg.getType().toString();
            break;
          case 4:
            labels[index] = leg.getFixOverflyType().toString();
            break;
          case 5:
            labels[index] = leg.getTurnDirectionType().toString();
            break;
          case 6:
            labels[index] = this.formatValue(leg.getRho(), "");
            break;
          case 7:
            labels[index] = this.formatValue(leg.getTheta(), "");
            break;
          case 8:
            labels[index] = this.formatValue(leg.getCourse(), "°");
            break;
          case 9:
            labels[index] = this.formatValue(leg.getDistance(), "");
            break;
          case 10:
            labels[index] = this.formatValue(leg.getDuration(), "");
            break;
          case 11:
            labels[index] = leg.getAltitudeDescription().toString();
            break;
          case 12:
            labels[index] = this.formatValue(leg.getAltitudeUpper(), "");
            break;
          case 13:
            labels[index] = this.formatValue(leg.getAltitudeLower(), "");
            break;
          case 14:
            labels[index] = leg.getIAPFixRole().toString();
        }
      }

      return labels;
    } else {
      return super.retrieveLabels(mode, context);
    }
  }

  @Override
  public Object clone() {
    LegLabelRenderer copy = (LegLabelRenderer) super.clone();
    // Gives the copy its own formatter instead of sharing the original's mutable DecimalFormat.
    copy.format = (DecimalFormat) this.format.clone();
    return copy;
  }
}
