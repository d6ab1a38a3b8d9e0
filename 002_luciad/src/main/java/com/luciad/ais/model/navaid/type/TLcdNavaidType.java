package com.luciad.ais.model.navaid.type;

import java.util.HashMap;
import java.util.Map;

/**
 * An type-safe enumeration of the navigational aid types.  The following standard types are
 * defined in this class:
 * <ul>
 * <li>VOR</li>
 * <li>VORTAC</li>
 * <li>TACAN</li>
 * <li>VOR-DME</li>
 * <li>NDB</li>
 * <li>NDB-DME</li>
 * <li>DME</li>
 * <li>ILS-DME</li>
 * </ul>
 */
public class TLcdNavaidType {

  /**
   * Must stay above the constants, because static fields initialise in source order and the
   * constructors write into this map.
   */
  private static Map codeMap = new HashMap();

  public static final TLcdNavaidType VOR = new TLcdNavaidType("1", "VOR");
  public static final TLcdNavaidType VORTAC = new TLcdNavaidType("2", "VORTAC");
  public static final TLcdNavaidType TACAN = new TLcdNavaidType("3", "TACAN");
  public static final TLcdNavaidType VOR_DME = new TLcdNavaidType("4", "VOR-DME");
  public static final TLcdNavaidType NDB = new TLcdNavaidType("5", "NDB");
  public static final TLcdNavaidType NDB_DME = new TLcdNavaidType("7", "NDB-DME");
  public static final TLcdNavaidType DME = new TLcdNavaidType("9", "DME");
  /**
   * Codes are matched as exact strings, so "10" and "1" are distinct. The gaps, such as "6" or
   * "8", and any other code return null from valueOf, since there is no UNKNOWN constant.
   */
  public static final TLcdNavaidType ILS_DME = new TLcdNavaidType("10", "ILS-DME");

  private String fName;

  /**
   * Creates a new navaid type.
   *
   * @param aCode The code that corresponds to the type.
   * @param aName The name of the type.
   */
  private TLcdNavaidType(String aCode, String aName) {
    fName = aName;
    // The code is only kept as a map key and cannot be read back from an instance.
    codeMap.put(aCode, this);
  }

  /**
   * Returns the <code>TLcdNavaidType</code> for the specified aCode.
   *
   * @param aCode the aCode that corresponds to the <code>TLcdNavaidType</code>.
   *
   * @return the <code>TLcdNavaidType</code> that corresponds to the aCode.
   */
  public static TLcdNavaidType valueOf(String aCode) {
    return (TLcdNavaidType) codeMap.get(aCode);
  }

  /**
   * Returns the name of this type.
   *
   * @return the name of this type.
   */
  @Override
  public String toString() {
    return fName;
  }
}
