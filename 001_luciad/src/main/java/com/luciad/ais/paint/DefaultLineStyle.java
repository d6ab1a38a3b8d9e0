package com.luciad.ais.paint;

import com.luciad.util.ILcdCloneable;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * This style associates a java Paint and Stroke for rendering
 * by GXYLinePainters
 */
class DefaultLineStyle implements ILcdCloneable, ILcdGXYPainterStyle, Serializable {

    private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(DefaultLineStyle.class.getName());

    public static boolean TRACEON = false;

    // properties
    private transient Paint defaultPaint;
    private transient Paint selectionPaint;
    private transient Stroke defaultStroke;
    private transient Stroke selectionStroke;

    /**
     * Create an instance using the given parameters that are used to
     * instantize the default stroke.
     */
    public DefaultLineStyle(Paint defaultPaint, Paint selectedPaint, float lineWidth, int endCap, int join, float miter, float[] dash, float dash_phase) {
        this.defaultPaint = defaultPaint;
        this.selectionPaint = selectedPaint;
        this.defaultStroke = new BasicStroke(lineWidth, endCap, join, miter, dash, dash_phase);
        // Selection uses the same stroke object until setSelectionStroke replaces it.
        this.selectionStroke = this.defaultStroke;
    }

    /**
     * Sets the default stroke.
     * @param stroke the stroke
     */
    public void setDefaultStroke(Stroke stroke) {
        this.defaultStroke = stroke;
    }

    /**
     * Gets the default stroke
     * @return the stroke
     */
    public Stroke getDefaultStroke() {
        return this.defaultStroke;
    }

    /**
     * Sets the selection stroke.
     * @param stroke the stroke
     */
    public void setSelectionStroke(Stroke stroke) {
        this.selectionStroke = stroke;
    }

    /**
     * Gets the selection stroke.
     * @return the stroke
     */
    public Stroke getSelectionStroke() {
        return this.selectionStroke;
    }


    /**
     * Sets the default paint.
     * @param paint the paint
     */
    public void setDefaultPaint(Paint paint) {
        if (TRACEON) sLogger.trace("Set default paint to " + paint);
        this.defaultPaint = paint;
    }

    /**
     * Gets the default paint.
     * @return the paint
     */
    public Paint getDefaultPaint() {
        return defaultPaint;
    }


    /**
     * Sets the selection paint.
     * @param selectionPaint the paint
     */
    public void setSelectionPaint(Paint selectionPaint) {
        this.selectionPaint = selectionPaint;
    }

    /**
     * Gets the selection paint.
     * @return the paint
     */
    public Paint getSelectionPaint() {
        return selectionPaint;
    }

    /**
     * Sets up the current stroke and paint on the given graphics
     */
    @Override
    public void setupGraphics(Graphics g, Object domainObject, int mode, ILcdGXYContext viewContext) {
        // Graphics that are not Graphics2D are left untouched.
        if (!(g instanceof Graphics2D))
            return; // not a g2d: don't change

        if (TRACEON) sLogger.trace("OK graphics2d : " + defaultPaint);

        Graphics2D g2d = (Graphics2D) g;

        Paint paintToSet = null;
        // When this mode bit is set, the selection paint and stroke are used; otherwise the
        // defaults. The paint is set before the stroke is checked, so a null stroke throws after
        // the paint has already changed.
        if ((mode & 0x20) != 0) { //selection modes
            if (selectionPaint == null)
                throw new NullPointerException("Must set SelectionPaint on TLcdLineGXYPainterStyle");
            g2d.setPaint(selectionPaint);

            if (selectionStroke == null)
                throw new NullPointerException("Must set SelectionStroke on TLcdLineGXYPainterStyle");
            g2d.setStroke(selectionStroke);

        } else {
            if (defaultPaint == null)
                throw new NullPointerException("Must set DefaultPaint on TLcdLineGXYPainterStyle");
            g2d.setPaint(defaultPaint);

            if (defaultStroke == null)
                throw new NullPointerException("Must set DefaultStroke on TLcdLineGXYPainterStyle");
            g2d.setStroke(defaultStroke);
        }
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: paints and strokes are shared. The setters replace references, so
            // setting a value on one instance does not affect the other.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new InternalError("Clone not supported for class " + getClass().getName());
        }
    }
}
