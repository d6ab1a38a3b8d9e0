/*
 * Wraps a style collector so that, before a list of styles is submitted, each L in it is rebuilt
 * with its icon passed through com.luciad.internal.i.a.C. Other entries pass through unchanged and
 * in their order, and the new list goes to the superclass styles().
 */
package com.luciad.internal.ais.render;

import com.luciad.view.lightspeed.k.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the icon of any icon style with a wrapped variant of that icon.
 */
class IconStyleWrapper extends com.luciad.view.lightspeed.k.c.j {

  final StyleWrapper owner;

  IconStyleWrapper(StyleWrapper aOwner, com.luciad.view.lightspeed.k.c.h aStyle) {
    super(aStyle);
    owner = aOwner;
  }

  @Override
  public com.luciad.view.lightspeed.k.c.h styles(List<? extends com.luciad.view.lightspeed.k.e> aStyles) {
    // Builds a new list, so the caller's list is not modified.
    List<com.luciad.view.lightspeed.k.e> newStyles = new ArrayList<com.luciad.view.lightspeed.k.e>(aStyles.size());
    for (com.luciad.view.lightspeed.k.e style : aStyles) {
      if (style instanceof L) {
        L iconStyle = (L) style;
        // aj receives the wrapped form of the style's current icon.
        style = iconStyle.fgq()
            .aj(com.luciad.internal.i.a.C(iconStyle.getIcon()))
            .eUw();
      }
      newStyles.add(style);
    }
    return super.styles(newStyles);
  }
}
