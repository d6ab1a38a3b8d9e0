<?xml version="1.0" encoding="UTF-8"?>
<!-- Area minimum altitudes: the outline, and the ICAO altitude label inside the area. -->
<sld:FeatureTypeStyle xmlns:sld="http://www.opengis.net/sld" xmlns:ais="http://www.vendor.example/ais/icao-sld/super/1.0">
  <sld:Name>AreaMinimumAltitude</sld:Name>
  <sld:Rule>
    <sld:LineSymbolizer>
      <sld:Stroke><sld:CssParameter name="stroke">#7a2e8c</sld:CssParameter></sld:Stroke>
    </sld:LineSymbolizer>
    <ais:AISTextSymbolizer>
      <sld:Font><sld:CssParameter name="font-size">15</sld:CssParameter></sld:Font>
      <sld:Fill><sld:CssParameter name="fill">#7a2e8c</sld:CssParameter></sld:Fill>
      <ais:PropertyMappings>
        <ais:PropertyMapping key="AltitudeUnit">Altitude_unit</ais:PropertyMapping>
      </ais:PropertyMappings>
    </ais:AISTextSymbolizer>
  </sld:Rule>
</sld:FeatureTypeStyle>
