/*
 * Hit-tests a procedure's geometry as a ProcedureVisitor. RoutePainter.isTouched calls reset, sets
 * the graphics, mode and context, has the shape render into this object and then reads isTouched.
 * Lines and arc chords are tested through linePainter on one reused segment, and points through
 * the painter the provider returns. The first hit ends all testing for that pass, and the
 * procedure and leg callbacks do nothing.
 */
package com.luciad.ais.paint;

import com.luciad.ais.model.procedure.Procedure;
import com.luciad.ais.model.procedure.ProcedureLeg;
import com.luciad.ais.model.procedure.ProcedureVisitor;
import com.luciad.ais.model.codes.SegmentType;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.b.aj;
import com.luciad.shape.shape2D.aL;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYPainterProvider;
import com.luciad.view.gxy.TLcdGXYPainterColorStyle;
import com.luciad.view.gxy.c.aD;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This pathline pointlist visitor is used for determining if the route lines
 * or points are touched on the view.
 */
class TouchTester implements ProcedureVisitor {

    // for lines
    private aD linePainter;
    /**
     * Reused for every tested line; its two points are moved to the current endpoints before each
     * test.
     */
    private aL segment;

    // for points
    private ILcdGXYPainterProvider painterProvider;


    // context specific state
    final RoutePainter owner;
    private Graphics graphics;
    private int paintMode;
    private ILcdGXYContext gxyContext;

    // result state
    private boolean touched;


    public TouchTester(RoutePainter owner) {
        this.owner = owner;
        linePainter = new aD();
        linePainter.setLineStyle(new TLcdGXYPainterColorStyle(Color.black));
        linePainter.setPaintCache(false);

        segment = new aL(new aj(), new aj());
    }

    public boolean isTouched() {
        return touched;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public void setGraphics(Graphics graphics) {
        this.graphics = graphics;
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

    // workhorses
    @Override
    public void handlePoint(ILcdPoint p, SegmentType style) {
        // After a hit, every later point and line callback returns at once, so the result stays
        // true until reset; points are tested whatever their segment type.
        if (this.touched) return;
        // With no provider, or no painter for the point, the point cannot register a hit.
        if (painterProvider != null) {
            ILcdGXYPainter painter = painterProvider.getGXYPainter(p);

            if (painter != null) {
                painter.setObject(p);
                this.touched = painter.isTouched(graphics, paintMode, gxyContext);
            }
        }
    }

    @Override
    public void handleLine(ILcdPoint p1, ILcdPoint p2, SegmentType style) {
        if (this.touched) return;
        // Decoration lines are never hit-tested; for other types a miss stores false, which is
        // harmless because an earlier hit would have returned above.
        if (style != SegmentType.decoration) {
            segment.move2DPoint(0, p1.getX(), p1.getY());
            segment.move2DPoint(1, p2.getX(), p2.getY());
            linePainter.setObject(segment);
            this.touched = linePainter.isTouched(graphics, paintMode, gxyContext);
        }
    }

    @Override
    public void beginAngleArc(ILcdPoint center, double majorAxis, double minorAxis, double startAngle, double endAngle, double rotation, SegmentType segmentType) {
        // all work done in handleArcSegment
    }

    @Override
    public void handleArcSegment(ILcdPoint p1, ILcdPoint p2, int startHand, int endHand, SegmentType style) {
        // Arc pieces are tested as straight chords from p1 to p2.
        this.handleLine(p1, p2, style);
    }

    @Override
    public void endAngleArc() {
        // all work done in handleArcSegment
    }

    @Override
    public void beginProcedureLeg(ProcedureLeg item) {
    }

    @Override
    public void beginProcedure(Procedure procedure) {
    }

    @Override
    public void endProcedure() {
    }


    /**
     * Must be called before each test; otherwise touched carries over from the previous pass.
     */
    public void reset() {
        this.touched = false;
    }
}
