/*
 * Fixed set of border types, each a constant whose constructor registers it in a shared map under
 * its short code, so valueOf maps a code back to that same instance.
 */
package com.luciad.ais.model.geoborder.type;

import java.util.HashMap;
import java.util.Map;

public class TLcdGeoborderType {

  //get the border type by referencing it with the code in a HashMap
  private static Map typesByCode = new HashMap();

  public static final TLcdGeoborderType STATE_BORDER =
      new TLcdGeoborderType( "ST", "State border" );
  public static final TLcdGeoborderType TERRITORIAL_WATERS_LIMIT =
      new TLcdGeoborderType( "TW", "Territorial waters limit" );
  public static final TLcdGeoborderType COASTLINE =
      new TLcdGeoborderType( "CS", "Coastline" );
  public static final TLcdGeoborderType RIVER_CENTRELINE =
      new TLcdGeoborderType( "RW", "River centreline" );
  public static final TLcdGeoborderType RIVER_BANK =
      new TLcdGeoborderType( "RB", "River bank" );
  public static final TLcdGeoborderType OTHER =
      new TLcdGeoborderType( "OTHER", "Other" );

  private String fName;

  private TLcdGeoborderType( String aCode, String aName ) {
    fName = aName;
    typesByCode.put( aCode, this );
  }

  public String getName() {
    return fName;
  }

  public static TLcdGeoborderType valueOf( String aCode ) {
    // Returns null for a code that is not registered, and the lookup is case-sensitive.
    return (TLcdGeoborderType) typesByCode.get( aCode );
  }

  @Override
  public String toString() {
    return fName;
  }
}
