/*
 * Wraps an Airspace chosen with setDelegate and answers the Airspace, IndexedFeature and
 * MultiShape interfaces for it. The data model, association, containment, bounds and shape calls
 * forward directly. The feature and label calls first cast the delegate to IndexedFeature. The
 * point calls flatten the points of all the delegate's parts into one index range, so setDelegate
 * has to be called before any of these methods.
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
class ModelShapeWrapper implements Airspace, IndexedFeature, MultiShape, Cloneable {
  /**
   * Airspace whose shape and data are presented; null until setDelegate is first called, and any
   * forwarding call before that throws NullPointerException.
   */
  private Airspace delegate;

  /**
   * Update the delegate.
   * @param aDelegate the airspace from which the shape will be taken
   */
  public void setDelegate( Airspace aDelegate ) {
    // The wrapper holds the reference itself, so edits to the given airspace are visible at once
    // through the wrapper.
    delegate = aDelegate;
  }

  @Override
  public int getPointCount() {
    // Counts points over all parts, 0 for an airspace without parts; getShape results are cast to
    // MultiShape, so any other part type throws ClassCastException.
    int result = 0;
    for ( int i = 0; i < getShapeCount(); i++ ) {
      result += ( (MultiShape) getShape( i ) ).getPointCount();
    }
    return result;
  }

  @Override
  public ShapePoint getPoint( int aIndex ) throws IndexOutOfBoundsException {
    // Finds the part holding the index by subtracting whole part counts: parts with 2 and 5 points
    // and index 4 give 4 minus 2 = 2, so point 2 of the second part is returned.
    for ( int i = 0; i < getShapeCount(); i++ ) {
      if ( ( (MultiShape) getShape( i ) ).getPointCount() > aIndex ) {
        return ( (MultiShape) getShape( i ) ).getPoint( aIndex );
      } else {
        aIndex -= ( (MultiShape) getShape( i ) ).getPointCount();
      }
    }
    // Reached only when the index is not below the total point count, which yields null rather
    // than an IndexOutOfBoundsException.
    return null;
  }

  /**
   * A delegate that is not an IndexedFeature makes this and the following feature calls throw
   * ClassCastException.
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
   * Association queries come straight from the delegate; the wrapper keeps no associations of its
   * own.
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
    Object myClone = null;

    try {
      // Object.clone copies the delegate field, so the copy wraps the same airspace until
      // setDelegate is called on it.
      myClone = super.clone();
      return (ModelShapeWrapper) myClone;
    } catch ( CloneNotSupportedException e ) {
      // Cannot occur while the class implements Cloneable; the checked exception is rethrown as an
      // error so clone declares none.
      throw new InternalError( "Clone not supported for class " + getClass().getName() );
    }
  }

  @Override
  public Bounds getBounds() {
    return delegate.getBounds();
  }

  /**
   * The point methods above iterate over these parts, so whatever the delegate reports here drives
   * their results.
   */
  @Override
  public int getShapeCount() {
    return delegate.getShapeCount();
  }

  @Override
  public ShapePart getShape( int aIndex ) throws IndexOutOfBoundsException {
    return delegate.getShape( aIndex );
  }

  /**
   * The data type and property reads and writes go to the delegate, so setValue changes the
   * wrapped airspace itself.
   */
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

  @Override
  public boolean hasValue( TLcdDataProperty aProperty ) {
    return delegate.hasValue( aProperty );
  }

  @Override
  public boolean hasValue( String aPropertyName ) {
    return delegate.hasValue( aPropertyName );
  }
}
