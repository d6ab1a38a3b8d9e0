/*
 * Checks that getMorseCode gives one code per input character, for upper and lower case letters
 * and digits, and an empty string for a character without a code.
 */
package com.luciad.ais.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class TLcdMorseTranslatorTest {

  @Test
  void translatesEachCharacter() {
    assertArrayEquals(new String[]{"...-", "---", ".-."}, TLcdMorseTranslator.getMorseCode("VOR"));
    assertArrayEquals(new String[]{"-..", ".----"}, TLcdMorseTranslator.getMorseCode("d1"));
  }

  @Test
  void characterWithoutCodeGivesEmptyString() {
    assertArrayEquals(new String[]{"-", "", "-."}, TLcdMorseTranslator.getMorseCode("T#N"));
  }
}
