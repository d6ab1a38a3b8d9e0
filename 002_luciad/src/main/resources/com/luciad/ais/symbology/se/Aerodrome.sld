<?xml version="1.0" encoding="UTF-8"?>
<!-- Aerodromes: a mark, labelled with the identifier. -->
<sld:FeatureTypeStyle xmlns:sld="http://www.opengis.net/sld" xmlns:ogc="http://www.opengis.net/ogc">
  <sld:Name>Aerodrome</sld:Name>
  <sld:Rule>
    <sld:PointSymbolizer>
      <sld:Graphic>
        <sld:Mark>
          <sld:WellKnownName>circle</sld:WellKnownName>
          <sld:Fill><sld:CssParameter name="fill">#00598c</sld:CssParameter></sld:Fill>
          <sld:Stroke><sld:CssParameter name="stroke">#00598c</sld:CssParameter></sld:Stroke>
        </sld:Mark>
        <sld:Size>12</sld:Size>
      </sld:Graphic>
    </sld:PointSymbolizer>
    <sld:TextSymbolizer>
      <sld:Label><ogc:PropertyName>Identifier</ogc:PropertyName></sld:Label>
      <sld:Fill><sld:CssParameter name="fill">#00598c</sld:CssParameter></sld:Fill>
    </sld:TextSymbolizer>
  </sld:Rule>
</sld:FeatureTypeStyle>
