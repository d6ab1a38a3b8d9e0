package com.luciad.ais.view.gxy.painter;

import com.luciad.ais.symbology.icao.TLcdICAODefaultSymbolProvider;
import com.luciad.gui.ILcdIcon;
import com.luciad.gui.ILcdObjectIconProvider;
import com.luciad.gui.TLcdSymbol;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.painter.TLcdGXYIconPainter;

import java.awt.Color;

/**
 * An ILcdGXYPainter that uses TLcdICAODefaultSymbolProvider instances to determine the icons that
 * represent the object to paint.
 * This class yields non-representative icons. It serves solely as a convenient default mechanism for painting
 * AIS objects.
 */
public class TLcdGXYAISIconProviderPainter extends TLcdGXYIconPainter {

  /**
   * Not final because setClassTraceOn swaps this logger. It is static, so the change applies to
   * every instance of this painter.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdGXYAISIconProviderPainter.class.getName());

  private ILcdObjectIconProvider iconProvider;
  private ILcdObjectIconProvider selectionIconProvider;
  private ILcdObjectIconProvider snapIconProvider;

  /**
   * Creates a new <code>TLcdGXYAISIconProviderPainter</code>
   */
  public TLcdGXYAISIconProviderPainter() {
    // Normal icons come from a black ICAO provider. The selection provider is red and the snap
    // provider yellow, so the three states differ by colour.
    iconProvider = new TLcdICAODefaultSymbolProvider();
    ((TLcdICAODefaultSymbolProvider) iconProvider).setColor(Color.black);

    selectionIconProvider = new TLcdICAODefaultSymbolProvider();
    ((TLcdICAODefaultSymbolProvider) selectionIconProvider).setColor(Color.red);
    ((TLcdICAODefaultSymbolProvider) selectionIconProvider).setDefaultIcon(new TLcdSymbol(3, 5, Color.red, Color.red));

    snapIconProvider = new TLcdICAODefaultSymbolProvider();
    ((TLcdICAODefaultSymbolProvider) snapIconProvider).setColor(Color.yellow);
  }

  /**
   * Indicates whether the tracing is on or off for this class.
   */
  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Sets the trace flag to the given boolean value.
   */
  public static void setClassTraceOn(boolean aClassTraceOn) {
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  /**
   * Sets the icon provider which provides the icon for the object to paint.
   *
   * @param anIconProvider the icon provider which provides the normal icon for the object to paint.
   */
  public void setIconProvider(ILcdObjectIconProvider anIconProvider) {
    iconProvider = anIconProvider;
  }

  /**
   * Sets the icon provider which provides the icon for the object to paint in
   * those cases where the object is (being) selected.
   *
   * @param aSelectionIconProvider the icon provider which provides the selection icon for the object to paint.
   */
  public void setSelectionIconProvider(ILcdObjectIconProvider aSelectionIconProvider) {
    selectionIconProvider = aSelectionIconProvider;
  }

  /**
   * Sets the icon provider which provides the icon for this object in those cases
   * where it is highlighted to indicate it can be snapped to.
   *
   * @param aSnapIconProvider the icon provider which provides the snap icon for the object to paint.
   */
  public void setSnapIconProvider(ILcdObjectIconProvider aSnapIconProvider) {
    snapIconProvider = aSnapIconProvider;
  }

  /**
   * Gets the icon provider which provides the normal icon for the object to paint.
   *
   * @return the icon provider which provides the normal icon for the object to paint.
   */
  public ILcdObjectIconProvider getIconProvider() {
    return iconProvider;
  }

  /**
   * Gets the icon provider which provides the selection icon for the object to paint.
   *
   * @return the icon provider which provides the selection icon for the object to paint.
   */
  public ILcdObjectIconProvider getSelectionIconProvider() {
    return selectionIconProvider;
  }

  /**
   * Gets the icon provider which provides the icon for this object in those cases
   * where it is highlighted to indicate it can be snapped to.
   *
   * @return the icon provider which provides the snap icon for the object to paint.
   */
  public ILcdObjectIconProvider getSnapIconProvider() {
    return snapIconProvider;
  }

  /**
   * Sets the object to be painted and looks up its normal, selection and snap icons
   * from the icon providers.
   *
   * @param obj the object to be painted.
   *
   * @see com.luciad.view.gxy.ALcdGXYPainter#setObject(Object)
   */
  @Override
  public void setObject(Object obj) {
    // Must run first, because the lookups below read the object back through getObject().
    super.setObject(obj);
    // Lookups run in the order normal, selection, snap. If one throws IllegalArgumentException,
    // all three icons are cleared, so no icon of the previous object is painted. The exception is
    // only logged, and only while tracing.
    try {
      ILcdIcon icon;
      icon = iconProvider.getIcon(getObject());
      super.setIcon(icon);
      icon = selectionIconProvider.getIcon(getObject());
      super.setSelectionIcon(icon);
      icon = snapIconProvider.getIcon(getObject());
      super.setSnapIcon(icon);
    }
    catch (IllegalArgumentException aException) {
      super.setIcon(null);
      super.setSelectionIcon(null);
      super.setSnapIcon(null);
      // Icons couldn't be found for the point to paint.
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("paint: Could not find icon for point to paint.");
        sLogger.trace("Exception", aException);
      }
    }
  }
}
