package com.luciad.internal.ais.render;

import com.luciad.gui.ILcdResizeableIcon;
import com.luciad.internal.ais.view.lightspeed.HaloResizableIcon;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.TLspIconStyle;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollectorWrapper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every TLspIconStyle gets a copy whose icon is wrapped in a halo. All other styles pass through
 * unchanged. Order is kept before the list goes to the delegate.
 */
class IconStyleDecorator extends ALspStyleCollectorWrapper {
  final ExtrusionStyler owner;

  IconStyleDecorator(ExtrusionStyler owner, ALspStyleCollector delegate) {
    super(delegate);
    this.owner = owner;
  }

  @Override
  public ALspStyleCollector styles(List<? extends ALspStyle> styles) {
    ArrayList result = new ArrayList();
    Iterator iterator = styles.iterator();

    while (iterator.hasNext()) {
      ALspStyle style = (ALspStyle) iterator.next();
      if (style instanceof TLspIconStyle) {
        // The icon must be an ILcdResizeableIcon; any other icon type makes this cast throw.
        ILcdResizeableIcon icon = (ILcdResizeableIcon) ((TLspIconStyle) style).getIcon();
        // Wrap each icon with a translucent grey halo.
        HaloResizableIcon haloIcon = new HaloResizableIcon(icon, new Color(0.7F, 0.7F, 0.7F, 0.4F), 1);
        TLspIconStyle iconStyle = (TLspIconStyle) style;
        // Only the entry placed in the result list changes; the caller's list is never modified.
        style = iconStyle.asBuilder().icon(haloIcon).build();
      }

      result.add(style);
    }

    return super.styles(result);
  }
}
