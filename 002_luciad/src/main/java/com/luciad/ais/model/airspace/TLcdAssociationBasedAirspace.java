package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ALcdShapeList;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.vividsolutions.jts.geom.TopologyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Class defining an association based airspace area.
 * The borders are defined by references to other airspaces.
 */
public class TLcdAssociationBasedAirspace extends ALcdShapeList implements ILcdEditableAssociationBasedAirspace {

  /**
   * Comparator to sort airspace associations based on sequence number.
   * Used in getAirspaceAssociation(int), because this method must return the airspace associations
   * in the correct sequence.
   */
  private static final Comparator<ILcdAirspaceAssociation> sequenceComparator = new SequenceNumberComparator();

  /**
   * This property contains the associations that make up this airspace in mutual relation.
   * Note that the order of the elements of the property value must not be used to retrieve the order in which
   * the associations should be considered. Instead, each item in airspaceAssociations has its own sequence number.
   */
  public final TLcdDataProperty ASSOCIATIONS_PROPERTY = TLcdAISDataTypes.AssociationBasedAirspace.getDeclaredProperty("AirspaceAssociations");

  /**
   * Insertion order until getAirspaceAssociation sorts the list by sequence number. After that the
   * field holds a sorted Vector, which replaces any list given to setAirspaceAssociations.
   */
  private List<ILcdAirspaceAssociation> airspaceAssociations;

  /**
   * Meaningful only while valid is true. Then null means the associations could not be turned into
   * polygons, and fBounds holds the union of the associated airspaces' bounds.
   */
  private ILcdShape[] shapes = null;
  private boolean valid = false;
  /**
   * True only while the list is in sequence-number order. Adding or setting associations clears
   * it; removing keeps it.
   */
  private boolean sorted = false;

  private ILcdBounds fBounds = null;
  private final TLcdDataType dataType;

  /**
   * Creates a new TLcdAssociationBasedAirspace with the default UNKNOWN AIS model data type.
   *
   * @deprecated Use TLcdAssociationBasedAirspace(aDataType) instead and specify the data type.
   */
  @Deprecated
  public TLcdAssociationBasedAirspace() {
    // UNKNOWN_TYPE is passed on explicitly because the other constructor accepts it as the only
    // type outside AssociationBasedAirspace.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new TLcdAssociationBasedAirspace for the given data type.
   *
   * @param aDataType The data type. Apart from the unknown data type, data types other than (subtypes of)
   *                  {@link com.luciad.ais.model.TLcdAISDataTypes#AssociationBasedAirspace}
   *                  are not accepted!
   */
  public TLcdAssociationBasedAirspace( TLcdDataType aDataType ) {
    if ( aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.AssociationBasedAirspace.isAssignableFrom( aDataType ) ) {
      throw new IllegalArgumentException( TLcdAISDataTypes.AssociationBasedAirspace + " is not assignable from " + aDataType );
    }
    dataType = aDataType;
    airspaceAssociations = new ArrayList<ILcdAirspaceAssociation>();
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue( TLcdDataProperty aProperty ) {
    // Compared by identity; every instance looks up the same declared property.
    if ( aProperty == ASSOCIATIONS_PROPERTY ) {
      return getAirspaceAssociations();
    }
    return TLinAISDataObject.getIllegalValue( aProperty );
  }

  public Object getValue( String aPropertyName ) {
    return TLinDataObjectHelper.getValue( this, aPropertyName );
  }

  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty == ASSOCIATIONS_PROPERTY ) {
      setAirspaceAssociations( (List) aValue );
    } else {
      TLinAISDataObject.setIllegalValue( aProperty );
    }
  }

  public void setValue( String aPropertyName, Object aValue ) {
    TLinDataObjectHelper.setValue( this, aPropertyName, aValue );
  }

  /**
   * Returns the number of AirspaceAssociations that make up this association based airspace.
   * @return the number of AirspaceAssociations that make up this association based airspace.
   */
  public int getAirspaceAssociationCount() {
    return airspaceAssociations.size();
  }

  /**
   * Adds an airspace association to this association based airspace area.
   * @param aAirspaceAssociation the airspace association that is added.
   */
  public void addAirspaceAssociation( ILcdAirspaceAssociation aAirspaceAssociation ) {
    // A new association may break sequence-number order, so the next getAirspaceAssociation sorts
    // again.
    sorted = false;
    airspaceAssociations.add( aAirspaceAssociation );
    reset();
  }

  /**
   * Returns the AirspaceAssociation with a certain sequence number.
   * @param aSequenceNumber the sequence number of the AirspaceAssociation.
   * @return the AirspaceAssociation with a certain sequence number.
   * @throws ArrayIndexOutOfBoundsException
   */
  public ILcdAirspaceAssociation getAirspaceAssociation( final int aSequenceNumber ) {
    // The argument is a position in sequence-number order, not the sequence number itself. With
    // sequence numbers 5, 2 and 9, index 0 returns the association numbered 2. Arrays.sort on
    // objects is stable, so equal sequence numbers keep their list order.
    if ( !sorted ) {
      final ILcdAirspaceAssociation[] aa_array = airspaceAssociations.toArray( new ILcdAirspaceAssociation[airspaceAssociations.size()] );
      Arrays.sort( aa_array, sequenceComparator );
      // The list reference is replaced, so a list passed to setAirspaceAssociations stops tracking
      // this airspace from here on.
      airspaceAssociations = new Vector<ILcdAirspaceAssociation>( Arrays.asList( aa_array ) );
      sorted = true;
    }
    return airspaceAssociations.get( aSequenceNumber );
  }

  /**
   * Removes an airspace association from this association based airspace area.
   * @param aAirspaceAssociation the airspace association that is removed.
   */
  public void removeAirspaceAssociation( ILcdAirspaceAssociation aAirspaceAssociation ) {
    // Removing cannot break sequence-number order, so sorted is left as it is.
    airspaceAssociations.remove( aAirspaceAssociation );
    reset();
  }

  /**
   * Removes the airspace association at a certain index.
   * @param aIndex the index of the airspace association that is removed.
   */
  public void removeAirspaceAssociationAt( int aIndex ) {
    // Brings the list into sequence-number order first, so the index matches
    // getAirspaceAssociation.
    getAirspaceAssociation( aIndex );
    airspaceAssociations.remove( aIndex );
    reset();
  }

  /**
   * Returns all the airspace associations that make up this association based airspace.
   * Note well that its orders isn't necessarily the same as the natural order of the airspace associations
   * (which indicates the order in which these airspace associations must be traversed).
   * @return all the airspace associations that make up this association based airspace.
   */
  List<ILcdAirspaceAssociation> getAirspaceAssociations() {
    // Returns the live list. Changes made through it do not invalidate the cached shapes or
    // bounds.
    return airspaceAssociations;
  }

  /**
   * Sets the airspace associations that make up this association based airspace.
   * @param aAssociations the airspace associations that make up this association based airspace.
   */
  void setAirspaceAssociations( List<ILcdAirspaceAssociation> aAssociations ) {
    // Keeps the caller's list itself, so later add and remove calls modify it until a sort
    // replaces it.
    airspaceAssociations = aAssociations;
    reset();
    sorted = false;
  }

  /**
   * Returns the number of shapes making up the area of this association based airspace, if discretizable.
   * @return the number of shapes making up the area of this association based airspace.
   */
  public int getShapeCount() {
    if ( !isValid() ) computeShapes();
    if ( shapes != null ) return shapes.length;
    return 0;
  }

  /**
   * Returns the specific shape making up the area of this association based airspace.
   * @param i the index of the specific shape.
   * @return the specific shape making up the area of this association based airspace.
   * @throws IndexOutOfBoundsException
   */
  public ILcdShape getShape( int i ) throws IndexOutOfBoundsException {
    if ( !isValid() ) computeShapes();
    // When shapes is set, an out-of-range i throws ArrayIndexOutOfBoundsException from the array
    // access.
    if ( shapes != null ) return shapes[i];
    else throw new IndexOutOfBoundsException( "Association-based airspace doesn't contain any shapes." );
  }

  /**
   * Returns the bounds of the shapes making up the area of this association based airspace, if discretizable,
   * otherwise the union of the bounds of the associated airspaces.
   * @return the bounds of the area of this association based airspace.
   */
  public ILcdBounds getBounds() {
    if ( !isValid() ) computeShapes();
    // Null when there are no associations and no shapes could be built.
    return fBounds;
  }

  /**
   * Makes sure the shapes are computed before calculating the focus point.
   */
  protected void calculateFocusPoint() {
    if ( !isValid() ) computeShapes();
    super.calculateFocusPoint();
  }

  /*
   * (non-Javadoc)
   * @see com.luciad.shape.ALcdShapeList#contains2D(double,
   *      double)
   */
  public boolean contains2D( double aX, double aY ) {
    if ( !isValid() ) computeShapes();
    // Without polygons, containment falls back to the union bounds of the associated airspaces.
    // Points inside those bounds but outside the real area count as contained; with no bounds,
    // nothing is contained.
    if ( shapes == null ) {
      if ( fBounds != null )
        return fBounds.contains2D( aX, aY );
      else
        return false;
    } else
      return super.contains2D( aX, aY );
  }

  /*
   * (non-Javadoc)
   * @see com.luciad.shape.ALcdShapeList#contains3D(double,
   *      double, double)
   */
  public boolean contains3D( double aX, double aY, double aZ ) {
    if ( !isValid() ) computeShapes();
    if ( shapes == null ) {
      if ( fBounds != null )
        return fBounds.contains3D( aX, aY, aZ );
      else
        return false;
    } else
      return super.contains3D( aX, aY, aZ );
  }

  /*
   * (non-Javadoc)
   * @see com.luciad.shape.ALcdShapeList#contains2D(ILcdPoint)
   */
  public boolean contains2D( ILcdPoint aPoint ) {
    if ( !isValid() ) computeShapes();
    if ( shapes == null ) {
      if ( fBounds != null )
        return fBounds.contains2D( aPoint );
      else
        return false;
    } else
      return super.contains2D( aPoint );
  }

  /*
   * (non-Javadoc)
   * @see com.luciad.shape.ALcdShapeList#contains3D(ILcdPoint)
   */
  public boolean contains3D( ILcdPoint aPoint ) {
    if ( !isValid() ) computeShapes();
    if ( shapes == null ) {
      if ( fBounds != null )
        return fBounds.contains3D( aPoint );
      else
        return false;
    } else
      return super.contains3D( aPoint );
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#clone()
   */
  public Object clone() {
    TLcdAssociationBasedAirspace clone = (TLcdAssociationBasedAirspace) super.clone();
    // The copy is cleared at once; it only gives the clone its own list instead of sharing this
    // one.
    clone.airspaceAssociations = new ArrayList<ILcdAirspaceAssociation>( airspaceAssociations );
    clone.airspaceAssociations.clear();
    // getAirspaceAssociation sorts this airspace's list first. The clone therefore receives cloned
    // associations in sequence-number order.
    for ( int i = 0; i < getAirspaceAssociationCount(); ++i ) {
      clone.addAirspaceAssociation( (ILcdAirspaceAssociation) getAirspaceAssociation( i ).clone() );
    }
    // All other members are immutable and thus do not need to be cloned.
    clone.shapes = null;
    clone.valid = false;
    clone.sorted = false;
    clone.fBounds = null;
    return clone;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals( Object aObject ) {
    // Identity only: two airspaces with the same associations are different objects. hashCode must
    // stay identity-based to match.
    return aObject == this;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return System.identityHashCode( this );
  }

  /**
   * Returns true if this TLcdAssociationBasedAirspace can be represented as a ILcdComplexPolygon.
   * @return true if this TLcdAssociationBasedAirspace can be represented as a ILcdComplexPolygon.
   */
  public boolean isAirspaceAssociationDiscretizable() {
    if ( !isValid() ) prepare();
    // False when the shape builder threw a TopologyException.
    return shapes != null;
  }

  /**
   * Invalidates the TLcdAssociationBasedAirspace.
   */
  public void invalidate() {
    reset();
  }

  private boolean isValid() {
    return valid;
  }

  private void reset() {
    // The next shape, bounds or containment query recomputes everything; sort state is not
    // touched.
    valid = false;
    invalidateBounds();
  }

  private void prepare() {
    computeShapes();
  }

  private void computeShapes() {
    // A single ABOVE_BELOW association reuses the referenced airspace's own shapes, with no
    // polygon building. The array captures them at this moment, so call invalidate() if that
    // airspace changes.
    if ( ( getAirspaceAssociationCount() == 1 ) && ( getAirspaceAssociation( 0 ).getAssociationType().equals( TLcdAirspaceAssociationType.ABOVE_BELOW ) ) ) {
      ILcdGenericAirspace airspace = getAirspaceAssociation( 0 ).getAirspace();
      if ( airspace instanceof ILcdShapeList ) {
        shapes = new ILcdShape[( (ILcdShapeList) airspace ).getShapeCount()];
        for ( int i = 0; i < shapes.length; i++ )
          shapes[i] = ( (ILcdShapeList) airspace ).getShape( i );
      } else {
        shapes = new ILcdShape[1];
        shapes[0] = airspace;
      }
    } else {
      AirspaceShapeBuilder builder = BuilderHolder.getBuilder();
      try {
        // Each thread gets its own builder from BuilderHolder.
        shapes = builder.buildComplexPolygons( this );
      } catch ( TopologyException exc ) {
        shapes = null;
      }
    }
    // Set before the bounds are computed, so that super.getBounds(), if it calls back into
    // getShapeCount or getShape, does not run computeShapes again.
    valid = true;
    if ( shapes == null )
      fBounds = computeBounds();
    else
      fBounds = super.getBounds();
  }

  private ILcdBounds computeBounds() {
    // An empty association list yields null bounds.
    ILcd2DEditableBounds bounds = null;
    if ( airspaceAssociations.size() > 0 ) {
      // Starts from an editable 2D copy, so the union does not alter the first airspace's own
      // bounds.
      bounds = airspaceAssociations.get( 0 ).getAirspace().getBounds().cloneAs2DEditableBounds();
      for ( int i = 1; i < airspaceAssociations.size(); i++ ) {
        bounds.setTo2DUnion( airspaceAssociations.get( i ).getAirspace().getBounds() );
      }
    }
    return bounds;
  }

  /**
   * Compares two instances of ILcdAirspaceAssociation based on their sequence number.
   */
  private static class SequenceNumberComparator implements Comparator {
    public int compareSequenceNumbers( ILcdAirspaceAssociation aObject1, ILcdAirspaceAssociation aObject2 ) {
      // Three-way comparison; equal sequence numbers give 0, so the stable sort keeps their list
      // order.
      if ( aObject1.getSequenceNumber() < aObject2.getSequenceNumber() )
        return -1;
      else if ( aObject1.getSequenceNumber() == aObject2.getSequenceNumber() )
        return 0;
      else
        return 1;
    }
    public int compare( Object x0, Object x1 ) {
      return compareSequenceNumbers( (ILcdAirspaceAssociation) x0, (ILcdAirspaceAssociation) x1 );
    }
  }

  public boolean hasValue( TLcdDataProperty aProperty ) {
    if ( ASSOCIATIONS_PROPERTY.equals( aProperty ) ) {
      // An empty list counts as having no value; other properties only need a non-null getValue.
      return airspaceAssociations != null && airspaceAssociations.size() > 0;
    }
    return getValue( aProperty ) != null;
  }

  public boolean hasValue( String aPropertyName ) {
    return TLinDataObjectHelper.hasValue( this, aPropertyName );
  }
}
