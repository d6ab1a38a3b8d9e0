/*
 * Checks feature descriptors. A VOR model descriptor built for a derived type exposes, as
 * features, only the properties that type adds, and finds them by display name. A hashed
 * descriptor keeps every entry even when names repeat.
 */
package com.luciad.ais.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.luciad.ais.model.navaid.TLcdVORModelDescriptor;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataModelDisplayNameProvider;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import java.util.Set;
import org.junit.jupiter.api.Test;

class TLcdHashedFeaturedModelDescriptorTest {

  @Test
  void describesTheFeaturesAddedToAnAISType() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:descriptors");
    TLcdDataModelDisplayNameProvider names = new TLcdDataModelDisplayNameProvider();
    builder.displayNameProvider(names);
    TLcdDataTypeBuilder vor = builder.typeBuilder("MyVOR").superType(TLcdAISDataTypes.VOR);
    vor.addProperty("Identifier", TLcdCoreDataTypes.STRING_TYPE);
    names.setDisplayName(vor.addProperty("Frequency_Unit", TLcdAISDataTypes.FrequencyUnit), "Frequency Unit");
    TLcdDataType type = builder.createDataModel().getDeclaredType("MyVOR");

    // Built for the derived type, so its element types and data model come from that type.
    TLcdVORModelDescriptor descriptor = new TLcdVORModelDescriptor("vor.src", "VOR", "VORs", type);
    assertEquals(Set.of(type), descriptor.getModelElementTypes());
    assertSame(type.getDataModel(), descriptor.getDataModel());
    // Two features: only Identifier and Frequency_Unit count, not the properties inherited from
    // VOR.
    assertEquals(2, descriptor.getFeatureCount());
    assertEquals("Frequency Unit", descriptor.getFeatureName(1));
    assertEquals(1, descriptor.getFeatureIndex("Frequency Unit"));
    // Lookup goes by display name, so the property name with the underscore gives -1.
    assertEquals(-1, descriptor.getFeatureIndex("Frequency_Unit"));
    // The feature class is the instance class of the property's data type, and String for the
    // String property.
    assertSame(TLcdAISDataTypes.FrequencyUnit.getInstanceClass(), descriptor.getFeatureClass(1));
    assertSame(String.class, descriptor.getFeatureClass(0));
  }

  @Test
  void countsEveryFeatureWhenNamesRepeat() {
    // Names and classes are parallel arrays matched by index; the repeated Name does not collapse,
    // so Code stays at the last index, 2.
    TLcdHashedFeaturedDescriptor descriptor = new TLcdHashedFeaturedDescriptor(
        new String[]{"Name", "Name", "Code"}, new Class[]{String.class, String.class, Integer.class});
    assertEquals(3, descriptor.getFeatureCount());
    assertSame(Integer.class, descriptor.getFeatureClass(descriptor.getFeatureCount() - 1));
  }
}
