/*
 * Lazily created singleton type descriptor that passes the "Frequency" attribute with Float and
 * "Frequency Unit" with its unit class to the inherited a.
 */
package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

public class FrequencyDataType extends IdentifiedTypeDescriptor {

  private static a sLogger = com.luciad.util.logging.c.getLogger(FrequencyDataType.class.getName());
  private static FrequencyDataType instance = null;

  public static com.luciad.ais.model.o.b getInstance() {
    // The first call constructs the instance, and every later call returns that same object.
    if (instance == null) {
      instance = new FrequencyDataType();
    }
    return instance;
  }

  protected FrequencyDataType() {
    try {
      a("Frequency", Float.class);
      a("Frequency Unit", com.luciad.ais.model.o.g.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }

}
