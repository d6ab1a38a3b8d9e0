/*
 * Maps navaid types to icons loaded from resource paths under icons/, creating each icon on first
 * request and keeping it in a per-type cache. getIcon sends NavaidType objects through the cache
 * and answers any other object with the fallback icon. The current colour is applied when an icon
 * is created and pushed into all cached icons by setColor, while the icon size is reapplied on
 * every lookup, so size changes reach a cached icon only when it is next requested.
 */
package com.luciad.internal.aviation.style.paint;

import com.luciad.gui.az;
import com.luciad.gui.j;
import com.luciad.gui.k;
import com.luciad.gui.m;
import com.luciad.internal.view.C;
import com.luciad.internal.view.r;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Provides the icons for the navaid types.
 */
public class NavaidIconProvider implements k {
  /**
   * Returned for objects that are not NavaidType values.
   */
  private j fallbackIcon = new az(3, 5, Color.BLACK, Color.BLACK);
  private static final int DEFAULT_ICON_SIZE = 17;
  /**
   * One icon per navaid type, created once and reused; later colour and size changes act on these
   * same instances.
   */
  private transient Hashtable<NavaidType, j> iconCache = new Hashtable<NavaidType, j>();
  private int iconSize = DEFAULT_ICON_SIZE;

  private Color color = Color.BLACK;

  /**
   * Returns the icon for the given navaid type, or the fallback icon if there is none.
   */
  @Override
  public j getIcon( Object objectToRepresent ) {
    if ( objectToRepresent instanceof NavaidType ) {
      j t_icon = getCachedIcon( (NavaidType) objectToRepresent );
      if ( t_icon != null ) {
        return t_icon;
      }
      else {
        return fallbackIcon;
      }
    }
    return fallbackIcon;
  }

  private j getCachedIcon( NavaidType type ) {
    j t_icon = iconCache.get( type );
    // Only a newly created icon is coloured here; cached icons already received later colours
    // through setColor.
    if ( t_icon == null ) {
      t_icon = createIcon( type );
      applyColor( t_icon, color );
    }
    if ( t_icon != null ) {
      // Resizing on each lookup lets setIconSize reach cached icons without clearing the cache.
      applySize( t_icon, iconSize, iconSize );
    }
    iconCache.put( type, t_icon );
    return t_icon;
  }

  /**
   * Sets the size for all the icons returned by this provider.
   */
  public void setIconSize( int aSize ) {
    iconSize = aSize;
  }

  /**
   * Returns the size of the icons returned by this provider.
   */
  public int getIconSize() {
    return iconSize;
  }

  /**
   * Always true: getIcon answers any object that is not a NavaidType with the fallback icon.
   */
  public boolean canGetIcon( Object objectToRepresent ) {
    return true;
  }

  /**
   * Sets the icon used when there is no icon for the object.
   */
  public void setFallbackIcon( j fallbackIcon ) {
    this.fallbackIcon = fallbackIcon;
  }

  public j getFallbackIcon() {
    return fallbackIcon;
  }

  /**
   * Sets the color for all icons returned by this provider.
   */
  public void setColor( Color aColor ) {
    // Cached icons are recoloured at once; the fallback icon is not recoloured.
    color = aColor;
    for ( j t_icon : iconCache.values() ) {
      applyColor( t_icon, aColor );
    }
  }

  public Color getColor() {
    return color;
  }

  private void applyColor( j aIcon, Color aColor ) {
    // Only icons that are instances of r are recoloured; others keep their own colours.
    if ( aIcon instanceof r ) {
      ( (r) aIcon ).aK( aColor );
      ( (r) aIcon ).setBackgroundColor( aColor );
    }
  }

  private void applySize( j aIcon, int aWidth, int aHeight ) {
    // Icons already at the requested size are skipped, and only instances of m are resized.
    if ( aIcon.getIconWidth() != aWidth || aIcon.getIconHeight() != aHeight ) {
      if ( aIcon instanceof m ) {
        ( ( m ) aIcon ).nO( aWidth );
        ( ( m ) aIcon ).nP( aHeight );
      }
    }
  }

  private j createIcon( NavaidType aType ) {
    // Each listed type maps to one icon resource; any other type yields null.
    switch ( aType ) {
      case CIVIL_AERODROME: {
        return C.Si( "icons/airport_civil.ims" );
      }
      case ABANDONED_OR_CLOSED_AERODROME:
        return C.Si( "icons/abandoned_or_closed_aerodrome.ims" );
      case MILITARY_AERODROME: {
        return C.Si( "icons/airport_military.ims" );
      }
      case JOINT_CIVIL_MILITARY_AERODROME: {
        return C.Si( "icons/airport_civil_military.ims" );
      }
      case HELIPORT: {
        return C.Si( "icons/heliport.ims" );
      }
      case HELIPAD: {
        return C.Si( "icons/helipad.ims" );
      }
      case DESIGNATED_POINT: {
        return C.Si( "icons/designated_point.ims" );
      }
      case DME: {
        return C.Si( "icons/dme.ims" );
      }
      case MARKER: {
        return C.Si( "icons/marker.ims" );
      }
      case NDB: {
        return C.Si( "icons/ndb.ims" );
      }
      case TACAN: {
        return C.Si( "icons/tacan.ims" );
      }
      case VOR: {
        return C.Si( "icons/vor.ims" );
      }
      case LOCALIZER: {
        return C.Si( "icons/localizer.ims" );
      }
      case GLIDE_PATH: {
        return C.Si( "icons/glidepath.ims" );
      }
      case PARACHUTE_JUMP_AREA: {
        return C.Si( "icons/parachute_jump_area.ims" );
      }
      case AIRSPACE_POINT: {
        return C.Si( "icons/airspace.ims" );
      }
      case ARRESTING_GEAR:
        return C.Si( "icons/arresting_gear.ims" );
      case OBSTACLE:
        return C.Si( "icons/obstacle.ims" );
      case LIGHTED_OBSTACLE:
        return C.Si( "icons/obstacle_lighted.ims" );
      case COMMUNICATION:
        return C.Si( "icons/communications.ims" );
      case VORDME:
        return C.Si( "icons/vordme.ims" );
      case VORTAC:
        return C.Si( "icons/vortac.ims" );
      case GROUND_LIGHT:
        return C.Si( "icons/ground_light.ims" );
      default:
        return null;
    }
  }
}
