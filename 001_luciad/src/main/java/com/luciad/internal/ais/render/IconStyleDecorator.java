package com.luciad.internal.ais.render;

import com.luciad.gui.m;
import com.luciad.view.lightspeed.k.L;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.j;
import com.luciad.view.lightspeed.k.e;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every L style gets a copy whose icon is wrapped in a halo. All other styles pass through
 * unchanged. Order is kept before the list goes to the delegate.
 */
class IconStyleDecorator extends j {
  final ExtrusionStyler owner;

  IconStyleDecorator(ExtrusionStyler owner, h delegate) {
    super(delegate);
    this.owner = owner;
  }

  @Override
  public h styles(List<? extends e> styles) {
    ArrayList result = new ArrayList();
    Iterator iterator = styles.iterator();

    while (iterator.hasNext()) {
      e style = (e) iterator.next();
      if (style instanceof L) {
        // The icon must be an m; any other icon type makes this cast throw.
        m icon = (m) ((L) style).getIcon();
        // Wrap each icon with a translucent grey halo.
        ResizableHaloIcon haloIcon = new ResizableHaloIcon(icon, new Color(0.7F, 0.7F, 0.7F, 0.4F), 1);
        L iconStyle = (L) style;
        // Only the entry placed in the result list changes; the caller's list is never modified.
        style = iconStyle.fgq().aj(haloIcon).eUw();
      }

      result.add(style);
    }

    return super.styles(result);
  }
}
