package com.luciad.ais.util;

/**
 * Class that implements a modifiable buffer of integers.
 */
public class TLcdIntBuffer {
  /**
   * Only the first numberCount entries are valid. The array can be longer, and it may be shared
   * with a buffer made by the copy constructor.
   */
  private int[] numbers;
  private int numberCount = 0;

  private static final int growthFactor = 2;
  private static final int INITIAL_CAPACITY = 5;

  /**
   * Constructs an empty <code>TLcdIntBuffer</code>.
   */
  public TLcdIntBuffer() {
    this(INITIAL_CAPACITY);
  }

  /**
   * Constructs an empty <code>TLcdIntBuffer</code> with its capacity initialized to
   * <code>aInitialCapacity</code> numbers.
   *
   * @param aInitialCapacity the initial capacity of the buffer.
   */
  public TLcdIntBuffer(int aInitialCapacity) {
    // A capacity of 0 gives an empty array.
    numbers = new int[aInitialCapacity];
  }

  /**
   * Constructs an <code>TLcdIntBuffer</code> that shares the numbers of <code>aIntBuffer</code>.
   *
   * @param aIntBuffer the buffer to be copied.
   */
  public TLcdIntBuffer(TLcdIntBuffer aIntBuffer) {
    // The array is shared, not copied, so set() and remove() on either buffer show in both until
    // one of them reallocates.
    numbers = aIntBuffer.numbers;
    numberCount = aIntBuffer.numberCount;
  }

  /**
   * Adds a number to the end of the buffer.
   *
   * @param aValue the number to add to the buffer.
   */
  public void add(int aValue) {
    ensureCapacity(1);
    numbers[numberCount] = aValue;
    numberCount++;
  }

  /**
   * Adds a number to a specified index of the buffer.
   *
   * @param aIndex the index of the position in the buffer.
   * @param aValue the number to add to the buffer.
   */
  public void add(int aIndex, int aValue) {
    // Inserting makes a new array one slot longer each time, whatever the spare capacity.
    if (aIndex < getNumberCount()) {
      // add space in the number array
      int[] new_array = new int[numbers.length + 1];
      System.arraycopy(numbers, 0, new_array, 0, aIndex);
      new_array[aIndex] = aValue;
      System.arraycopy(numbers, aIndex, new_array, aIndex + 1, numberCount - aIndex);
      numbers = new_array;
      numberCount++;
    } else {
      throw new ArrayIndexOutOfBoundsException("index = " + aIndex + ", size = " + getNumberCount());
    }
  }

  /**
   * Replaces the value at the specified position in this list with the specified value.
   *
   * @param aIndex the index that must be changed
   * @param aValue the number to replace the value at the specified index position
   */
  public void set(int aIndex, int aValue) {
    if (aIndex < getNumberCount()) {
      numbers[aIndex] = aValue;
    } else {
      throw new ArrayIndexOutOfBoundsException("index = " + aIndex + ", size = " + getNumberCount());
    }
  }

  /**
   * Returns the index of the first occurrence of the specified element
   * in this list, or the position that it should be at if it is added
   * into the number at the specified position in the number,
   * <p>or <tt>-1</tt> if this list does not contain this element,
   * but the list is empty.
   *
   * @param aNumber the number to search for
   *
   * @return if it exists: the index of the first occurrence of the specified element
   *         in this list; otherwise it returns the position that it should
   *         be at if it is added into the number at the specified position
   *         in the number, or <p><tt>-1</tt> if this list does not contain
   *         this element and the buffer is empty
   */
  public int find(int aNumber) {
    // Binary search that is only meaningful when the numbers are sorted ascending.
    int begin = 0;
    int end = numberCount-1;
    int m;
    while (end-begin >= 1) {
      m = (begin + end) / 2;
      if (aNumber <= numbers[m])
        end = m;
      else
        begin = m + 1;
    }
    // This is the first index whose value is >= aNumber, or the last index if all are smaller. For
    // [1,3,3,7]: find(3)=1, find(5)=3, find(9)=3. An empty buffer gives -1.
    return end;
  }

  /**
   * Returns the number of numbers in the buffer.
   *
   * @return the number of numbers in the buffer.
   */
  public int getNumberCount() {
    return numberCount;
  }

  /**
   * Returns the number at the specified index.
   *
   * @param aIndex the index.
   *
   * @return the number at the specified index.
   */
  public int getNumber(int aIndex) {
    if (aIndex < getNumberCount()) {
      return numbers[aIndex];
    } else {
      throw new ArrayIndexOutOfBoundsException(
          "index = " + aIndex +
          ", number count = " + getNumberCount());
    }
  }

  /**
   * Removes the first occurrence of the specified number from this buffer.
   *
   * @param aValue the number that must be removed from the buffer.
   *
   * @return whether the number was removed.
   */
  public boolean remove(int aValue) {
    int pos = find(aValue);
    // Because removal goes through find(), it relies on sorted order. pos >= 0 excludes the empty
    // buffer.
    if (pos >= 0 && numbers[pos] == aValue) {
      // found -> remove at position
      for (int i=pos; i<numbers.length-1; i++) {
        numbers[i] = numbers[i+1];
      }
      numberCount--;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Removes all of the numbers from this buffer.
   */
  public void removeAll() {
    // The array is kept, so capacity is not released.
    numberCount = 0;
  }

  /**
   * Creates a copy of this <code>TLcdIntBuffer</code> with its own copy of the numbers, so
   * changes to either buffer do not show in the other.
   *
   * @return a clone of this instance.
   */
  @Override
  public Object clone() {
    TLcdIntBuffer clone = new TLcdIntBuffer(this);
    clone.numbers = numbers.clone();
    return clone;
  }

  /**
   * Increases the capacity of the buffer, if necessary, to ensure that it
   * can hold at least the number of numbers specified.
   *
   * @param aNumber the desired minimum capacity.
   */
  private void ensureCapacity(int aNumber) {
    if ((numbers.length - numberCount) < aNumber) {
      // Capacity doubles, for example 5 to 10 to 20; an empty array grows to what is needed.
      int[] extra_spaced_array = new int[Math.max(numbers.length * growthFactor, numberCount + aNumber)];
      System.arraycopy(numbers, 0, extra_spaced_array, 0, numberCount);
      numbers = extra_spaced_array;
    }
  }

}
