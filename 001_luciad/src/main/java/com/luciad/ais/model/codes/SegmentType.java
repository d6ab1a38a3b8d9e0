package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for possible types of segments.
 */
public class SegmentType {

  // DEFINE THE SegmentType ENUMERATION DATATYPE

  /**
   * Normal segment.
   */
  public static final SegmentType normal = new SegmentType("Normal");

  /**
   * Connector segment.
   */
  public static final SegmentType connector = new SegmentType("Connector");

  /**
   * Decoration segment.
   */
  public static final SegmentType decoration = new SegmentType("Decoration");

  /**
   * Error segment.
   */
  public static final SegmentType error = new SegmentType("Error");

  // Description of the SegmentType
  private String description;

  /**
   * Constructs an instance of the SegmentType representing the given
   * description.
   *
   * @param description The description of the SegmentType.
   */
  private SegmentType(String description) {
    // The constructor is private, so the four constants are the only instances. Equality is by
    // identity, so compare them with ==.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description, e.g. "Connector".
    return description;
  }
}
