<?xml version="1.0" encoding="UTF-8"?>
<sld:FeatureTypeStyle xmlns:sld="http://www.opengis.net/sld" xmlns:ogc="http://www.opengis.net/ogc"
    xmlns:ais="http://www.vendor.example/ais/icao-sld/super/1.0">
  <sld:Rule>
    <ogc:Filter>
      <ogc:PropertyIsEqualTo><ogc:PropertyName>Type</ogc:PropertyName><ogc:Literal>VOR</ogc:Literal></ogc:PropertyIsEqualTo>
    </ogc:Filter>
    <ais:AISTextSymbolizer>
      <sld:Label><ogc:PropertyName>Identifier</ogc:PropertyName></sld:Label>
      <ais:DisplaySettings>
        <sld:CssParameter name="background">#00ff00</sld:CssParameter>
        <sld:CssParameter name="background-opacity">0.5</sld:CssParameter>
      </ais:DisplaySettings>
      <ais:PropertyMappings>
        <ais:PropertyMapping key="Name">Identifier</ais:PropertyMapping>
      </ais:PropertyMappings>
    </ais:AISTextSymbolizer>
  </sld:Rule>
</sld:FeatureTypeStyle>
