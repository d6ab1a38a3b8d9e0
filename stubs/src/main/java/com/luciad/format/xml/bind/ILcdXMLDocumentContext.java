// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.format.xml.bind;

/**
 * The settings of one document being encoded, such as its namespace prefixes and schema
 * locations.
 */
public interface ILcdXMLDocumentContext {
}
