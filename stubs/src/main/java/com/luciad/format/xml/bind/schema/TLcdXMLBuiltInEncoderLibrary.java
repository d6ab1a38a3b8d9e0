// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.format.xml.bind.schema;

/**
 * Encoder library for the XML Schema built-in types. This stand-in's schema-based encoder handles
 * all of its formats through its XML bindings, so the library only marks that the XML Schema
 * built-in types are wanted.
 */
public class TLcdXMLBuiltInEncoderLibrary implements ILcdXMLSchemaBasedEncoderLibrary {
}
