package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.aerodrome.AerodromeObject;
import com.luciad.ais.model.aerodrome.RunwayDimensions;
import com.luciad.ais.model.aerodrome.SurfaceObject;
import com.luciad.ais.model.airfield.AirportType;
import com.luciad.ais.model.airspace.AirspaceBoundary;
import com.luciad.ais.model.bounds.Route;
import com.luciad.ais.model.curve.LightableDataObject;
import com.luciad.ais.model.data.AisRecord;
import com.luciad.ais.model.navaid.DataObjectShape;
import com.luciad.ais.model.navaid.DmeStation;
import com.luciad.ais.model.navaid.LocatedObject;
import com.luciad.ais.model.navaid.Navaid;
import com.luciad.ais.model.navaid.NavaidWithDme;
import com.luciad.ais.model.navaid.ShapedObject;
import com.luciad.ais.model.navaid.TacanProvider;
import com.luciad.ais.model.navaid.VorInfo;
import com.luciad.ais.model.navaid.type.DmeType;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.gui.BufferedIcon;
import com.luciad.gui.IconProvider;
import com.luciad.gui.SnapIcon;
import com.luciad.internal.aviation.style.paint.NavaidIconProvider;
import com.luciad.internal.aviation.style.paint.NavaidType;
import com.luciad.util.FeaturedObject;

import java.awt.Color;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * TLcdICAODefaultSymbolProvider provides the default icons used in the AIS
 * application to represent navaids and the like.
 * <h4>Icons</h4>
 * Specifying a compiled expression will turn on querying icons by expression, while
 * specifying a feature index will turn on the use of the featureindex of VorTacan objects.
 *
 * @see SnapIcon
 */
public class TLcdICAODefaultSymbolProvider implements IconProvider {

  private ILcdDataObjectExpression expression;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();
  /**
   * For backwards compatiblity only.
   */
  @Deprecated
  private int featureIndex = -1;

  /**
   * Maps each library icon to a soft reference to its buffered copy, so the garbage collector may
   * drop copies under memory pressure. A dropped copy is rebuilt on the next lookup.
   */
  private Hashtable<SnapIcon, SoftReference<SnapIcon>> iconCache = new Hashtable<SnapIcon, SoftReference<SnapIcon>>();
  private boolean directIcons = true;

  private NavaidIconProvider iconLibrary;

  /**
   * The default constructor.
   */
  public TLcdICAODefaultSymbolProvider() {
    iconLibrary = new NavaidIconProvider();
  }

  /**
   * The index of the feature identifying the VorTacan type.
   * Querying this feature will only be possible for navaids in which this feature
   * is available.
   *
   * @param aFeatureIndex Value of the VorTacan type feature.
   */
  @Deprecated
  public void setFeatureIndex(int aFeatureIndex) {
    featureIndex = aFeatureIndex;
  }

  /**
   * Sets a compiled expression that determines the VORTAC type for the object.
   *
   * @see ILcdDataObjectExpression
   */
  public void setExpression(String aExpression) {
    // Compiled once here rather than on every icon lookup. Passing null falls back to the feature
    // index, or to the plain VOR icon if none is set.
    expression = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }


  @Override
  public SnapIcon getIcon(Object aObject) {
    // Null never reaches the type dispatch and always gets the fallback icon, even in cached mode.
    if ( aObject == null )
      return iconLibrary.getFallbackIcon();

    if (isDirectIcons()) {
      return getIconFor(aObject);
    }
    else {
      return getCachedIcon(aObject);
    }
  }

  public void setIconSize(int aSize) {
    // Cached copies were buffered at the old size, so they are dropped only when the size really
    // changes.
    if ( getIconSize() != aSize ) {
      iconCache.clear();
    }
    iconLibrary.setIconSize(aSize);
  }

  public int getIconSize() {
    return iconLibrary.getIconSize();
  }

  public boolean canGetIcon(Object aObject) {
    return true;
  }

  /**
   * The first matching type wins, so an object implementing several of these types gets the icon
   * of the earliest branch. An aerodrome of any other type falls through to the fallback icon.
   */
  public SnapIcon getIconFor(Object aObject) {
    if (aObject instanceof AerodromeObject) {
      if (((AerodromeObject)aObject).getAerodromeType() == AirportType.AIRPORT || ((AerodromeObject)aObject).getAerodromeType() == AirportType.AIRPORT_HELIPORT)
        return iconLibrary.getIcon(NavaidType.CIVIL_AERODROME);
      if (((AerodromeObject)aObject).getAerodromeType() == AirportType.HELIPORT)
        return iconLibrary.getIcon(NavaidType.HELIPORT);
    }
    else if ( aObject instanceof RunwayDimensions )
      return iconLibrary.getIcon( NavaidType.HELIPAD );
    else if ( aObject instanceof Navaid )
      return iconLibrary.getIcon( NavaidType.DESIGNATED_POINT );
    else if ( aObject instanceof DmeStation )
      return iconLibrary.getIcon( NavaidType.DME );
    else if ( aObject instanceof ShapedObject )
      return iconLibrary.getIcon( NavaidType.MARKER );
    else if ( aObject instanceof DataObjectShape )
      return iconLibrary.getIcon( NavaidType.GLIDE_PATH );
    else if ( aObject instanceof LocatedObject )
      return iconLibrary.getIcon( NavaidType.LOCALIZER );
    else if ( aObject instanceof NavaidWithDme )
      return iconLibrary.getIcon( NavaidType.NDB );
    else if ( aObject instanceof TacanProvider )
      return iconLibrary.getIcon( NavaidType.TACAN );
    else if ( aObject instanceof VorInfo ) {
      Object type;
      // An expression takes precedence over the feature index. Evaluating it requires the object
      // to be an ILcdDataObject.
      if (expression != null) {
        type = expression.evaluate(expressionLanguage.createContext((ILcdDataObject) aObject));
      }
      else if (featureIndex > -1 && aObject instanceof FeaturedObject) {
        type = ((FeaturedObject)aObject).getFeature(featureIndex);
      }
      else {
        type = null;
      }
      // Compared by identity, so only the DmeType constants themselves match. Any other value,
      // including null, gives the plain VOR icon.
      if (type == DmeType.VOR_DME)
        return iconLibrary.getIcon(NavaidType.VORDME);
      if (type == DmeType.VORTAC)
        return iconLibrary.getIcon(NavaidType.VORTAC);
      return iconLibrary.getIcon(NavaidType.VOR);
    }
    else if ( aObject instanceof Route)
      return iconLibrary.getIcon( NavaidType.PARACHUTE_JUMP_AREA );
    else if ( aObject instanceof AirspaceBoundary)
      return iconLibrary.getIcon( NavaidType.AIRSPACE_POINT );
    else if ( aObject instanceof SurfaceObject)
      return iconLibrary.getIcon( NavaidType.ARRESTING_GEAR );
    else if ( aObject instanceof LightableDataObject){
      return ((LightableDataObject) aObject).isLighted() ?
             iconLibrary.getIcon( NavaidType.LIGHTED_OBSTACLE ) :
             iconLibrary.getIcon( NavaidType.OBSTACLE );
    }
    else if ( aObject instanceof AisRecord ) {
      return iconLibrary.getIcon( NavaidType.COMMUNICATION );
    }
    return iconLibrary.getFallbackIcon();
  }

  /**
   * Returns a buffered copy of the library icon, reusing the cached one while it is still
   * reachable and has the same width and height.
   */
  private SnapIcon getCachedIcon(Object aObject) {
    SnapIcon icon = getIconFor(aObject);

    if (icon == null) {
      icon = iconLibrary.getFallbackIcon();
    }

    SoftReference snap = iconCache.get(icon);
    // Read once, so the collector cannot clear it between the checks below.
    SnapIcon snapIcon = snap != null ? (SnapIcon)snap.get() : null;

    // The size check catches cached copies that no longer match the width or height of their
    // library icon.
    if (snapIcon == null ||
        snapIcon.getIconHeight() != icon.getIconHeight() ||
        snapIcon.getIconWidth() != icon.getIconWidth()) {
      snapIcon = BufferedIcon.from(icon);

      snap = new SoftReference<SnapIcon>(snapIcon);

      iconCache.put(
          icon, snap);
    }

    return snapIcon;
  }

  /**
   * Sets the icon to be used when no other can be found to represent the object.
   *
   * @param aIcon the default icon.
   */
  public void setDefaultIcon(SnapIcon aIcon) {
    iconLibrary.setFallbackIcon(aIcon);
  }

  /**
   * Sets the color of the icons of this provider.
   *
   * @param aColor a color.
   */
  public void setColor(Color aColor) {
    iconLibrary.setColor(aColor);
    // Cached copies carry the old color, so the cache is always cleared here, unlike in
    // setIconSize.
    iconCache.clear();
  }

  /**
   * Returns the color of the icons of this provider.
   *
   * @return aColor a color.
   */
  public Color getColor() {
    return iconLibrary.getColor();
  }

  /** @return true if icons are returned directly from the icon library, false if converted icons are cached. */
  public boolean isDirectIcons() {
    return directIcons;
  }

  /** Set to true if icons should be returned directly from the icon library, false if converted icons should be cached. */
  public void setDirectIcons(boolean aDirectIcons) {
    directIcons = aDirectIcons;
  }
}
