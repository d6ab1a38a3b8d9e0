<?xml version="1.0" encoding="UTF-8"?>
<!-- Runways: the runway's outline at its width. -->
<sld:FeatureTypeStyle xmlns:sld="http://www.opengis.net/sld" xmlns:ogc="http://www.opengis.net/ogc">
  <sld:Name>Runway</sld:Name>
  <sld:Rule>
    <sld:PolygonSymbolizer>
      <sld:Geometry><ogc:PropertyName>GeometryRunwayBuffer</ogc:PropertyName></sld:Geometry>
      <sld:Fill><sld:CssParameter name="fill">#404040</sld:CssParameter></sld:Fill>
      <sld:Stroke><sld:CssParameter name="stroke">#000000</sld:CssParameter></sld:Stroke>
    </sld:PolygonSymbolizer>
  </sld:Rule>
</sld:FeatureTypeStyle>
