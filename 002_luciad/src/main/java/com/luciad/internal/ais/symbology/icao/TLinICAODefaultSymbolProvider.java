/*
 * Supplies map icons for ICAO aeronautical symbol types, loading each from a vector icon resource
 * the first time it is asked for and keeping it in a cache per provider. getIcon sends a
 * SymbolType through getOrCreateIcon, which builds the icon with createIcon, colors it once at
 * creation and resizes it to the current size on every request; any other object gets the default
 * icon. Color and size are shared state: setColor recolors every cached icon at once, while
 * setIconSize reaches each type only on its next getIcon. Cached icons are shared instances, so
 * callers see these changes on icons they already hold.
 */
package com.luciad.internal.ais.symbology.icao;

import com.luciad.gui.ILcdIcon;
import com.luciad.gui.ILcdObjectIconProvider;
import com.luciad.gui.ILcdResizeableIcon;
import com.luciad.gui.TLcdSymbol;
import com.luciad.gui.TLcdVectorIcon;
import com.luciad.internal.view.ILinMonochromeIcon;
import com.luciad.internal.view.TLinVectorIcon;
import com.luciad.internal.view.TLinVectorIconDecoder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.IOException;
import java.util.Hashtable;

public class TLinICAODefaultSymbolProvider implements ILcdObjectIconProvider {

  // default ICON and size
  private ILcdIcon defaultIcon = new TLcdSymbol(3, 5, Color.black, Color.black);
  private static final int DEFAULT_SIZE = 17;

  public enum SymbolType {
    CIVIL_AERODROME,
    ABANDONED_OR_CLOSED_AERODROME, // aerodrome that is not in use
    MILITARY_AERODROME,
    JOINT_CIVIL_MILITARY_AERODROME,
    HELIPORT,
    HELIPAD,
    DESIGNATED_POINT,
    DME,
    MARKER,
    NDB,
    TACAN,
    VOR,
    LOCALIZER,
    GLIDE_PATH,
    PARACHUTE_JUMP_AREA,
    AIRSPACE_POINT,
    ARRESTING_GEAR, // arresting gear system
    /**
     * Icon for ICAO obstacle symbology
     */
    OBSTACLE,
    /**
     * Icon for ICAO lighted obstacle symbology
     */
    LIGHTED_OBSTACLE,
    /**
     * Icon for ICAO Communication symbology
     */
    COMMUNICATION,
    /**
     * Icon for ICAO VORDME symbology
     */
    VORDME,
    /**
     * Icon for ICAO VORTAC symbology
     */
    VORTAC,
    /**
     * Icon for ICAO ground light symbology
     */
    GROUND_LIGHT
  }

  /**
   * Holds at most one icon per symbol type; entries are reused and changed in place by later color
   * and size changes rather than replaced.
   */
  private transient Hashtable<SymbolType, ILcdIcon> iconCache = new Hashtable<SymbolType, ILcdIcon>();

  private int iconSize = DEFAULT_SIZE;
  private Color color = Color.BLACK;

  /**
   * Any object that is not a SymbolType, null included, falls back to the default icon, which is
   * why canGetIcon answers true for everything.
   */
  public ILcdIcon getIcon(Object aObject) {
    if (aObject instanceof SymbolType) {
      SymbolType symbolType = (SymbolType) aObject;

      ILcdIcon icon = getOrCreateIcon(symbolType);
      if (icon != null) {
        return icon;
      }
    }
    return defaultIcon;
  }

  private ILcdIcon getOrCreateIcon(SymbolType aSymbolType) {
    ILcdIcon icon = iconCache.get(aSymbolType);
    if (icon == null) {
      // Create a new icon
      icon = createIcon(aSymbolType);
      // Color is applied only when the icon is first built; later color changes reach cached icons
      // through setColor instead.
      applyColor(icon, color);
    }
    if (icon != null) {
      // Runs on every request, not only at creation, which is how a new icon size reaches icons
      // already cached: after setIconSize(24), a cached 17-pixel icon is resized on its next
      // lookup.
      applySize(icon, iconSize, iconSize);
    }
    iconCache.put(aSymbolType, icon);
    return icon;
  }


  public void setIconSize(int aSize) {
    iconSize = aSize;
  }

  public int getIconSize() {
    return iconSize;
  }

  public boolean canGetIcon(Object aObject) {
    return true;
  }

  public void setDefaultIcon(ILcdIcon aIcon) {
    defaultIcon = aIcon;
  }

  public ILcdIcon getDefaultIcon() {
    return defaultIcon;
  }

  public void setColor(Color aColor) {
    color = aColor;
    // Update all current icons
    for (ILcdIcon vectorIcon : iconCache.values()) {
      applyColor(vectorIcon, aColor);
    }
  }

  public Color getColor() {
    return color;
  }

  /**
   * Sets the icon foreground color.
   *
   * @param aIcon the {@link ILcdIcon} to change
   * @param aColor the new color
   */
  private void applyColor(ILcdIcon aIcon, Color aColor) {
    // Icons of any other kind keep their own colors.
    if (aIcon instanceof ILinMonochromeIcon) {
      ((ILinMonochromeIcon) aIcon).setForegroundColor(aColor);
    } else if (aIcon instanceof TLcdVectorIcon) {
      ((TLcdVectorIcon) aIcon).changeLineColors(aColor);
    }
  }

  /**
   * Sets the icon size.
   * <p/>
   * If the size of the provided icon is different from the provided size, the icon size will be set
   * to the new size. However, only ILcdResizeableIcons can change their size. All other icons will
   * not be changed.
   *
   * @param aIcon the icon to resize
   * @param aWidth the new width of the icon
   * @param aHeight the new height of the icon
   */
  private void applySize(ILcdIcon aIcon, int aWidth, int aHeight) {
    if (aIcon.getIconWidth() != aWidth || aIcon.getIconHeight() != aHeight) {
      // Icons that are not resizable keep their own size; for the rest, width is set before
      // height.
      if (aIcon instanceof ILcdResizeableIcon) {
        ((ILcdResizeableIcon) aIcon).setIconWidth(aWidth);
        ((ILcdResizeableIcon) aIcon).setIconHeight(aHeight);
      }
    }
  }

  private ILcdIcon createIcon(SymbolType aSymbolType) {
    try {
      // Each symbol type maps to one icon resource, and every constant has a case here. Two types
      // are decoded into ResizableMonochromeVectorIcon so they are colored through the monochrome
      // foreground interface; the rest are TLcdVectorIcon instances colored via changeLineColors.
      switch (aSymbolType) {
      case CIVIL_AERODROME: {
        return new TLcdVectorIcon("icons/airport_civil.ims");
      }
      case HELIPORT: {
        return new TLcdVectorIcon("icons/heliport.ims");
      }
      case MILITARY_AERODROME: {
        return new TLcdVectorIcon("icons/airport_military.ims");
      }
      case JOINT_CIVIL_MILITARY_AERODROME: {
        return new TLcdVectorIcon("icons/airport_civil_military.ims");
      }
      case HELIPAD: {
        return new TLcdVectorIcon("icons/helipad.ims");
      }
      case DESIGNATED_POINT: {
        return new TLcdVectorIcon("icons/designated_point.ims");
      }
      case DME: {
        return new TLcdVectorIcon("icons/dme.ims");
      }
      case MARKER: {
        return new TLcdVectorIcon("icons/marker.ims");
      }
      case NDB: {
        return new TLcdVectorIcon("icons/ndb.ims");
      }
      case TACAN: {
        return new TLcdVectorIcon("icons/tacan.ims");
      }
      case VOR: {
        return new TLcdVectorIcon("icons/vor.ims");
      }
      case LOCALIZER: {
        return new TLcdVectorIcon("icons/localizer.ims");
      }
      case GLIDE_PATH: {
        return new TLcdVectorIcon("icons/glidepath.ims");
      }
      case PARACHUTE_JUMP_AREA: {
        return new TLcdVectorIcon("icons/parachute_jump_area.ims");
      }
      case AIRSPACE_POINT: {
        return new TLcdVectorIcon("icons/airspace.ims");
      }
      case ARRESTING_GEAR: {
        return new TLcdVectorIcon("icons/arresting_gear.ims");
      }
      case OBSTACLE: {
        return new TLcdVectorIcon("icons/obstacle.ims");
      }
      case LIGHTED_OBSTACLE: {
        return new TLcdVectorIcon("icons/obstacle_lighted.ims");
      }
      case COMMUNICATION: {
        return new TLcdVectorIcon("icons/communications.ims");
      }
      case VORDME: {
        return new TLcdVectorIcon("icons/vordme.ims");
      }
      case VORTAC: {
        return new TLcdVectorIcon("icons/vortac.ims");
      }
      case ABANDONED_OR_CLOSED_AERODROME: {
        return new ResizableMonochromeVectorIcon(new TLinVectorIconDecoder().decode("icons/abandoned_or_closed_aerodrome.ims"));
      }
      case GROUND_LIGHT: {
        return new ResizableMonochromeVectorIcon(new TLinVectorIconDecoder().decode("icons/ground_light.ims"));
      }
      default: {
        return null;
      }
      }
    } catch (IOException e) {
      // A resource that cannot be read surfaces as an unchecked exception from getIcon rather than
      // falling back to the default icon.
      throw new RuntimeException(e);
    }
  }

  /**
   * A resizable monochrome icon based on a vector icon.
   */
  private static class ResizableMonochromeVectorIcon implements ILcdResizeableIcon, ILinMonochromeIcon {

    /**
     * The delegate holds the geometry and is told the line and fill colors; the two color fields
     * only remember what was last set, so their getters return null until then.
     */
    private TLinVectorIcon delegate;
    private Color foregroundColor;
    private Color backgroundColor;

    public ResizableMonochromeVectorIcon(TLinVectorIcon aDelegate) {
      this.delegate = aDelegate;
    }

    public void setIconWidth(int aWidth) {
      // The factor is relative to the current width, so going from 20 to 17 scales the x axis by
      // 0.85 and leaves y unchanged.
      double scale = aWidth / (double) delegate.getIconWidth();
      delegate.setIconWidth(aWidth);
      delegate.applyScale(scale, 1);
      // Set again after scaling so the reported width ends as exactly aWidth, whatever applyScale
      // left it at.
      delegate.setIconWidth(aWidth);
    }

    public void setIconHeight(int aHeight) {
      // Same scheme as setIconWidth, scaling only the y axis.
      double scale = aHeight / (double) delegate.getIconHeight();
      delegate.setIconHeight(aHeight);
      delegate.applyScale(1, scale);
      delegate.setIconHeight(aHeight);
    }

    public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
      delegate.paintIcon(aComponent, aGraphics, aX, aY);
    }

    public int getIconWidth() {
      return delegate.getIconWidth();
    }

    public int getIconHeight() {
      return delegate.getIconHeight();
    }

    public void setForegroundColor(Color aColor) {
      this.foregroundColor = aColor;
      delegate.setLineColor(aColor);
    }

    public Color getForegroundColor() {
      return foregroundColor;
    }

    public void setBackgroundColor(Color aColor) {
      this.backgroundColor = aColor;
      delegate.setFillColor(aColor);
    }

    public Color getBackgroundColor() {
      return backgroundColor;
    }

    public Object clone() {
      try {
        ResizableMonochromeVectorIcon clone = (ResizableMonochromeVectorIcon) super.clone();
        // The delegate is cloned too, so resizing or recoloring the copy leaves the original's
        // geometry untouched; the Color fields are shared, which needs no copy because Color
        // objects cannot be changed.
        clone.delegate = (TLinVectorIcon) delegate.clone();
        return clone;
      } catch (CloneNotSupportedException e) {
        throw new RuntimeException(e);
      }
    }
  }

}
