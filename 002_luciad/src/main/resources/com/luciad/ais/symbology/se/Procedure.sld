<?xml version="1.0" encoding="UTF-8"?>
<!-- Procedure trajectories: the flown legs solid, the missed approach and connectors dashed,
     errors in red, and a mark at each significant point. -->
<sld:FeatureTypeStyle xmlns:sld="http://www.opengis.net/sld" xmlns:ogc="http://www.opengis.net/ogc">
  <sld:Name>Procedure</sld:Name>
  <sld:Rule>
    <sld:LineSymbolizer>
      <sld:Geometry><ogc:PropertyName>GeometryNormalLine</ogc:PropertyName></sld:Geometry>
      <sld:Stroke>
        <sld:CssParameter name="stroke">#00598c</sld:CssParameter>
        <sld:CssParameter name="stroke-width">2</sld:CssParameter>
      </sld:Stroke>
    </sld:LineSymbolizer>
    <sld:LineSymbolizer>
      <sld:Geometry><ogc:PropertyName>GeometryMissedLine</ogc:PropertyName></sld:Geometry>
      <sld:Stroke>
        <sld:CssParameter name="stroke">#00598c</sld:CssParameter>
        <sld:CssParameter name="stroke-dasharray">6 4</sld:CssParameter>
      </sld:Stroke>
    </sld:LineSymbolizer>
    <sld:LineSymbolizer>
      <sld:Geometry><ogc:PropertyName>GeometryConnectorLine</ogc:PropertyName></sld:Geometry>
      <sld:Stroke>
        <sld:CssParameter name="stroke">#808080</sld:CssParameter>
        <sld:CssParameter name="stroke-dasharray">2 2</sld:CssParameter>
      </sld:Stroke>
    </sld:LineSymbolizer>
    <sld:LineSymbolizer>
      <sld:Geometry><ogc:PropertyName>GeometryErrorLine</ogc:PropertyName></sld:Geometry>
      <sld:Stroke><sld:CssParameter name="stroke">#ff0000</sld:CssParameter></sld:Stroke>
    </sld:LineSymbolizer>
    <sld:PointSymbolizer>
      <sld:Geometry><ogc:PropertyName>GeometryPoint</ogc:PropertyName></sld:Geometry>
      <sld:Graphic>
        <sld:Mark>
          <sld:WellKnownName>triangle</sld:WellKnownName>
          <sld:Fill><sld:CssParameter name="fill">#ffffff</sld:CssParameter></sld:Fill>
          <sld:Stroke><sld:CssParameter name="stroke">#00598c</sld:CssParameter></sld:Stroke>
        </sld:Mark>
        <sld:Size>8</sld:Size>
      </sld:Graphic>
    </sld:PointSymbolizer>
  </sld:Rule>
</sld:FeatureTypeStyle>
