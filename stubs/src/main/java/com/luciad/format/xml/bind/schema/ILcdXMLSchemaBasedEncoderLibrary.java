// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.format.xml.bind.schema;

/**
 * A library of encoding support for the XML of one domain (built-in types, XLink, OGC filters, GML,
 * SLD) given to a {@link TLcdXMLSchemaBasedEncoder}.
 */
public interface ILcdXMLSchemaBasedEncoderLibrary {
}
