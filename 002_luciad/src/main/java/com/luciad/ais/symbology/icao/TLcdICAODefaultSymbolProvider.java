package com.luciad.ais.symbology.icao;

import com.luciad.ais.gui.TLcdAWTImageIcon;
import com.luciad.ais.model.aerodrome.ILcdAerodrome;
import com.luciad.ais.model.aerodrome.ILcdArrestingGear;
import com.luciad.ais.model.aerodrome.ILcdHelipad;
import com.luciad.ais.model.aerodrome.type.TLcdAerodromeType;
import com.luciad.ais.model.airspace.ILcdAirspace;
import com.luciad.ais.model.navaid.ILcdDME;
import com.luciad.ais.model.navaid.ILcdGlidePath;
import com.luciad.ais.model.navaid.ILcdLocalizer;
import com.luciad.ais.model.navaid.ILcdMarker;
import com.luciad.ais.model.navaid.ILcdNDB;
import com.luciad.ais.model.navaid.ILcdTACAN;
import com.luciad.ais.model.navaid.ILcdVOR;
import com.luciad.ais.model.navaid.ILcdWayPoint;
import com.luciad.ais.model.navaid.type.TLcdNavaidType;
import com.luciad.ais.model.obstacle.ILcdObstacle;
import com.luciad.ais.model.parachutejumparea.ILcdParachuteJumpArea;
import com.luciad.ais.model.service.ILcdLocationBasedService;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.gui.ILcdIcon;
import com.luciad.gui.ILcdObjectIconProvider;
import com.luciad.internal.ais.symbology.icao.TLinICAODefaultSymbolProvider;
import com.luciad.util.ILcdFeatured;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * <p>ILcdObjectIconProvider implementation that can be used to paint objects of
 * all kinds with ICAO icons.</p>
 */
public class TLcdICAODefaultSymbolProvider implements ILcdObjectIconProvider {

  /**
   * -1 means unset. It is only consulted when no navaid type expression is set and the object is
   * an ILcdFeatured.
   */
  @Deprecated
  private int navaidTypeIndex = -1;
  private ILcdDataObjectExpression navaidTypeExpression;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();
  /**
   * Maps each vector icon to its rasterized copy. The soft references let the garbage collector
   * drop raster images when memory is short, and entries are rebuilt on demand. The whole cache is
   * emptied when the size or color changes.
   */
  private Hashtable<ILcdIcon, SoftReference<ILcdIcon>> iconCache = new Hashtable<ILcdIcon, SoftReference<ILcdIcon>>();
  private boolean paintVectorIcons = true;
  private TLinICAODefaultSymbolProvider symbolProvider = new TLinICAODefaultSymbolProvider();

  /**
   * Indicate the index where the navaid type can be found.
   *
   * @param aIndex the index of the navaid type.
   * @deprecated Use {@link #setNavaidTypeExpression(String)} instead.
   */
  @Deprecated
  public void setNavaidTypeIndex(int aIndex) {
    navaidTypeIndex = aIndex;
  }

  /**
   * An expression that returns the navaid type.
   * <p>
   * When no expression is specified, the deprecated navaid type index is used, if one is set.
   *
   * @param aExpression The expression to determine the navaids type from, or {@code null} to remove the expression.
   */
  public void setNavaidTypeExpression(String aExpression) {
    // The expression is compiled once here rather than on every icon lookup. With null, the
    // deprecated index is used again.
    navaidTypeExpression = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Returns the icon that is appropriate for the given input object.
   * The icons are obtained from the internal ICAO symbol provider, based on
   * the input object for which they need to be rendered.
   *
   * @param aObject the input object.
   * @return the icon used to paint the object, or the default icon
   * if this provider does not know how to paint the given object
   */
  @Override
  public ILcdIcon getIcon(Object aObject) {
    // Null objects get the default icon without any type dispatch or rasterization.
    if (aObject == null) {
      return symbolProvider.getDefaultIcon();
    }
    if (isPaintVectorIcons()) {
      return getVectorIcon(aObject);
    } else {
      return getRasterIcon(aObject);
    }
  }


  /**
   * Sets the painting size of the ICAO symbols.
   * The new size takes effect next time a symbol is rasterized.
   *
   * @param aSize the new size in pixels for the icons that will be created by this painter.
   */
  public void setIconSize(int aSize) {
    // The cache is cleared only on a real size change, so repeated calls with the same size keep
    // the cached rasters.
    if (getIconSize() != aSize) {
      iconCache.clear();
    }
    symbolProvider.setIconSize(aSize);
  }

  /**
   * Gets the painting size of the ICAO symbols.
   *
   * @return the size in pixels of the icons that are being created by this painter.
   */
  public int getIconSize() {
    return symbolProvider.getIconSize();
  }

  /**
   * Always true, because getIcon falls back to the default icon for any object, including null.
   */
  public boolean canGetIcon(Object aObject) {
    return true;
  }

  /**
   * Returns the icon that is appropriate for the given input object.
   * The icons are obtained from the internal ICAO symbol provider, based on
   * the input object for which they need to be rendered.
   *
   * @param aObject the object for which an icon is needed.
   * @return the icon that is appropriate for the object.
   */
  public ILcdIcon getVectorIcon(Object aObject) {
    // The instanceof checks run in this order and the first match wins. An object implementing
    // several of these interfaces gets the earliest icon; for example, an ILcdDME never reaches
    // the VOR branch.
    if (aObject instanceof ILcdAerodrome) {
      // Aerodromes of any other type fall through to the default icon at the end of the method.
      if (((ILcdAerodrome) aObject).getAerodromeType() == TLcdAerodromeType.AIRPORT ||
          ((ILcdAerodrome) aObject).getAerodromeType() == TLcdAerodromeType.AIRPORT_HELIPORT) {
        return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.CIVIL_AERODROME);
      } else if (((ILcdAerodrome) aObject).getAerodromeType() == TLcdAerodromeType.HELIPORT) {
        return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.HELIPORT);
      }
    } else if (aObject instanceof ILcdHelipad) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.HELIPAD);
    } else if (aObject instanceof ILcdWayPoint) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.DESIGNATED_POINT);
    } else if (aObject instanceof ILcdDME) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.DME);
    } else if (aObject instanceof ILcdMarker) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.MARKER);
    } else if (aObject instanceof ILcdGlidePath) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.GLIDE_PATH);
    } else if (aObject instanceof ILcdLocalizer) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.LOCALIZER);
    } else if (aObject instanceof ILcdNDB) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.NDB);
    } else if (aObject instanceof ILcdTACAN) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.TACAN);
    } else if (aObject instanceof ILcdVOR) {
      Object type;
      if (navaidTypeExpression != null) {
        // Here the VOR must also be an ILcdDataObject, or the cast throws ClassCastException.
        type = navaidTypeExpression.evaluate(expressionLanguage.createContext((ILcdDataObject) aObject));
      } else if (navaidTypeIndex > -1 && aObject instanceof ILcdFeatured) {
        ILcdFeatured featured = (ILcdFeatured) aObject;
        type = featured.getFeature(navaidTypeIndex);
      } else {
        // No expression or usable index: the type is unknown and a plain VOR icon is used.
        type = null;
      }
      // Compared by identity against the TLcdNavaidType constants. Any other value, including
      // null, gives the plain VOR icon.
      if (type == TLcdNavaidType.VOR_DME) {
        return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.VORDME);
      } else if (type == TLcdNavaidType.VORTAC) {
        return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.VORTAC);
      } else {
        return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.VOR);
      }
    } else if (aObject instanceof ILcdParachuteJumpArea) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.PARACHUTE_JUMP_AREA);
    } else if (aObject instanceof ILcdAirspace) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.AIRSPACE_POINT);
    } else if (aObject instanceof ILcdArrestingGear) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.ARRESTING_GEAR);
    } else if (aObject instanceof ILcdObstacle) {
      if (((ILcdObstacle) aObject).isLighted()) {
        return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.LIGHTED_OBSTACLE);
      } else {
        return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.OBSTACLE);
      }
    } else if (aObject instanceof ILcdLocationBasedService) {
      return symbolProvider.getIcon(TLinICAODefaultSymbolProvider.SymbolType.COMMUNICATION);
    }
    return symbolProvider.getDefaultIcon();
  }


  /**
   * Returns the raster Icon that is appropriate for the given input object.
   * This method will rasterize the Icon, according to the icon size as retrieved by getIconSize().
   */
  private ILcdIcon getRasterIcon(Object aObject) {
    ILcdIcon vector_icon = getVectorIcon(aObject);
    // Guarantees a non-null key for the cache lookup below.
    if (vector_icon == null) {
      vector_icon = symbolProvider.getDefaultIcon();
    }

    SoftReference<ILcdIcon> image_icon_reference = iconCache.get(vector_icon);
    // Rasterize again when there is no entry, when the soft reference was cleared, or when the
    // cached image's dimensions no longer match the vector icon, as happens after an icon size
    // change.
    ILcdIcon cached_icon = image_icon_reference != null ? image_icon_reference.get() : null;
    if (cached_icon == null
        || cached_icon.getIconHeight() != vector_icon.getIconHeight()
        || cached_icon.getIconWidth() != vector_icon.getIconWidth()) {
      ILcdIcon image_icon = rasterize(vector_icon);
      image_icon_reference = new SoftReference<ILcdIcon>(image_icon);
      iconCache.put(vector_icon, image_icon_reference);
      return image_icon;
    }
    return cached_icon;
  }

  /**
   * Sets the icon returned when no object-specific icon is defined.
   *
   * @param aIcon the icon to be set
   */
  public void setDefaultIcon(ILcdIcon aIcon) {
    symbolProvider.setDefaultIcon(aIcon);
  }

  /**
   * Method that tells the navaid painter what color to draw the symbol in.
   *
   * @param aColor Color specifier.
   */
  public void setColor(Color aColor) {
    symbolProvider.setColor(aColor);
    // Cached raster images have the previous color painted into them, so they are dropped.
    iconCache.clear();
  }

  /**
   * Method that tells what color the painter will paint the symbol in.
   *
   * @return Color object.
   */
  public Color getColor() {
    return symbolProvider.getColor();
  }


  public boolean isPaintVectorIcons() {
    return paintVectorIcons;
  }

  public void setPaintVectorIcons(boolean aPaintVectorIcons) {
    // Switching between vector and raster leaves the raster cache untouched.
    paintVectorIcons = aPaintVectorIcons;
  }

  private TLcdAWTImageIcon rasterize(ILcdIcon aIcon) {
    // ARGB keeps the area around the symbol transparent. For example, a 16 by 16 icon gives a 16
    // by 16 image with the icon painted from its top-left corner.
    BufferedImage buffered_image = new BufferedImage(aIcon.getIconWidth(),
                                                     aIcon.getIconHeight(),
                                                     BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = buffered_image.createGraphics();
    // No component is passed, so the vector icon must be able to paint without one.
    try {
      aIcon.paintIcon(null, g2d, 0, 0);
    } finally {
      g2d.dispose();
    }

    TLcdAWTImageIcon result = new TLcdAWTImageIcon();
    result.setImage(buffered_image);
    return result;
  }
}
