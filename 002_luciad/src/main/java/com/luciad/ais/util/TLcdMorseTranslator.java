package com.luciad.ais.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates text to International Morse code.
 */
public class TLcdMorseTranslator {

  private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
  private static final String[] CODES = {
      ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
      "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..",
      "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----."
  };
  private static final Map<Character, String> MORSE_CODES = new HashMap<Character, String>();

  static {
    for (int i = 0; i < LETTERS.length(); i++) {
      MORSE_CODES.put(LETTERS.charAt(i), CODES[i]);
    }
  }

  private TLcdMorseTranslator() {
  }

  /**
   * Returns the Morse code of each character of the given text, as a string of '.' and '-'.
   * Letters are translated regardless of case; a character that has no Morse code gives an empty
   * string.
   *
   * @param aASCIIString the text to translate
   * @return one Morse string per character of <code>aASCIIString</code>
   */
  public static String[] getMorseCode(String aASCIIString) {
    String[] result = new String[aASCIIString.length()];
    for (int i = 0; i < result.length; i++) {
      String code = MORSE_CODES.get(Character.toUpperCase(aASCIIString.charAt(i)));
      result[i] = code == null ? "" : code;
    }
    return result;
  }
}
