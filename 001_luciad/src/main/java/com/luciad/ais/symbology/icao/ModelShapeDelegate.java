/*
 * Lets one object stand for any Airspace in turn as an Airspace, IndexedFeature and MultiShape, by
 * forwarding calls to the airspace last passed to setDelegate. setDelegate must run before the
 * forwarding methods, which all dereference the delegate. The IndexedFeature methods cast the
 * delegate, so it must implement IndexedFeature too. Point access is not forwarded but computed
 * across the delegate's parts, each of which must be a MultiShape.
 */
package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.airspace.Airspace;
import com.luciad.ais.model.airspace.AirspaceAssociation;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.shape.Bounds;
import com.luciad.shape.MultiShape;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;

/**
 * Shape object, which delegates parts of the Airspace interface to its encapsulated delegate.
 * @see #setDelegate(com.luciad.ais.model.airspace.Airspace)
 */
class ModelShapeDelegate implements Airspace, IndexedFeature, MultiShape, Cloneable {
  /**
   * Target of the forwarded data, feature, association, containment and shape calls; null until
   * setDelegate is called.
   */
  private Airspace delegate;

  @Override
  public TLcdDataType getDataType() {
    return delegate.getDataType();
  }

  @Override
  public Object getValue( TLcdDataProperty aProperty ) {
    return delegate.getValue( aProperty );
  }

  @Override
  public Object getValue( String aPropertyName ) {
    return delegate.getValue( aPropertyName );
  }

  @Override
  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    delegate.setValue( aProperty, aValue );
  }

  @Override
  public void setValue( String aPropertyName, Object aValue ) {
    delegate.setValue( aPropertyName, aValue );
  }

  /**
   * Only the reference is stored, so later changes to the given airspace show through this object.
   */
  public void setDelegate( Airspace aDelegate ) {
    // update the shape that would be painted.
    delegate = aDelegate;
  }

  @Override
  public boolean hasValue( TLcdDataProperty aProperty ) {
    return delegate.hasValue( aProperty );
  }

  @Override
  public boolean hasValue( String aPropertyName ) {
    return delegate.hasValue( aPropertyName );
  }

  @Override
  public int getPointCount() {
    // Sums the point counts of the parts and gives 0 when the delegate has no parts; a part that
    // is not a MultiShape throws ClassCastException.
    int result = 0;
    for ( int i = 0; i < getShapeCount(); i++ ) {
      result += ( (MultiShape) getShape( i ) ).getPointCount();
    }
    return result;
  }

  @Override
  public ShapePoint getPoint( int aIndex ) throws IndexOutOfBoundsException {
    // Subtracts each part's count from the index until it falls inside a part: with parts of 3 and
    // 4 points, index 5 skips the first part (5 becomes 2) and returns point 2 of the second.
    for ( int i = 0; i < getShapeCount(); i++ ) {
      if ( ( (MultiShape) getShape( i ) ).getPointCount() > aIndex ) {
        return ( (MultiShape) getShape( i ) ).getPoint( aIndex );
      } else {
        aIndex -= ( (MultiShape) getShape( i ) ).getPointCount();
      }
    }
    // An index at or beyond the total point count, or any index when there are no parts, returns
    // null instead of throwing.
    return null;
  }

  /**
   * This and the feature methods below throw ClassCastException if the delegate does not implement
   * IndexedFeature.
   */
  @Override
  public void setLabelIndex( int aLabelIndex ) {
    ( (IndexedFeature) delegate ).setLabelIndex( aLabelIndex );
  }

  @Override
  public int getLabelIndex() {
    return ( (IndexedFeature) delegate ).getLabelIndex();
  }

  @Override
  public String getLabel() {
    return ( (IndexedFeature) delegate ).getLabel();
  }

  @Override
  public int getFeatureCount() {
    return ( (IndexedFeature) delegate ).getFeatureCount();
  }

  @Override
  public Object getFeature( int aIndex ) throws IndexOutOfBoundsException {
    return ( (IndexedFeature) delegate ).getFeature( aIndex );
  }

  @Override
  public void setFeature( int aIndex, Object aFeature ) throws IllegalArgumentException {
    ( (IndexedFeature) delegate ).setFeature( aIndex, aFeature );
  }

  @Override
  public boolean canSetFeature( int aIndex ) {
    return ( (IndexedFeature) delegate ).canSetFeature( aIndex );
  }

  /**
   * Association, focus point, containment, bounds and shape calls go straight to the delegate, so
   * getShape here supplies the parts that the point methods iterate.
   */
  @Override
  public int getAssociationCount() {
    return delegate.getAssociationCount();
  }

  @Override
  public AirspaceAssociation getAssociation( int aIndex ) {
    return delegate.getAssociation( aIndex );
  }

  @Override
  public ShapePoint getFocusPoint() {
    return delegate.getFocusPoint();
  }

  @Override
  public boolean contains2D( ShapePoint aPoint ) {
    return delegate.contains2D( aPoint );
  }

  @Override
  public boolean contains2D( double aX, double aY ) {
    return delegate.contains2D( aX, aY );
  }

  @Override
  public boolean contains3D( ShapePoint aPoint ) {
    return delegate.contains3D( aPoint );
  }

  @Override
  public boolean contains3D( double aX, double aY, double aZ ) {
    return delegate.contains3D( aX, aY, aZ );
  }

  @Override
  public Object clone() {
    try {
      // Shallow copy: the clone refers to the same delegate, so a later setDelegate affects only
      // the instance it is called on, while changes to the shared airspace show in both.
      return super.clone();
    } catch ( CloneNotSupportedException e ) {
      // The class implements Cloneable, so Object.clone does not throw here; the checked exception
      // is only turned into an error to satisfy the signature.
      throw new InternalError( "Cannot clone class " + getClass().getName() );
    }
  }

  @Override
  public Bounds getBounds() {
    return delegate.getBounds();
  }

  @Override
  public int getShapeCount() {
    return delegate.getShapeCount();
  }

  @Override
  public ShapePart getShape( int aIndex ) throws IndexOutOfBoundsException {
    return delegate.getShape( aIndex );
  }
}
