/*
 * Typed view of one property mapping entry, bound to PropertyMappingType. It returns the entry's
 * key and its first content string, or null when that list is missing or empty.
 */
package com.luciad.internal.aviation.sld;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;

import java.util.List;

public class PropertyMapping extends TLcdDataObject {

  public PropertyMapping( TLcdDataType aType ) {
    super( aType );
  }

  public String getKey() {
    return (String) getValue( "key" );
  }

  public String getFirstContent() {
    List<String> content = (List<String>) getValue( "content" );
    return content != null && !content.isEmpty() ? content.get( 0 ) : null;
  }
}
