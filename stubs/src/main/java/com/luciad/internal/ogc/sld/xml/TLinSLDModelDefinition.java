// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ogc.se.xml11.TLinSEConstants;
import com.luciad.internal.ogc.sld.model.TLinSLDCssParameter;
import com.luciad.ogc.filter.model.TLcdOGCFilter;
import com.luciad.ogc.sld.model.ALcdSLDSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;
import com.luciad.ogc.sld.model.TLcdSLDFill;
import com.luciad.ogc.sld.model.TLcdSLDGraphic;
import com.luciad.ogc.sld.model.TLcdSLDLabelPlacement;
import com.luciad.ogc.sld.model.TLcdSLDLineSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDMark;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;
import com.luciad.ogc.sld.model.TLcdSLDPointSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDPolygonSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDRule;
import com.luciad.ogc.sld.model.TLcdSLDStroke;
import com.luciad.ogc.sld.model.TLcdSLDTextSymbolizer;

import javax.xml.namespace.QName;

/**
 * Declares the feature type style part of SLD 1.0 and of SE 1.1 as XML-bound data models: feature
 * type styles, rules with filters and scale ranges, and line, polygon, point (with marks) and text
 * symbolizers. Graphic fills and strokes, external graphics and the SE 1.1 additions to the
 * SLD 1.0 elements are left out. Both models have the same types and property names, except that
 * SE 1.1 names a CSS parameter {@code SvgParameter}, puts {@code Title} and {@code Abstract} in a
 * {@code Description} and has a {@code version} attribute. The SLD model binds its types to the SLD
 * model classes; the SE model uses plain data objects.
 */
public final class TLinSLDModelDefinition {

  private static final String PARAMETER_VALUE = "ParameterValueType";

  private TLinSLDModelDefinition() {
  }

  /**
   * Creates the SLD 1.0 model ({@code aSE11} false) or the SE 1.1 model.
   */
  public static TLcdDataModel createDataModel(boolean aSE11) {
    String namespace = aSE11 ? TLinSEConstants.SE.NAMESPACE_URI : TLinSLDConstants.SLD.NAMESPACE_URI;
    TLinXMLModelBuilder b = new TLinXMLModelBuilder(new TLcdDataModelBuilder(namespace), namespace, aSE11 ? "se" : "sld");
    TLinXMLBindings.setPreferredPrefix(TLinSLDConstants.OGC_NAMESPACE_URI, "ogc");
    TLinXMLBindings.setSchemaLocation(namespace, aSE11 ? "http://schemas.opengis.net/se/1.1.0/FeatureStyle.xsd" :
                                                 "http://schemas.opengis.net/sld/1.0.0/StyledLayerDescriptor.xsd");
    boolean sld = !aSE11;
    String parameter = aSE11 ? "SvgParameter" : "CssParameter";
    TLcdDataType string = TLcdCoreDataTypes.STRING_TYPE;

    b.primitive(PARAMETER_VALUE, TLcdSLDParameterValue.class);
    b.primitive("FilterType", TLcdOGCFilter.class);

    b.type("FeatureTypeStyleType", sld ? TLcdSLDFeatureTypeStyle.class : null);
    if (aSE11) {
      b.attribute("version", string);
    } else {
      b.unbound("version", string);
    }
    b.element("Name", string);
    description(b, aSE11);
    b.element("FeatureTypeName", string).elements("SemanticTypeIdentifier", string).elements("Rule", "RuleType");

    b.type("RuleType", sld ? TLcdSLDRule.class : null).element("Name", string);
    description(b, aSE11);
    b.element(new QName(TLinSLDConstants.OGC_NAMESPACE_URI, "Filter"), "Filter", "FilterType", false)
     .flag("ElseFilter", TLcdCoreDataTypes.BOOLEAN_TYPE)
     .element("MinScaleDenominator", TLcdCoreDataTypes.DOUBLE_TYPE)
     .element("MaxScaleDenominator", TLcdCoreDataTypes.DOUBLE_TYPE)
     .element(new QName(namespace, "Symbolizer"), "Symbolizer", "SymbolizerType", true);

    b.type("SymbolizerType", sld ? ALcdSLDSymbolizer.class : null).element("Geometry", PARAMETER_VALUE);
    b.type("LineSymbolizerType", sld ? TLcdSLDLineSymbolizer.class : null).superType("SymbolizerType")
     .element("Stroke", "StrokeType");
    b.type("PolygonSymbolizerType", sld ? TLcdSLDPolygonSymbolizer.class : null).superType("SymbolizerType")
     .element("Fill", "FillType").element("Stroke", "StrokeType");
    b.type("PointSymbolizerType", sld ? TLcdSLDPointSymbolizer.class : null).superType("SymbolizerType")
     .element("Graphic", "GraphicType");
    b.type("TextSymbolizerType", sld ? TLcdSLDTextSymbolizer.class : null).superType("SymbolizerType")
     .element("Label", PARAMETER_VALUE).element("Font", "FontType")
     .element("LabelPlacement", "LabelPlacementType").element("Halo", "HaloType").element("Fill", "FillType");
    b.type("StrokeType", sld ? TLcdSLDStroke.class : null).elements(parameter, parameter + "Type");
    b.type("FillType", sld ? TLcdSLDFill.class : null).elements(parameter, parameter + "Type");
    b.type("FontType", null).elements(parameter, parameter + "Type");
    b.type("GraphicType", sld ? TLcdSLDGraphic.class : null).elements("Mark", "MarkType")
     .element("Opacity", PARAMETER_VALUE).element("Size", PARAMETER_VALUE).element("Rotation", PARAMETER_VALUE);
    b.type("MarkType", sld ? TLcdSLDMark.class : null).element("WellKnownName", string)
     .element("Fill", "FillType").element("Stroke", "StrokeType");
    b.type("HaloType", null).element("Radius", PARAMETER_VALUE).element("Fill", "FillType");
    b.type("LabelPlacementType", sld ? TLcdSLDLabelPlacement.class : null)
     .element("PointPlacement", "PointPlacementType").element("LinePlacement", "LinePlacementType");
    b.type("PointPlacementType", null)
     .element("AnchorPoint", "AnchorPointType").element("Displacement", "DisplacementType").element("Rotation", PARAMETER_VALUE);
    b.type("AnchorPointType", null).element("AnchorPointX", PARAMETER_VALUE).element("AnchorPointY", PARAMETER_VALUE);
    b.type("DisplacementType", null).element("DisplacementX", PARAMETER_VALUE).element("DisplacementY", PARAMETER_VALUE);
    b.type("LinePlacementType", null).element("PerpendicularOffset", PARAMETER_VALUE);
    b.type(parameter + "Type", sld ? TLinSLDCssParameter.class : null).attribute("name", string).content("ParameterValue", PARAMETER_VALUE, false);

    QName symbolizer = new QName(namespace, "Symbolizer");
    b.globalElement("FeatureTypeStyle", "FeatureTypeStyleType", null)
     .globalElement("Rule", "RuleType", null)
     .globalElement("Symbolizer", "SymbolizerType", null)
     .globalElement("LineSymbolizer", "LineSymbolizerType", symbolizer)
     .globalElement("PolygonSymbolizer", "PolygonSymbolizerType", symbolizer)
     .globalElement("PointSymbolizer", "PointSymbolizerType", symbolizer)
     .globalElement("TextSymbolizer", "TextSymbolizerType", symbolizer)
     .globalElement(parameter, parameter + "Type", null);
    return b.createDataModel();
  }

  private static void description(TLinXMLModelBuilder aBuilder, boolean aSE11) {
    if (aSE11) {
      aBuilder.wrapped("Description", "Title", TLcdCoreDataTypes.STRING_TYPE).wrapped("Description", "Abstract", TLcdCoreDataTypes.STRING_TYPE);
    } else {
      aBuilder.element("Title", TLcdCoreDataTypes.STRING_TYPE).element("Abstract", TLcdCoreDataTypes.STRING_TYPE);
    }
  }
}
