package com.luciad.ais.paint;

import com.luciad.ais.model.polygon.RefuelingAirspaceProvider;
import com.luciad.ais.model.polygon.RefuelingTrackProvider;
import com.luciad.gui.ILcdIcon;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.c.aD;
import com.luciad.view.gxy.i;

import java.awt.Graphics;

/**
 * Painter for shapes that are RefuelingAirspaceProvider (painted as a point list with markers) or
 * RefuelingTrackProvider (painted by linePainter). Every method dispatches on that type.
 */
public class AisObjectPainter extends i {
    private PointListPainter pointListPainter = new PointListPainter();
    private aD linePainter;
    private ILcdShape shape;

    /**
     * Creates a new <code>AisObjectPainter</code> instance.
     */
    public AisObjectPainter() {
        PointSymbolPainter pointIconPainter = new PointSymbolPainter();
        pointListPainter.setPointMarker(pointIconPainter);
        linePainter = new aD(0);
    }

    @Override
    public Object clone() {
        // The contained painters are cloned so the clone's styles and markers can change
        // independently.
        AisObjectPainter aisObjectPainter = (AisObjectPainter) super.clone();
        aisObjectPainter.pointListPainter = (PointListPainter) pointListPainter.clone();
        aisObjectPainter.linePainter = (aD) linePainter.clone();
        return aisObjectPainter;
    }

    /**
     * Sets the painter used for painting the points.
     *
     * @param pointMarker the painter
     */
    public void setPointMarker(PointSymbolPainter pointMarker) {
        // Replaces the marker set up in the constructor.
        pointListPainter.setPointMarker(pointMarker);
    }


    /**
     * Gets the style used for the LinePainter.
     *
     * @return the style
     */
    public ILcdGXYPainterStyle getLinePainterStyle() {
        return linePainter.getLineStyle();
    }

    /**
     * Sets the style used for the LinePainter.
     *
     * @param lineStyle the style
     */
    public void setLinePainterStyle(ILcdGXYPainterStyle lineStyle) {
        linePainter.setLineStyle(lineStyle);
    }

    /**
     * Gets the style used for the PointListPainter.
     *
     * @return the style
     */
    public ILcdGXYPainterStyle getPointListStyle() {
        return pointListPainter.getLineStyle();
    }

    /**
     * Sets the style used for the PointListPainter.
     *
     * @param lineStyle the style
     */
    public void setPointListStyle(ILcdGXYPainterStyle lineStyle) {
        pointListPainter.setLineStyle(lineStyle);
    }

    /**
     * Sets the snap icon on both contained painters.
     *
     * @param snapIcon the snap icon
     */
    public void setSnapIcon(ILcdIcon snapIcon) {
        // Set on both painters, but getSnapIcon reads only the point list painter's icon.
        pointListPainter.setSnapIcon(snapIcon);
        linePainter.setSnapIcon(snapIcon);
    }

    /**
     * Gets the snap icon of the point list painter.
     *
     * @return the snap icon
     */
    public ILcdIcon getSnapIcon() {
        return pointListPainter.getSnapIcon();
    }

    //------------------------- GXYPainter implementation ------------------------------------------------------------

    /**
     * Returns whether or not the painted representation of the domain object is touched.
     *
     * @param g              the graphics object used for painting.
     * @param mode           the mode for painting.
     * @param gXYViewContext the view context.
     */
    @Override
    public boolean isTouched(Graphics g, int mode, ILcdGXYContext gXYViewContext) {
        Object object = getObject();
        // An object implementing both interfaces is handled as an airspace, because that check
        // comes first everywhere.
        if (object instanceof RefuelingAirspaceProvider) {
            return pointListPainter.isTouched(g, mode, gXYViewContext);
        } else if (object instanceof RefuelingTrackProvider) {
            return linePainter.isTouched(g, mode, gXYViewContext);
        } else {
            // For a null object, building this message throws NullPointerException instead.
            throw new IllegalArgumentException("Illegal object type: " + getObject().getClass().getName());
        }
    }

    /**
     * Returns the bounds occupied by the painted representation of the domain object.
     *
     * @param g              the graphics object used for painting.
     * @param mode           the mode for painting.
     * @param gXYViewContext the view context.
     * @param bounds2D       the bounds instance to be used for the result.
     *
     * @throws com.luciad.util.TLcdNoBoundsException
     *          if the bounds cannot be calculated
     */
    @Override
    public void boundsSFCT(Graphics g, int mode, ILcdGXYContext gXYViewContext, ILcd2DEditableBounds bounds2D) throws TLcdNoBoundsException {
        Object object = getObject();
        // Other object types leave bounds2D unchanged and throw nothing, unlike paint and
        // isTouched.
        if (object instanceof RefuelingAirspaceProvider) {
            pointListPainter.boundsSFCT(g, mode, gXYViewContext, bounds2D);
        } else if (object instanceof RefuelingTrackProvider) {
            linePainter.boundsSFCT(g, mode, gXYViewContext, bounds2D);
        }
    }

    @Override
    public boolean supportSnap(Graphics g, ILcdGXYContext gXYViewContext) {
        // Unsupported objects do not throw here: they give false, and snapTarget gives null.
        Object object = getObject();
        if (object instanceof RefuelingAirspaceProvider) {
            return pointListPainter.supportSnap(g, gXYViewContext);
        } else if (object instanceof RefuelingTrackProvider) {
            return linePainter.supportSnap(g, gXYViewContext);
        } else {
            return false;
        }
    }

    @Override
    public Object snapTarget(Graphics graphics, ILcdGXYContext gXYViewContext) {
        Object object = getObject();
        if (object instanceof RefuelingAirspaceProvider) {
            return pointListPainter.snapTarget(graphics, gXYViewContext);
        } else if (object instanceof RefuelingTrackProvider) {
            return linePainter.snapTarget(graphics, gXYViewContext);
        } else {
            return null;
        }
    }

    /**
     * Paints the object.
     *
     * @param g              the graphics object used for painting.
     * @param mode           the mode for painting.
     * @param gXYViewContext the view context.
     */
    @Override
    public void paint(Graphics g, int mode, ILcdGXYContext gXYViewContext) {
        Object object = getObject();

        if (object instanceof RefuelingAirspaceProvider) {
            pointListPainter.paint(g, mode, gXYViewContext);
        } else if (object instanceof RefuelingTrackProvider) {
            linePainter.paint(g, mode, gXYViewContext);
        } else {
            throw new IllegalArgumentException("Illegal object type: " + getObject().getClass().getName());
        }
    }

    @Override
    public Object getObject() {
        return shape;
    }

    @Override
    public void setObject(Object object) {
        // Stored before the type check, so a rejected ILcdShape stays the current object. An
        // object that is not an ILcdShape fails this cast with ClassCastException.
        shape = (ILcdShape) object;

        if (object instanceof RefuelingAirspaceProvider) {
            // Only the matching painter receives the object. The other one keeps its previous
            // object.
            pointListPainter.setObject(object);
        } else if (object instanceof RefuelingTrackProvider) {
            linePainter.setObject(object);
        } else {
            throw new IllegalArgumentException("Illegal object type: " + getObject().getClass().getName());
        }
    }
}
