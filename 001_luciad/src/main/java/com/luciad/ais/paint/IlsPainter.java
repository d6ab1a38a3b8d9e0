package com.luciad.ais.paint;

import com.luciad.ais.model.navaid.NavaidRecord;
import com.luciad.ais.model.navaid.ShapedObject;
import com.luciad.shape.shape2D.aq;
import com.luciad.shape.shape2D.m;
import com.luciad.util.aL;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;
import com.luciad.view.gxy.I;
import com.luciad.view.gxy.o;

import java.awt.Graphics;

/**
 * This class paints ILS information in a view. The type of model elements
 * that can be painted is <code>NavaidRecord</code>s, and the
 * information that is painted consists of its localizer, glide path, markers
 * and DME data.
 *
 * @see com.luciad.ais.model.navaid.NavaidRecord
 */
public class IlsPainter extends com.luciad.view.gxy.i {
    private static a sLogger = c.getLogger(IlsPainter.class.getName());
    private static final int GLIDE_PATH_INDEX = 0;
    private static final int LOCALIZER_INDEX = 1;
    private static final int MARKER_INDEX = 2;
    private static final int DME_INDEX = 3;
    private NavaidRecord ils;
    /**
     * Indexed by the four *_INDEX constants, so the length must stay 4.
     */
    private I painters[] = new I[4];

    /**
     * Constructs an ILS painter with a <code>PointSymbolPainter</code>
     * for each of the different parts of an ILS record.
     *
     * @see PointSymbolPainter
     */
    public IlsPainter() {
        // Both constructors go through the setters; a null painter is stored unchecked and fails
        // on first use, or immediately here when tracing is on, because its class name is logged.
        setGlidePathPainter(new PointSymbolPainter());
        setLocalizerPainter(new PointSymbolPainter());
        setMarkerPainter(new PointSymbolPainter());
        setDmePainter(new PointSymbolPainter());
    }

    /**
     * Constructs an ILS painter with the specified painters for the different
     * parts of an ILS record.
     *
     * @param aGlidePathPainter  the glide path painter
     * @param aLocalizerPainter  the localizer painter
     * @param aMarkerPainter     the marker painter
     * @param aDMEPainter        the DME painter
     */
    public IlsPainter(I aGlidePathPainter, I aLocalizerPainter,
                      I aMarkerPainter, I aDMEPainter) {
        setGlidePathPainter(aGlidePathPainter);
        setLocalizerPainter(aLocalizerPainter);
        setMarkerPainter(aMarkerPainter);
        setDmePainter(aDMEPainter);
    }

    /**
     * Makes a deep clone of this painter.
     *
     * @return A deep clone of this painter.
     */
    public Object clone() {
        IlsPainter clone = (IlsPainter) super.clone();
        // The array is copied first so the clone does not share it, then each slot is replaced by
        // a clone of its painter; a null slot throws here.
        clone.painters = (I[]) painters.clone();
        for (int i = 0; i < painters.length; i++) {
            clone.painters[i] = (I) painters[i].clone();
        }
        return clone;
    }

    /**
     * Sets the object to be painted. Objects that are not a
     * <code>NavaidRecord</code> are ignored.
     *
     * @param aIlsObject   the ILS record that needs to be painted.
     * @see NavaidRecord
     */
    public void setObject(Object aIlsObject) {
        // Anything that is not a NavaidRecord is ignored and the previous record stays in place.
        if (aIlsObject instanceof NavaidRecord) {
            ils = (NavaidRecord) aIlsObject;
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Setting " + ils + " as the object to be painted ...");
            }
        }
    }

    /**
     * Returns the ILS record that will be painted.
     *
     * @return the set NavaidRecord
     */
    public Object getObject() {
        // Null until a record is set; paint, boundsSFCT and isTouched cast it and call it without
        // checking, so they need a record first.
        return ils;
    }


    /**
     * Paints the ILS at the specified paint mode according the specified
     * view context.
     *
     * @param aGraphics the graphics object used for painting.
     * @param aPaintMode the paint mode.
     * @param aViewContext the view context.
     */
    public void paint(Graphics aGraphics, int aPaintMode, o aViewContext) {
        // Paints the parts of an object if they can be found.
        if (((NavaidRecord) getObject()).getLocation() != null) {
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("  Painting localizer " + ((NavaidRecord) getObject()).getLocation() + " ... ");
            }
            // One painter per part is reused, so setObject must precede every paint call. Painting
            // order is localizer, glide path, markers, DME.
            painters[LOCALIZER_INDEX].setObject(((NavaidRecord) getObject()).getLocation());
            painters[LOCALIZER_INDEX].paint(aGraphics, aPaintMode, aViewContext);
        }
        if (((NavaidRecord) getObject()).getMarker() != null) {
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("  Painting glide path " + ((NavaidRecord) getObject()).getMarker() + " ... ");
            }
            // The glide path painter paints getMarker, and the localizer painter paints
            // getLocation.
            painters[GLIDE_PATH_INDEX].setObject(((NavaidRecord) getObject()).getMarker());
            painters[GLIDE_PATH_INDEX].paint(aGraphics, aPaintMode, aViewContext);

        }
        if (((NavaidRecord) getObject()).getCount() > 0) {
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("  Painting " + ((NavaidRecord) getObject()).getCount() + " markers ... ");
            }
            for (int markerindex = 0; markerindex < ((NavaidRecord) getObject()).getCount(); markerindex++) {
                ShapedObject marker = ((NavaidRecord) getObject()).getSegment(markerindex);
                // One marker painter serves every segment, so each segment is set before it is
                // painted.
                painters[MARKER_INDEX].setObject(marker);
                painters[MARKER_INDEX].paint(aGraphics, aPaintMode, aViewContext);
            }
        }
        if (((NavaidRecord) getObject()).getDmeType() != null) {
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("  Painting DME " + ((NavaidRecord) getObject()).getDmeType() + " ... ");
            }
            painters[DME_INDEX].setObject(((NavaidRecord) getObject()).getDmeType());
            painters[DME_INDEX].paint(aGraphics, aPaintMode, aViewContext);
        }
    }

    /**
     * Computes the painter's bounding box for the specified view context as the union
     * of the bounds of the parts of the ILS.
     *
     * @param aGraphics   the graphics that is used for painting.
     * @param aPaintMode  the paint mode.
     * @param aViewContext the view context.
     * @param aDestination the destination bounds, which receive the result.
     */
    private m glidePathBounds = new aq();
    private m localizerBounds = new aq();
    private m markerBounds = new aq();
    private m dmeBounds = new aq();
    private m markerUnionBounds = new aq();

    public void boundsSFCT(Graphics aGraphics, int aPaintMode, o aViewContext, m aDestination) throws aL {
        // Counts the parts found so far; the first part found overwrites aDestination, later ones
        // are unioned into it. With no parts, aDestination is left untouched.
        int counter = 0;
        // Collects the bounds of the parts of an object if they can be found.
        if (((NavaidRecord) getObject()).getMarker() != null) {
            painters[GLIDE_PATH_INDEX].setObject(((NavaidRecord) getObject()).getMarker());
            painters[GLIDE_PATH_INDEX].boundsSFCT(aGraphics, aPaintMode, aViewContext, glidePathBounds);
            accumulateBounds(aDestination, glidePathBounds, counter++);
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Glide path Bounds in boundsSFCT = " + glidePathBounds);
            }
        }
        if (((NavaidRecord) getObject()).getLocation() != null) {
            painters[LOCALIZER_INDEX].setObject(((NavaidRecord) getObject()).getLocation());
            painters[LOCALIZER_INDEX].boundsSFCT(aGraphics, aPaintMode, aViewContext, localizerBounds);
            accumulateBounds(aDestination, localizerBounds, counter++);
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Localizer Bounds in boundsSFCT = " + localizerBounds);
            }
        }
        if (((NavaidRecord) getObject()).getCount() > 0) {
            // Marker bounds start from segment 0 and are unioned with each later segment: with
            // three segments, 1 and 2 are added to the bounds of 0.
            ShapedObject marker = ((NavaidRecord) getObject()).getSegment(0);
            painters[MARKER_INDEX].setObject(marker);
            painters[MARKER_INDEX].boundsSFCT(aGraphics, aPaintMode, aViewContext, markerBounds);
            for (int markerindex = 1; markerindex < ((NavaidRecord) getObject()).getCount(); markerindex++) {
                marker = ((NavaidRecord) getObject()).getSegment(markerindex);
                painters[MARKER_INDEX].setObject(marker);
                painters[MARKER_INDEX].boundsSFCT(aGraphics, aPaintMode, aViewContext, markerUnionBounds);
                markerBounds.setTo2DUnion(markerUnionBounds);
            }
            accumulateBounds(aDestination, markerBounds, counter++);
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Marker Bounds in boundsSFCT = " + markerBounds);
            }
        }
        if (((NavaidRecord) getObject()).getDmeType() != null) {
            painters[DME_INDEX].setObject(((NavaidRecord) getObject()).getDmeType());
            painters[DME_INDEX].boundsSFCT(aGraphics, aPaintMode, aViewContext, dmeBounds);
            // No increment here because no part is accumulated after DME.
            accumulateBounds(aDestination, dmeBounds, counter);
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("DME Bounds in boundsSFCT = " + dmeBounds);
            }
        }
        if (sLogger.isTraceEnabled()) {
            sLogger.trace("Resulting Bounds in boundsSFCT = " + aDestination);
        }
    }

    /**
     * Checks whether a screen coordinate is touching this painter with a
     * specified viewcontext and a specified paint mode
     *
     * @param aGraphics the graphics object used for painting.
     * @param aPaintMode the paint mode.
     * @param aViewContext the view context.
     * @return <code>true</code> if the screen coordinate is touching
     *         this painter; <code>false</code> otherwise.
     */
    public boolean isTouched(Graphics aGraphics, int aPaintMode, o aViewContext) {
        // Touch checks run in the order glide path, localizer, markers, DME, and stop at the first
        // hit.
        if (((NavaidRecord) getObject()).getMarker() != null) {
            painters[GLIDE_PATH_INDEX].setObject(((NavaidRecord) getObject()).getMarker());
            // Check if the screen coordinates touch one of the parts of the ILS to be painted
            if (painters[GLIDE_PATH_INDEX].isTouched(aGraphics, aPaintMode, aViewContext)) {
                return true;
            }
        }
        if (((NavaidRecord) getObject()).getLocation() != null) {
            painters[LOCALIZER_INDEX].setObject(((NavaidRecord) getObject()).getLocation());
            // Check if the screen coordinates touch one of the parts of the ILS to be painted
            if (painters[LOCALIZER_INDEX].isTouched(aGraphics, aPaintMode, aViewContext)) {
                return true;
            }
        }
        if (((NavaidRecord) getObject()).getCount() > 0) {
            for (int markerindex = 0; markerindex < ((NavaidRecord) getObject()).getCount(); markerindex++) {
                ShapedObject segment = ((NavaidRecord) getObject()).getSegment(markerindex);
                painters[MARKER_INDEX].setObject(segment);
                // Check if the screen coordinates touch one of the parts of the ILS to be painted
                if (painters[MARKER_INDEX].isTouched(aGraphics, aPaintMode, aViewContext)) {
                    if (sLogger.isTraceEnabled())
                        sLogger.trace("Marker set containing " + ((NavaidRecord) getObject()).getCount() + " markers is touched.");
                    return true;
                }
            }
        }
        if (((NavaidRecord) getObject()).getDmeType() != null) {
            painters[DME_INDEX].setObject(((NavaidRecord) getObject()).getDmeType());
            // Check if the screen coordinates touch one of the parts of the ILS to be painted
            if (painters[DME_INDEX].isTouched(aGraphics, aPaintMode, aViewContext)) {
                return true;
            }
        }
        if (sLogger.isTraceEnabled()) {
            sLogger.trace("None of the ILS component objects is touched");
        }
        return false;
    }

    /**
     * Sets the glide path painter.
     *
     * @param aGlidePathPainter    the glide path painter
     */
    public void setGlidePathPainter(I aGlidePathPainter) {
        // The array slot is replaced; the next paint, bounds or touch call uses the new painter.
        painters[GLIDE_PATH_INDEX] = aGlidePathPainter;
        if (sLogger.isTraceEnabled()) {
            sLogger.trace("Glide path painter has been set to " + aGlidePathPainter.getClass().getName());
        }
    }

    /**
     * Sets the localizer painter.
     *
     * @param aLocalizerPainter    the ILS localizer painter
     */
    public void setLocalizerPainter(I aLocalizerPainter) {
        painters[LOCALIZER_INDEX] = aLocalizerPainter;
        if (sLogger.isTraceEnabled()) {
            sLogger.trace("Localizer painter has been set to " + aLocalizerPainter.getClass().getName());
        }
    }

    /**
     * Sets the marker icon(s) painter.
     *
     * @param aMarkerPainter   the marker icon(s) painter
     */
    public void setMarkerPainter(I aMarkerPainter) {
        painters[MARKER_INDEX] = aMarkerPainter;
        if (sLogger.isTraceEnabled()) {
            sLogger.trace("Marker painter has been set to " + aMarkerPainter.getClass().getName());
        }
    }

    /**
     * Sets the dme painter.
     *
     * @param aDmePainter  the DME painter
     */
    public void setDmePainter(I aDmePainter) {
        painters[DME_INDEX] = aDmePainter;
        if (sLogger.isTraceEnabled()) {
            sLogger.trace("DME painter has been set to " + aDmePainter.getClass().getName());
        }
    }

    /**
     * Returns the glide path painter.
     *
     * @return the glide path painter
     */
    public I getGlidePathPainter() {
        return painters[GLIDE_PATH_INDEX];
    }

    /**
     * Returns the localizer painter.
     *
     * @return the localizer painter
     */
    public I getLocalizerPainter() {
        return painters[LOCALIZER_INDEX];
    }

    /**
     * Returns the marker(s) painter.
     *
     * @return the marker(s) painter
     */
    public I getMarkerPainter() {
        return painters[MARKER_INDEX];
    }

    /**
     * Returns the DME painter.
     *
     * @return the DME painter
     */
    public I getDmePainter() {
        return painters[DME_INDEX];
    }

    private void accumulateBounds(m aDestinationBounds, com.luciad.shape.i aSourceBounds, int aBBoxNumber) {
        // The first part's bounds replace whatever aDestination held before; later parts grow it
        // by union.
        if (aBBoxNumber == 0) {
            aDestinationBounds.move2D(aSourceBounds.getLocation());
            aDestinationBounds.setHeight(aSourceBounds.getHeight());
            aDestinationBounds.setWidth(aSourceBounds.getWidth());
        } else {
            aDestinationBounds.setTo2DUnion(aSourceBounds);
        }
    }
}
