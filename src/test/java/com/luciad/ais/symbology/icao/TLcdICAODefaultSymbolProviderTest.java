/*
 * Tests how the default ICAO symbol provider picks icons by object kind, by navaid type read
 * through an expression, and by an obstacle's lighting. It also covers a configurable default for
 * other objects and raster icons of a set size when vector painting is off. The expectations
 * compare icon identity, so objects of one kind are expected to share one icon instance.
 */
package com.luciad.ais.symbology.icao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.luciad.ais.gui.TLcdAWTImageIcon;
import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.navaid.ILcdEditableVOR;
import com.luciad.ais.model.navaid.type.TLcdNavaidType;
import com.luciad.ais.model.obstacle.ILcdEditableObstacle;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.gui.ILcdIcon;
import com.luciad.gui.TLcdSymbol;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class TLcdICAODefaultSymbolProviderTest {

  @Test
  void choosesIconByObjectKindAndNavaidType() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:symbols");
    builder.typeBuilder("TypedVOR").superType(TLcdAISDataTypes.VOR).addProperty("Type", TLcdAISDataTypes.NavaidType);
    TLcdDataType vorType = builder.createDataModel().getDeclaredType("TypedVOR");
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableVOR[] vors = new ILcdEditableVOR[4];
    TLcdNavaidType[] types = {TLcdNavaidType.VOR, TLcdNavaidType.VOR_DME, TLcdNavaidType.VORTAC, TLcdNavaidType.VORTAC};
    for (int i = 0; i < vors.length; i++) {
      vors[i] = factory.createVOR(vorType);
      vors[i].setValue("Type", types[i]);
    }
    TLcdICAODefaultSymbolProvider provider = new TLcdICAODefaultSymbolProvider();
    ILcdIcon vor = provider.getIcon(vors[0]);
    // The VOR icon was taken before the expression was set, so a plain VOR must get the same icon
    // either way.
    provider.setNavaidTypeExpression("Type");
    assertSame(vor, provider.getIcon(vors[0]), "a VOR typed VOR gets the plain VOR icon");
    ILcdIcon vorDme = provider.getIcon(vors[1]);
    ILcdIcon vortac = provider.getIcon(vors[2]);
    assertNotSame(vor, vorDme);
    assertNotSame(vor, vortac);
    assertNotSame(vorDme, vortac);
    assertSame(vortac, provider.getIcon(vors[3]));
    // A DME made from the plain AIS type gets its own icon, different from the VOR one.
    assertNotSame(vor, provider.getIcon(factory.createDME(TLcdAISDataTypes.DME)));

    ILcdEditableObstacle obstacle = factory.createObstacle(TLcdAISDataTypes.Obstacle);
    ILcdIcon unlit = provider.getIcon(obstacle);
    obstacle.setLighted(true);
    assertNotSame(unlit, provider.getIcon(obstacle));
    TLcdSymbol fallback = new TLcdSymbol(2, 9, Color.red, Color.red);
    provider.setDefaultIcon(fallback);
    // A String is no AIS object, so the provider falls back to the default icon.
    assertSame(fallback, provider.getIcon("not an AIS object"));

    provider.setIconSize(24);
    provider.setPaintVectorIcons(false);
    // With vector icons off, the icon is a 24 pixel wide AWT image, and the second VORTAC is
    // expected to get that same instance.
    ILcdIcon raster = provider.getIcon(vors[2]);
    assertInstanceOf(TLcdAWTImageIcon.class, raster);
    assertEquals(24, raster.getIconWidth());
    assertSame(raster, provider.getIcon(vors[3]), "rasterised once");
  }
}
