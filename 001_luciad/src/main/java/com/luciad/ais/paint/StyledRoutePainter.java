/*
 * Paints a procedure's geometry as the visitor that RoutePainter passes to renderTo, which drives
 * handleLine, handleArcSegment and handlePoint. Lines and arc chords go through linePainter on one
 * reused two-point segment, with the style chosen from the segment type. Points go to whatever
 * painter painterProvider returns for them. beginProcedure and beginProcedureLeg maintain a flag
 * that switches normal segments to alternateStyle. The stroke and paint captured in setGraphics
 * are put back before each painted point, so no point inherits the last line's style.
 */
package com.luciad.ais.paint;

import com.luciad.ais.model.procedure.Procedure;
import com.luciad.ais.model.procedure.ProcedureLeg;
import com.luciad.ais.model.procedure.ProcedureVisitor;
import com.luciad.ais.model.codes.FixType;
import com.luciad.ais.model.codes.SegmentType;
import com.luciad.gui.H;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.b.aj;
import com.luciad.shape.shape2D.aL;
import com.luciad.util.ILcdCloneable;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYPainterProvider;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.TLcdGXYPainterColorStyle;
import com.luciad.view.gxy.c.aD;
import com.luciad.view.gxy.c.ak;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.Serializable;

class StyledRoutePainter implements ProcedureVisitor, Serializable, Cloneable {

    private aD linePainter;
    private ILcdGXYPainterProvider painterProvider;
    private ak markerPainter;
    /**
     * This one segment is reused for every line and arc chord; each handleLine moves its two
     * points to the current endpoints before painting.
     */
    private aL  segment;

    private ILcdGXYPainterStyle mainStyle;
    private ILcdGXYPainterStyle alternateStyle;
    private ILcdGXYPainterStyle secondaryStyle;
    private ILcdGXYPainterStyle highlightStyle;
    private ILcdGXYPainterStyle selectionStyle;


    // context specific state
    final RoutePainter owner;
    /**
     * Per-paint context that RoutePainter sets before each renderTo; it is transient, so it is not
     * serialized.
     */
    private transient Graphics graphics;
    private transient int paintMode;
    private transient ILcdGXYContext gxyContext;
    private transient Stroke savedStroke;
    private transient Paint savedPaint;

    // painting state
    private boolean pointsVisible;
    private boolean linesVisible;
    private boolean inProcedureTurn;
    /**
     * RoutePainter's paint mode, 1 to 4, kept apart from paintMode, which is the view's painting
     * mode passed on to the painters.
     */
    private int paintMode2;


    public StyledRoutePainter(RoutePainter owner) {
        this.owner = owner;
        // Until RoutePainter.paint sets the flags, only decoration segments would show, because
        // pointsVisible gates decoration and linesVisible every other type.
        this.pointsVisible = true;
        this.linesVisible = false;
        this.inProcedureTurn = false;
        // alternateStyle gets no default here. Until it is set, normal segments after a
        // missed-approach leg are painted with mainStyle.
        this.paintMode2 = RoutePainter.MODE_BOTH;

        linePainter = new aD();
        linePainter.setLineStyle(new TLcdGXYPainterColorStyle(Color.black));
        linePainter.setPaintCache(false);
        segment = new aL(new aj(), new aj());

        // main style for all non-turning route parts
        this.mainStyle = new DefaultLineStyle(Color.black, Color.red, 2, 1 + 1, 0, 2, new float[] { 1f }, 0f);

        // secondary style for connector segments
        this.secondaryStyle = new DefaultLineStyle(Color.gray, Color.red, 2, 1 + 1, 0, 2, new float[] { 1f }, 0f);

        // style for error segments
        this.highlightStyle = new TLcdGXYPainterColorStyle(Color.red, Color.red);

        // style for decoration segments
        this.selectionStyle = new TLcdGXYPainterColorStyle(Color.green, Color.red);

        // linepainter will default to main style
        linePainter.setLineStyle(this.mainStyle);

        markerPainter = new ak();
        markerPainter.setIcon(new H((short)112));
    }

    @Override
    public Object clone() {
        StyledRoutePainter clone;
        try {
            clone = (StyledRoutePainter)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError("Could not clone " + getClass().getName());
        }
        // super.clone copies references only, so both painters are cloned to keep the copy's
        // painting and style changes away from this instance.
        clone.linePainter = (aD)this.linePainter.clone();
        clone.markerPainter = (ak)this.markerPainter.clone();

        // Styles are copied only when they are ILcdCloneable; other styles, and painterProvider,
        // stay shared with the original.
        if (this.mainStyle instanceof ILcdCloneable) {
            clone.mainStyle = (ILcdGXYPainterStyle)((ILcdCloneable)this.mainStyle).clone();
        }
        if (this.secondaryStyle instanceof ILcdCloneable) {
            clone.secondaryStyle = (ILcdGXYPainterStyle)((ILcdCloneable)this.secondaryStyle).clone();
        }
        if (this.highlightStyle instanceof ILcdCloneable) {
            clone.highlightStyle = (ILcdGXYPainterStyle)((ILcdCloneable)this.highlightStyle).clone();
        }
        if (this.selectionStyle instanceof ILcdCloneable) {
            clone.selectionStyle = (ILcdGXYPainterStyle)((ILcdCloneable)this.selectionStyle).clone();
        }
        if (this.alternateStyle instanceof ILcdCloneable) {
            clone.alternateStyle = (ILcdGXYPainterStyle)((ILcdCloneable)this.alternateStyle).clone();
        }

        // A fresh segment keeps the two instances from moving each other's endpoints.
        clone.segment = new aL(new aj(), new aj());

        return clone;
    }

    public boolean isPointsVisible() {
        return pointsVisible;
    }

    public void setPointsVisible(boolean visible) {
        this.pointsVisible = visible;
    }

    public boolean isLinesVisible() {
        return linesVisible;
    }

    public void setLinesVisible(boolean visible) {
        this.linesVisible = visible;
    }

    public void setPaintMode(int mode) {
        // Only 1 to 4 are accepted; for example 0 or 5 throws IllegalArgumentException and leaves
        // the mode unchanged.
        if (mode < RoutePainter.MODE_PRIMARY || mode > RoutePainter.MODE_SEQUENTIAL) {
            throw new IllegalArgumentException("Illegal Paint mode: " + mode);
        }
        this.paintMode2 = mode;
    }

    public int getPaintMode() {
        return paintMode2;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public void setGraphics(Graphics graphics) {
        this.graphics = graphics;
        // The stroke and paint are captured once, before any segment is drawn, and restored before
        // each point; for a plain Graphics nothing is captured and restoreGraphicsState does
        // nothing.
        if (this.graphics instanceof Graphics2D) {
			this.savedStroke = ((Graphics2D)this.graphics).getStroke();
			this.savedPaint = ((Graphics2D)this.graphics).getPaint();
        }
    }

    public int getMode() {
        return paintMode;
    }

    public void setMode(int paintMode) {
        this.paintMode = paintMode;
    }

    public ILcdGXYContext getGXYContext() {
        return gxyContext;
    }

    public void setGXYContext(ILcdGXYContext gxyContext) {
        this.gxyContext = gxyContext;
    }

    public ILcdGXYPainterProvider getPainterProvider() {
        return painterProvider;
    }

    public void setPainterProvider(ILcdGXYPainterProvider painterProvider) {
        this.painterProvider = painterProvider;
    }

    public ILcdGXYPainterStyle getMainStyle() {
        return mainStyle;
    }

    public void setMainStyle(ILcdGXYPainterStyle normalStyle1) {
        this.mainStyle = normalStyle1;
    }

    public ILcdGXYPainterStyle getAlternateStyle() {
        return alternateStyle;
    }

    public void setAlternateStyle(ILcdGXYPainterStyle normalStyle2) {
        this.alternateStyle = normalStyle2;
    }

    public ILcdGXYPainterStyle getHighlightStyle() {
        return highlightStyle;
    }

    public void setHighlightStyle(ILcdGXYPainterStyle highlightStyle) {
        this.highlightStyle = highlightStyle;
    }

    public ILcdGXYPainterStyle getSelectionStyle() {
        return selectionStyle;
    }

    public void setSelectionStyle(ILcdGXYPainterStyle selectionStyle) {
        this.selectionStyle = selectionStyle;
    }

    public ILcdGXYPainterStyle getSecondaryStyle() {
        return secondaryStyle;
    }

    public void setSecondaryStyle(ILcdGXYPainterStyle secondaryStyle) {
        this.secondaryStyle = secondaryStyle;
    }


    // workhorses
    @Override
    public void handlePoint(ILcdPoint p, SegmentType style) {
        // Decoration points are gated by pointsVisible and all other types by linesVisible, the
        // same rule handleLine uses.
        if (style == SegmentType.decoration) {
            if (!isPointsVisible()) return;
        } else  {
            if (!isLinesVisible()) return;
        }

        // Stroke and paint go back to their state at setGraphics, because a preceding line's style
        // may have set its own on the Graphics2D, as DefaultLineStyle.setupGraphics does.
        restoreGraphicsState(style);
        // Without a provider, or when it returns null for this point, the point is skipped
        // silently.
        if (painterProvider != null) {
            ILcdGXYPainter painter = painterProvider.getGXYPainter(p);

            if (painter != null) {
                painter.setObject(p);
                painter.paint(graphics, paintMode, gxyContext);
            }
        }
    }

    @Override
    public void handleLine(ILcdPoint p1, ILcdPoint p2, SegmentType style) {
        if (style == SegmentType.decoration) {
            if (!isPointsVisible()) return;
        } else  {
            if (!isLinesVisible()) return;
        }

        // A segment type other than the four handled in applyLineStyle keeps whichever style the
        // previous line used.
        applyLineStyle(style);
        // For p1 at (10, 20) and p2 at (30, 40), point 0 of the shared segment moves to (10, 20)
        // and point 1 to (30, 40), and that segment is then painted.
        segment.move2DPoint(0, p1.getX(), p1.getY());
        segment.move2DPoint(1, p2.getX(), p2.getY());
        linePainter.setObject(segment);
        linePainter.paint(graphics, paintMode, gxyContext);
    }

    @Override
    public void beginAngleArc(ILcdPoint center, double majorAxis, double minorAxis, double startAngle, double endAngle, double rotation, SegmentType segmentType) {
        // all work done in handleArcSegment
    }

    @Override
    public void handleArcSegment(ILcdPoint p1, ILcdPoint p2, int startHand, int endHand, SegmentType style) {
        // Each arc piece is drawn as a straight chord from p1 to p2 under the same visibility and
        // style rules; the hand arguments are not used.
        this.handleLine(p1, p2, style);
    }

    @Override
    public void endAngleArc() {
        // all work done in handleArcSegment
    }

    @Override
    public void beginProcedureLeg(ProcedureLeg item) {
        // The flag is set only here and cleared only in beginProcedure, so after a leg with this
        // altitude restriction every later normal segment of the procedure uses alternateStyle
        // when one is set.
        if (item.getAltitudeRestriction() == FixType.missedApproachPoint) {
            this.inProcedureTurn = true;
        }
    }

    @Override
    public void beginProcedure(Procedure procedure) {
        this.inProcedureTurn = false;
    }

    @Override
    public void endProcedure() {

    }


    /* helpers */
    /**
     * Restores the stroke and paint that the graphics object had
     * when it was set on this painter.
     */
    private void restoreGraphicsState(SegmentType style) {
        if (graphics instanceof Graphics2D) {
            ((Graphics2D)graphics).setStroke(savedStroke);
            ((Graphics2D)graphics).setPaint(savedPaint);
        }
    }

    private void applyLineStyle(SegmentType style) {
        if (style == SegmentType.normal) {
            // A normal segment uses alternateStyle only while inProcedureTurn is set and
            // alternateStyle is non-null, and mainStyle otherwise; connector, decoration and error
            // map to the secondary, selection and highlight styles.
            linePainter.setLineStyle((this.inProcedureTurn && this.alternateStyle != null) ? this.alternateStyle : this.mainStyle);
        } else if (style == SegmentType.connector) {
            linePainter.setLineStyle(this.secondaryStyle);
        } else if (style == SegmentType.decoration) {
            linePainter.setLineStyle(this.selectionStyle);
        } else if (style == SegmentType.error) {
            linePainter.setLineStyle(this.highlightStyle);
        }
    }
}
