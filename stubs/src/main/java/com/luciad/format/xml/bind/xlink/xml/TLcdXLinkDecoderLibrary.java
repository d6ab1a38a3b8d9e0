// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.format.xml.bind.xlink.xml;

import com.luciad.format.xml.bind.schema.ILcdXMLSchemaBasedDecoderLibrary;

/**
 * Decoder library for XLink attributes. This stand-in's schema-based decoder handles all of its
 * formats through its XML bindings, so the library only marks that XLink attributes are wanted.
 */
public class TLcdXLinkDecoderLibrary implements ILcdXMLSchemaBasedDecoderLibrary {
}
