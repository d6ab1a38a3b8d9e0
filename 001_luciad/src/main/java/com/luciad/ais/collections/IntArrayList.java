package com.luciad.ais.collections;

/**
 * A class that models lists of integers. Searching and removing assume that the elements are
 * stored in ascending order.
 */
public class IntArrayList {

  private static final int GROWTH_FACTOR = 2;
  private static final int DEFAULT_CAPACITY = 5;
  
  /**
   * values.length is the capacity; only the first size slots hold list elements, and slots past
   * size may keep stale values.
   */
  private int[] values; //values.length indicates the size of the capacity
  private int size = 0;

  /**
   * Default constructor.
   */
  public IntArrayList() {
    this(DEFAULT_CAPACITY);
  }

  /**
   * A constructor of a IntArrayList with a certain initial capacity.
   *
   * @param cap the number of elements this list can hold before it grows.
   */
  public IntArrayList(int cap) {
    values = new int[cap];
  }

  /**
   * A copy constructor. The copy shares the value array of the other list.
   */
  public IntArrayList(IntArrayList other) {
    // Both lists share one array, so set on either is visible in the other until one of them grows
    // in add or inserts, which gives it a new array.
    this.values = other.values;
    this.size = other.size;
  }

  /**
   * Adds a value to the collection.
   *
   * @param value value to be added.
   */
  public void add(int value) {
    ensureCapacity(1);
    values[size] = value;
    size++;
  }

  /**
   * Inserts a value into the collection at a specified position. Inherently more costly than
   * add() so use wisely.
   *
   * @param index  the position to insert at value.
   * @param value the value to insert.
   */
  public void insert(int index, int value) {
    // index must be strictly below size, so insert cannot append at the end; add does that.
    if (index < this.size()) {
      // Always allocates a new array one slot larger than the current capacity, so after an insert
      // this list no longer shares storage with a copy.
      int[] newArray = new int[values.length + 1];
      System.arraycopy(values, 0, newArray, 0, index);
      newArray[index] = value;
      System.arraycopy(values, index, newArray, index + 1, size - index);
      this.values = newArray;
      size++;
    } else {
      throw new ArrayIndexOutOfBoundsException("index = "+index+", size = "+this.size());
    }
  }

  /**
   * Sets the value to the new value.
   *
   * @param index   the position on which you replace the old value.
   * @param value   the new value.
   */
  public void set(int index, int value) {
    if (index < this.size()) {
      values[index] = value;
    } else {
      throw new ArrayIndexOutOfBoundsException("index = "+index+", size = "+this.size());
    }
  }

  /**
   * Returns the position of the first element that equals or is greater than value.
   *
   * @param value value we are looking for.
   * @return the position of the first element that equals or is greater than value, the last
   * position if there is no such element, or -1 if the list is empty.
   */
  public int lowerBound(int value) {
    // Binary search over [i, j] for the first element >= value; relies on ascending order. With
    // {2, 4, 6, 8}, lowerBound(5) narrows i=0,j=3 to i=2,j=2 and returns 2; lowerBound(9) returns
    // 3, the last index.
    int i = 0;
    int j = size - 1;
    int m;
    while ((j - i) >= 1) {
      m = (i + j) / 2;
      if (value <= values[m]) {
        j = m;
      } else {
        i = m + 1;
      }
    }
    // An empty list gives -1, which remove checks before reading values.
    if (size > 0) {
      return j;
    } else {
      return -1;
    }
  }

  /**
   * The number of elements stored in the list.
   *
   * @return the number of elements stored in the list.
   */
  public int size() {
    return size;
  }

  /**
   * Returns the value stored at a particular index.
   *
   * @param index index of the value we want to retrieve.
   * @return the value stored at a particular index.
   */
  public int get(int index) {
    if (index < this.size()) {
      return values[index];
    } else {
      throw new ArrayIndexOutOfBoundsException("index = "+index+", number count = "+this.size());
    }
  }

  /**
   * Removes the given value from the list. The values after it shift one position forward.
   * If the value isn't contained in the list, nothing happens.
   *
   * @param value the value we want to remove.
   * @return <code>true</code> if value is found and deleted; <code>false</code> otherwise
   */
  public boolean remove(int value) {
    int index = lowerBound(value);
    // A value above every element lands on the last index, so the equality check is what decides
    // whether anything is removed.
    if (index >= 0 && values[index] == value) {
      for (int i = index; i < (values.length - 1); i++) {
        values[i] = values[i + 1];
      }
      size--;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Removes all values from the list.
   */
  public void removeAll() {
    // The array is kept; old values stay in it but get cannot reach them.
    size = 0;
  }

  /**
   * Clones the current list.
   *
   * @return a clone of the current list.
   */
  public Object clone() {
    // The clone gets its own copy of the value array.
    IntArrayList copy = new IntArrayList(this);
    copy.values = values.clone();
    return copy;
  }

  private void ensureCapacity(int n) {
    if (values.length - size < n) {
      // Doubles the capacity, or grows to size + n if that is larger: a full list of 5 grows to
      // 10, and a list built with capacity 0 grows to 1.
      int[] newValues = new int[Math.max(values.length * GROWTH_FACTOR, size + n)];
      System.arraycopy(values, 0, newValues, 0, size);
      values = newValues;
    }
  }

}
