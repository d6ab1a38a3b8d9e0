package com.luciad.ais.paint;

import com.luciad.ais.symbology.icao.TLcdICAODefaultSymbolProvider;
import com.luciad.gui.az;
import com.luciad.gui.k;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;
import com.luciad.view.gxy.c.ak;

import java.awt.Color;

/**
 * This is a point symbol painter.
 */
public class PointSymbolPainter extends ak {
    private static a sLogger = c.getLogger(PointSymbolPainter.class.getName());
    /**
     * Three providers give the default, the selection and the snap icon for each object.
     */
    private k iconProvider;
    private k selectionIconProvider;
    private k snapIconProvider;

    /**
     * Constructor.
     */
    public PointSymbolPainter() {
        // Defaults: black symbols, red symbols with a red az(3, 5) decoration for selection, and
        // yellow for snapping.
        iconProvider = (new TLcdICAODefaultSymbolProvider());
        ((TLcdICAODefaultSymbolProvider) iconProvider).setColor(Color.black);
        selectionIconProvider = (new TLcdICAODefaultSymbolProvider());
        ((TLcdICAODefaultSymbolProvider) selectionIconProvider).setColor(Color.red);
        ((TLcdICAODefaultSymbolProvider) selectionIconProvider).a(new az(3, 5, Color.red, Color.red));
        snapIconProvider = (new TLcdICAODefaultSymbolProvider());
        ((TLcdICAODefaultSymbolProvider) snapIconProvider).setColor(Color.yellow);

    }

    /**
     * Indicate whther tracing is on or off.
     *
     * @return <code>true</code> if tracing is on; <code>false</code> otherwise.
     */
    public static boolean isClassTraceOn() {
        return sLogger.isTraceEnabled();
    }

    /**
     * Turn trace on or off.  Wether or not messages are written to the logging frameworkis considered by the logging framework itself.
     *
     * @param trace whether tracing should be on or off.
     */
    public static void setClassTraceOn(boolean trace) {
        // The logger is static, so this switches tracing for every instance of the class.
        sLogger = com.luciad.internal.util.logging.a.a(sLogger, trace);
    }

    /**
     * Set the default icon provider for symbol painting.  The default is a TLcdICAODefaultSymbolProvider.
     *
     * @param iconProvider the icon provider.
     */
    public void setIconProvider(k iconProvider) {
        // Icons are fetched from the providers only in setObject, so a new provider takes effect
        // on the next setObject call.
        this.iconProvider = iconProvider;
    }

    /**
     * Set the selected icon provider for symbol painting.  The default is a TLcdICAODefaultSymbolProvider with
     * red symbols.
     *
     * @param selectedIconProvider the icon provider.
     */
    public void setSelectionIconProvider(k selectedIconProvider) {
        this.selectionIconProvider = selectedIconProvider;
    }

    /**
     * Set the snapping icon provider for symbol painting.  The default is a TLcdICAODefaultSymbolProvider with
     * yellow symbols.
     *
     * @param snapIconProvider the icon provider.
     */
    public void setSnapIconProvider(k snapIconProvider) {
        this.snapIconProvider = snapIconProvider;
    }

    /**
     * Get the icon provider for the default icon.
     *
     * @return the icon provider for the default icon.
     */
    public k getIconProvider() {
        return iconProvider;
    }

    /**
     * Get the icon provider for the selected icon.
     *
     * @return the icon provider for the selected icon.
     */
    public k getSelectionIconProvider() {
        return selectionIconProvider;
    }

    /**
     * Get the icon provider for the snap icon.
     *
     * @return the icon provider for the snap icon.
     */
    public k getSnapIconProvider() {
        return snapIconProvider;
    }

    /**
     * Set the object to be painted and take its default, selection and snap icons from the
     * icon providers.
     *
     * @param pObject The object that needs to be painted.
     */
    public void setObject(Object pObject) {
        // The object is set first so that getObject returns it when the providers are asked for
        // icons.
        super.setObject(pObject);
        try {
            super.setIcon(iconProvider.getIcon(getObject()));
            super.setSelectionIcon(selectionIconProvider.getIcon(getObject()));
            super.setSnapIcon(snapIconProvider.getIcon(getObject()));
        } catch (IllegalArgumentException e) {
            super.setIcon(null);
            super.setSelectionIcon(null);
            super.setSnapIcon(null);
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("paint: Could not find icon for point to paint.");
                sLogger.trace("Exception", e);
            }
        }
    }
}
