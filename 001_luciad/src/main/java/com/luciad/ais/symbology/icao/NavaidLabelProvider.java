package com.luciad.ais.symbology.icao;

import com.luciad.internal.aviation.style.paint.NavaidLabelField;
import com.luciad.internal.aviation.style.paint.ValueResolver;
import com.luciad.util.KeyValuePair;

/**
 * Resolves navaid label texts from the labels of a navaid label painter.
 */
class NavaidLabelProvider implements ValueResolver {

  /** The painter providing the labels to return **/
  private TLcdICAONavaidLabelPainter navaidPainter;

  public NavaidLabelProvider(TLcdICAONavaidLabelPainter pNavaidPainter) {
    navaidPainter = pNavaidPainter;
  }

  /**
   * Returns the label text for the given key.
   */
  public Object textFor(KeyValuePair<Integer,NavaidLabelField> key, Object pElement) {
    // Get the label
    String label = "";
    // Index order in labels: 0 name, 1 type, 2 frequency, 3 identifier, 4 Morse code, 5 longitude,
    // 6 latitude.
    switch (key.getValue()) {
      case FREQUENCY:
        label = navaidPainter.labels[2];
        break;
      case IDENTIFIER:
        label = navaidPainter.labels[3];
        break;
      case LATITUDE:
        label = navaidPainter.labels[6];
        break;
      case LONGITUDE:
        label = navaidPainter.labels[5];
        break;
      case MORSE_CODE:
        label = navaidPainter.labels[4];
        break;
      case NAME:
        label = navaidPainter.labels[0];
        break;
      case TYPE:
        label = navaidPainter.labels[1];
        break;
      default:
        break;
    }
    // A null label or an unlisted field yields an empty string, never null.
    return (label != null) ? label : "";
  }

  @Override
  public Object resolve(Object pKey, Object pElement) {
    // Only the pair's NavaidLabelField value selects the label; its integer key is not read.
    return textFor((KeyValuePair) pKey, pElement);
  }

}
