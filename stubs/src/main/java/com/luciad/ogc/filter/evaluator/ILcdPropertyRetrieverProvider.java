// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.filter.evaluator;

import com.luciad.ogc.filter.model.TLcdOGCXPath;

/**
 * Provides the property retriever for the XPath of an OGC {@code PropertyName}.
 */
public interface ILcdPropertyRetrieverProvider {

  /**
   * Returns a retriever for the given path.
   */
  ILcdPropertyRetriever getPropertyRetriever(TLcdOGCXPath aXPath);
}
