/*
 * Paints and hit-tests a ProcedureShape by having the shape render itself into a visitor. For
 * painting, paint gives a StyledRoutePainter the graphics, mode and context, then calls renderTo
 * once or twice depending on the paint mode. For hit-testing, isTouched does the same with a
 * TouchTester. Styles, the paint mode and the point painter provider live in the
 * StyledRoutePainter behind delegating accessors. Bounds and the anchor point come from the
 * shape's bounds through objectPainter, and a shape must be set before painting, hit-testing or
 * anchoring.
 */
package com.luciad.ais.paint;

import com.luciad.ais.model.procedure.ProcedureShape;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterProvider;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.af;
import com.luciad.view.gxy.c.s;
import com.luciad.view.gxy.i;
import com.luciad.view.gxy.r;

import java.awt.Graphics;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RoutePainter extends i implements r {

    /**
     * Paint modes, limited to 1 to 4 by StyledRoutePainter.setPaintMode: PRIMARY shows
     * non-decoration segments, SECONDARY only decoration segments, BOTH all of them in one
     * renderTo pass, and SEQUENTIAL all of them in two passes with decoration drawn first.
     */
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public static final int MODE_BOTH = 3;
    public static final int MODE_SEQUENTIAL = 4;

    private StyledRoutePainter routePainter = new StyledRoutePainter(this);
    /**
     * The transient helpers are rebuilt by initTransients after deserialization and cloning; model
     * is not restored, so a deserialized painter needs setObject again.
     */
    private transient TouchTester touchTester = new TouchTester(this);
    private transient s objectPainter;
    private transient ProcedureShape model;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();
        initTransients();
    }

    /**
     * The TouchTester gets the same point painter provider as routePainter, so touch tests match
     * the points that are painted.
     */
    private void initTransients() {
        this.touchTester = new TouchTester(this);
        touchTester.setPainterProvider(routePainter.getPainterProvider());
        objectPainter = new s();
        objectPainter.setLineStyle(new af());
        objectPainter.setPaintCache(false);
    }

    public RoutePainter() {
        objectPainter = new s();
        objectPainter.setPaintCache(false);
    }

    @Override
    public Object clone() {
        RoutePainter clone = (RoutePainter)super.clone();
        clone.routePainter = (StyledRoutePainter)routePainter.clone();
        // initTransients gives the clone a new TouchTester and objectPainter, and that TouchTester
        // takes its provider from the cloned routePainter.
        clone.initTransients();

        return clone;
    }

    public void setPaintMode(int mode) {
        routePainter.setPaintMode(mode);
    }

    public int getPaintMode() {
        return routePainter.getPaintMode();
    }

    public void setMainStyle(ILcdGXYPainterStyle style) {
        routePainter.setMainStyle(style);
    }

    public ILcdGXYPainterStyle getMainStyle() {
        return routePainter.getMainStyle();
    }

    public void setAlternateStyle(ILcdGXYPainterStyle style) {
        routePainter.setAlternateStyle(style);
    }

    public ILcdGXYPainterStyle getAlternateStyle() {
        return routePainter.getAlternateStyle();
    }

    public void setHighlightStyle(ILcdGXYPainterStyle style) {
        routePainter.setHighlightStyle(style);
    }

    public ILcdGXYPainterStyle getHighlightStyle() {
        return routePainter.getHighlightStyle();
    }

    public void setSelectionStyle(ILcdGXYPainterStyle style) {
        routePainter.setSelectionStyle(style);
    }

    public ILcdGXYPainterStyle getSelectionStyle() {
        return routePainter.getSelectionStyle();
    }

    public void setSecondaryStyle(ILcdGXYPainterStyle style) {
        routePainter.setSecondaryStyle(style);
    }

    public ILcdGXYPainterStyle getSecondaryStyle() {
        return routePainter.getSecondaryStyle();
    }

    /**
     * Both visitors need the provider, since routePainter paints points with it and touchTester
     * hit-tests them; setting only one would let hits and drawing disagree.
     */
    public void setPointPainter(ILcdGXYPainterProvider point_painter_provider) {
        routePainter.setPainterProvider(point_painter_provider);
        touchTester.setPainterProvider(point_painter_provider);
    }

    public ILcdGXYPainterProvider getPointPainter() {
        return routePainter.getPainterProvider();
    }

    @Override
    public boolean isTouched(Graphics g, int mode, ILcdGXYContext gXYViewContext) {
        // reset clears the previous result; TouchTester skips all work once touched is true, so
        // without the reset every later test would report true.
        touchTester.reset();
        touchTester.setGraphics(g);
        touchTester.setMode(mode);
        touchTester.setGXYContext(gXYViewContext);

        model.renderTo(touchTester);
        return touchTester.isTouched();
    }

    @Override
    public void boundsSFCT(Graphics g, int mode, ILcdGXYContext gXYViewContext, ILcd2DEditableBounds bounds) throws TLcdNoBoundsException {
        // With a shape, the bounds come from passing its getBounds result through objectPainter;
        // without one, for example after setObject with a non-ProcedureShape, the result is a 0 by
        // 0 bounds at (0, 0).
        if (model != null) {
            ILcdBounds bs = model.getBounds();
            objectPainter.setObject(bs);
            objectPainter.boundsSFCT(g, mode, gXYViewContext, bounds);
        } else {
            bounds.move2D(0.0, 0.0);
            bounds.setWidth(0.0);
            bounds.setHeight(0.0);
        }
    }

    @Override
    public void paint(Graphics g, int mode, ILcdGXYContext gXYViewContext) {
        // The context goes to routePainter before rendering because its visitor callbacks read
        // graphics, mode and context from fields; setGraphics also captures the stroke and paint
        // that are restored before points.
        routePainter.setGraphics(g);
        routePainter.setMode(mode);
        routePainter.setGXYContext(gXYViewContext);

        // pointsVisible gates only decoration segments and linesVisible every other type, so these
        // flags select segment types rather than kinds of geometry.
        if (this.getPaintMode() ==  RoutePainter.MODE_PRIMARY) {
            routePainter.setLinesVisible(true);
            routePainter.setPointsVisible(false);
            model.renderTo(routePainter);
        } else if (this.getPaintMode() == RoutePainter.MODE_SECONDARY) {
            routePainter.setLinesVisible(false);
            routePainter.setPointsVisible(true);
            model.renderTo(routePainter);
        } else if (this.getPaintMode() == RoutePainter.MODE_BOTH) {
            routePainter.setLinesVisible(true);
            routePainter.setPointsVisible(true);
            model.renderTo(routePainter);
        } else if (this.getPaintMode() == RoutePainter.MODE_SEQUENTIAL) {
            // first pass: decoration segments only
            routePainter.setLinesVisible(false);
            routePainter.setPointsVisible(true);
            model.renderTo(routePainter);

            // second pass: all other segments on top
            routePainter.setLinesVisible(true);
            routePainter.setPointsVisible(false);
            model.renderTo(routePainter);
        }
    }

    @Override
    public Object getObject() {
        return model;
    }

    @Override
    public void setObject(Object object) {
        // Any object that isn't a ProcedureShape, null included, clears model instead of throwing.
        if (object instanceof ProcedureShape) {
            model = (ProcedureShape)object;
        } else {
            model = null;
        }
    }

    /**
     * Editing, creation and snap acceptance are not offered: edit and acceptSnapTarget report
     * false and the creation click count is -1.
     */
    public boolean edit(Graphics g, int mode, ILcdGXYContext gXYViewContext) {
        return false;
    }

    public int getCreationClickCount() {
        return -1;
    }

    public boolean acceptSnapTarget(Graphics g, ILcdGXYContext gXYViewContext) {
        return false;
    }

    @Override
    public void anchorPointSFCT(Graphics g, int mode, ILcdGXYContext gXYViewContext, Point anchorPoint) throws TLcdNoBoundsException {
        // A shape must be set, because the anchor point is derived from its bounds through
        // objectPainter.
        objectPainter.setObject(model.getBounds());
        objectPainter.anchorPointSFCT(g, mode, gXYViewContext, anchorPoint);
    }
}
