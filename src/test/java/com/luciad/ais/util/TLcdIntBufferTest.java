/*
 * Exercises an int buffer through its public calls: find on sorted numbers, insert at an index,
 * remove by value, bounds errors, emptying, and a clone whose numbers change apart from the
 * original's. Each test reads the buffer back through contents, which copies getNumberCount
 * numbers one by one via getNumber.
 */
package com.luciad.ais.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TLcdIntBufferTest {

  private static int[] contents(TLcdIntBuffer aBuffer) {
    int[] result = new int[aBuffer.getNumberCount()];
    for (int i = 0; i < result.length; i++) {
      result[i] = aBuffer.getNumber(i);
    }
    return result;
  }

  @Test
  void findGivesFirstIndexNotBelowTheNumber() {
    TLcdIntBuffer buffer = new TLcdIntBuffer();
    // On an empty buffer find gives -1 rather than 0.
    assertEquals(-1, buffer.find(4));
    for (int value : new int[]{1, 3, 3, 7}) {
      buffer.add(value);
    }
    // With 1, 3, 3, 7 the number 3 gives index 1, the first of the two equal numbers, not the
    // last.
    assertEquals(1, buffer.find(3));
    assertEquals(3, buffer.find(5));
    // 9 lies above every number yet still gives 3, the last index, not the count 4.
    assertEquals(3, buffer.find(9));
    assertEquals(0, buffer.find(0));
  }

  @Test
  void insertAndRemoveKeepTheOrder() {
    TLcdIntBuffer buffer = new TLcdIntBuffer(0);
    for (int value : new int[]{1, 3, 7, 9, 11, 13}) {
      buffer.add(value);
    }
    // add(index, value) puts 5 at index 2 and shifts 7 and all later numbers one place on.
    buffer.add(2, 5);
    assertArrayEquals(new int[]{1, 3, 5, 7, 9, 11, 13}, contents(buffer));
    // The count is now 7, so inserting at index 7, one past the last number, is refused.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> buffer.add(7, 15));
    // remove takes a value, not an index: 7 is found and dropped, 8 is absent and gives false.
    assertTrue(buffer.remove(7));
    assertFalse(buffer.remove(8));
    assertArrayEquals(new int[]{1, 3, 5, 9, 11, 13}, contents(buffer));
    buffer.set(0, 2);
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> buffer.getNumber(6));
    buffer.removeAll();
    assertFalse(buffer.remove(2));
    assertEquals(0, buffer.getNumberCount());
  }

  @Test
  void cloneKeepsItsOwnNumbers() {
    TLcdIntBuffer buffer = new TLcdIntBuffer();
    buffer.add(1);
    buffer.add(3);
    TLcdIntBuffer clone = (TLcdIntBuffer) buffer.clone();
    clone.set(0, 2);
    clone.add(5);
    buffer.add(4);
    assertArrayEquals(new int[]{1, 3, 4}, contents(buffer));
    assertArrayEquals(new int[]{2, 3, 5}, contents(clone));
  }
}
