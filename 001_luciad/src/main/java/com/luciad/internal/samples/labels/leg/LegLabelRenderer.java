package com.luciad.internal.samples.labels.leg;

import com.luciad.ais.model.procedure.i;
import com.luciad.shape.b.aj;
import com.luciad.util.aL;
import com.luciad.util.aM;
import com.luciad.view.gxy.aA;
import com.luciad.view.gxy.o;

import java.awt.Graphics;
import java.awt.Point;
import java.text.DecimalFormat;

class LegLabelRenderer extends aA {
  /**
   * Pattern "#" prints whole numbers with default half-even rounding: 12.6 gives "13", 12.5 gives
   * "12".
   */
  private DecimalFormat format = new DecimalFormat("#");
  final LegLabelPainter owner;

  LegLabelRenderer(LegLabelPainter owner) {
    this.owner = owner;
  }

  private String formatValue(double value, String suffix) {
    // NaN prints as "-" without the suffix, so an undefined angle shows "-" rather than "-°".
    return Double.isNaN(value) ? "-" : this.format.format(value) + suffix;
  }

  /**
   * The anchor is the owner's shared point, set by the handler just before this call. If
   * projection throws aM, the label is placed at 0,0.
   */
  protected void anchorPointSFCT(Graphics graphics, int mode, o context, Point point) throws aL {
    try {
      aj anchorPoint = this.owner.fAnchorPoint;
      if (anchorPoint != null) {
        context.getGXYPen().a(anchorPoint, context.bEV(), context.ghp());
        point.x = context.getGXYPen().aRw();
        point.y = context.getGXYPen().aRx();
      } else {
        point.x = 0;
        point.y = 0;
      }

    } catch (aM exception) {
      point.x = 0;
      point.y = 0;
    }
  }

  @Override
  protected String[] retrieveLabels(int mode, o context) {
    // One string per requested code, in array order. An unknown code leaves a null entry.
    if (this.owner.labelProperties != null) {
      // The handler calls setObject with the matched leg before painting or measuring, so this is
      // that leg.
      i leg = (i) this.getObject();
      String[] labels = new String[this.owner.labelProperties.length];

      for (int index = 0; index < this.owner.labelProperties.length; ++index) {
        switch (this.owner.labelProperties[index]) {
          case 1:
            labels[index] = Integer.toString(leg.at());
            break;
          case 2:
            labels[index] = leg.bm().toString();
            break;
          case 3:
            labels[index] = leg.bn().toString();
            break;
          case 4:
            labels[index] = leg.bp().toString();
            break;
          case 5:
            labels[index] = leg.bq().toString();
            break;
          case 6:
            labels[index] = this.formatValue(leg.bt(), "");
            break;
          case 7:
            labels[index] = this.formatValue(leg.bu(), "");
            break;
          case 8:
            labels[index] = this.formatValue(leg.bv(), "°");
            break;
          case 9:
            labels[index] = this.formatValue(leg.getDistance(), "");
            break;
          case 10:
            labels[index] = this.formatValue(leg.getDuration(), "");
            break;
          case 11:
            labels[index] = leg.bw().toString();
            break;
          case 12:
            labels[index] = this.formatValue(leg.bx(), "");
            break;
          case 13:
            labels[index] = this.formatValue(leg.by(), "");
            break;
          case 14:
            labels[index] = leg.bz().toString();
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
    // DecimalFormat is mutable and not thread-safe, so each copy gets its own instance.
    copy.format = (DecimalFormat) this.format.clone();
    return copy;
  }
}
