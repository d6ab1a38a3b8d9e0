<?xml version="1.0" encoding="UTF-8"?>
<!-- Airspaces in 3D: the volume between the lower and upper limits, and the ICAO airspace label. -->
<sld:FeatureTypeStyle xmlns:sld="http://www.opengis.net/sld" xmlns:ogc="http://www.opengis.net/ogc"
    xmlns:ais="http://www.vendor.example/ais/icao-sld/super/1.0">
  <sld:Name>GenericAirspace_3D</sld:Name>
  <sld:Rule>
    <sld:PolygonSymbolizer>
      <sld:Geometry><ogc:PropertyName>GeometryExtrudedAirspace</ogc:PropertyName></sld:Geometry>
      <sld:Fill>
        <sld:CssParameter name="fill">#00598c</sld:CssParameter>
        <sld:CssParameter name="fill-opacity">0.25</sld:CssParameter>
      </sld:Fill>
      <sld:Stroke><sld:CssParameter name="stroke">#00598c</sld:CssParameter></sld:Stroke>
    </sld:PolygonSymbolizer>
    <ais:AISTextSymbolizer>
      <sld:Fill><sld:CssParameter name="fill">#00598c</sld:CssParameter></sld:Fill>
      <ais:DisplaySettings><sld:CssParameter name="background">#ffffff</sld:CssParameter></ais:DisplaySettings>
      <ais:PropertyMappings>
        <ais:PropertyMapping key="LowerLimit">Lower_Limit</ais:PropertyMapping>
        <ais:PropertyMapping key="LowerLimitUnit">Lower_Limit_Unit</ais:PropertyMapping>
        <ais:PropertyMapping key="LowerLimitReference">Lower_Limit_Reference</ais:PropertyMapping>
        <ais:PropertyMapping key="UpperLimit">Upper_Limit</ais:PropertyMapping>
        <ais:PropertyMapping key="UpperLimitUnit">Upper_Limit_Unit</ais:PropertyMapping>
        <ais:PropertyMapping key="UpperLimitReference">Upper_Limit_Reference</ais:PropertyMapping>
      </ais:PropertyMappings>
    </ais:AISTextSymbolizer>
  </sld:Rule>
</sld:FeatureTypeStyle>
