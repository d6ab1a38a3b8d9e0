// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.format.gml31.xml;

import com.luciad.format.xml.bind.schema.ILcdXMLSchemaBasedDecoderLibrary;

/**
 * Decoder library for GML 3.1. This stand-in's schema-based decoder handles all of its formats
 * through its XML bindings, so the library only marks that GML 3.1 are wanted.
 */
public class TLcdGML31DecoderLibrary implements ILcdXMLSchemaBasedDecoderLibrary {
}
