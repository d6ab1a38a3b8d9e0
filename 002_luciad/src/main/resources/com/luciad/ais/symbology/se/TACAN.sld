<?xml version="1.0" encoding="UTF-8"?>
<!-- TACANs: a mark, and the ICAO navaid label. -->
<sld:FeatureTypeStyle xmlns:sld="http://www.opengis.net/sld" xmlns:ais="http://www.vendor.example/ais/icao-sld/super/1.0">
  <sld:Name>TACAN</sld:Name>
  <sld:Rule>
    <sld:PointSymbolizer>
      <sld:Graphic>
        <sld:Mark>
          <sld:WellKnownName>triangle</sld:WellKnownName>
          <sld:Fill><sld:CssParameter name="fill">#ffffff</sld:CssParameter></sld:Fill>
          <sld:Stroke><sld:CssParameter name="stroke">#00598c</sld:CssParameter></sld:Stroke>
        </sld:Mark>
        <sld:Size>12</sld:Size>
      </sld:Graphic>
    </sld:PointSymbolizer>
    <ais:AISTextSymbolizer>
      <sld:Fill><sld:CssParameter name="fill">#00598c</sld:CssParameter></sld:Fill>
      <ais:DisplaySettings><sld:CssParameter name="background">#ffffff</sld:CssParameter></ais:DisplaySettings>
    </ais:AISTextSymbolizer>
  </sld:Rule>
</sld:FeatureTypeStyle>
