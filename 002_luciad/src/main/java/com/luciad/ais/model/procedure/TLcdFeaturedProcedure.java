package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Procedure implementation, with XML support defined by a TLcdDataType.
 * An XML document using this representation should contain a declared procedure type:<br>
 * The data type definition can be represented in XML as follows:<br>
 * <pre>
 * <type name="MyProcedureType" superType="ais:Procedure">
 *   <property name="ProcedureName" type="string"/>
 *   <property name="AircraftType" type="string"/>
 *   <property name="ComplianceStatus" type="string"/>
 * </type>
 * </pre>
 * Note the features have got an optional multiplicity attribute. This indicates the
 * cardinality of property elements. Possible values are: minorzero maxOccurs1 and
 * unbounded. Respectively zero, at most one or no bound on the maximum number of
 * elements.<br>
 * The multiplicity attribute defaults to exactly one, meaning that each instance of this
 * property must contain an element which is a single atomic instance.<br>
 * A data type can be loaded using a TLcdDataTypeLoader:
 * {@code TLcdDataObjectLoader.create("MyDataObjectXMLFile.xml").loadTypes();}
 * And data objects can be loaded from the XML source using
 * the <code>TLcdDataObjectLoader</code> class:
 * {@code TLcdDataObjectLoader.create("MyDataObjectXMLFile.xml").loadDataObjects();}
 * The data object (instance) representation will contain the features of the corresponding data type
 * including the basic properties of the ais:Procedure.
 *
 */
public class TLcdFeaturedProcedure extends TLcdProcedure implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds values only for properties declared beyond Procedure. Procedure's own properties are
   * stored by TLcdProcedure.
   */
  private Object[] featureValues;
  /**
   * Defaults to 0, so the first feature acts as the display name until this is set.
   */
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link #TLcdFeaturedProcedure(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedProcedure( int aNumberOfFeatures ) {
    featureValues = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedProcedure( TLcdDataType aDataType ) {
    super( aDataType );
    featureValues = TLinAISDataObject.createFeatureArray( aDataType );
  }

  public Object getValue( TLcdDataProperty aProperty ) {
    // Only properties declared directly by Procedure are delegated to the superclass.
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.Procedure ) {
      return super.getValue( aProperty );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      // Shifts by the size of Procedure's property list. For example, with 5 such properties,
      // property index 5 maps to slot 0.
      return featureValues[aProperty.getIndex() - TLcdAISDataTypes.Procedure.getProperties().size()];
    }
  }

  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.Procedure ) {
      super.setValue( aProperty, aValue );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      featureValues[aProperty.getIndex() - TLcdAISDataTypes.Procedure.getProperties().size()] = aValue;
    }
  }


  // Implementations for ILcdTypedFeatured.

  public Object getFeature( int aIndex ) {
    // Uses the raw array index with no offset, unlike getValue. An out-of-range index throws
    // ArrayIndexOutOfBoundsException.
    return featureValues[aIndex];
  }

  public void setFeature( int aIndex, Object aObject ) {
    featureValues[aIndex] = aObject;
  }

  public int getFeatureCount() {
    return featureValues.length;
  }

  public boolean canSetFeature( int aIndex ) {
    return true;
  }

  public void setDefaultDisplayNameIndex( int aDefaultDisplayNameIndex ) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  public String getDefaultDisplayName() {
    // Returns null when the index is outside the array, including the default 0 on an empty array,
    // or when the slot holds null. toString then falls back.
    if ( defaultDisplayNameIndex >= 0 &&
         defaultDisplayNameIndex < getFeatureCount() &&
         featureValues[defaultDisplayNameIndex] != null ) {
      return featureValues[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  public String toString() {
    String name = getDefaultDisplayName();
    return name == null ? super.toString() : name;
  }

  public ILcdEditableProcedure cloneAsEditableProcedure() {

    TLcdFeaturedProcedure proc;

    // A typed source is rebuilt from its type, which sizes the array. An untyped source is rebuilt
    // from the count, so the copy has as many slots as are copied below.
    if ( getDataType() != TLcdUnknownDataTypes.UNKNOWN_TYPE ) {
      proc = new TLcdFeaturedProcedure( getDataType() );
    } else {
      proc = new TLcdFeaturedProcedure( getFeatureCount() );
    }

    // The copy gets its own array, but each slot refers to the same value object as this
    // procedure.
    for ( int i = 0; i < getFeatureCount(); i++ ) {
      Object f = getFeature( i );
      proc.setFeature( i, f );
    }

    // The copy gets its own leg list, holding the same leg objects as this procedure.
    for ( int i = 0; i < getLegCount(); i++ ) {
      proc.addLeg( getLeg( i ) );
    }

    // Sets the four core values through the editable setters.
    proc.setAerodrome( getAerodrome() );
    proc.setDefaultDisplayNameIndex( getDefaultDisplayNameIndex() );
    proc.setDesignator( getDesignator() );
    proc.setType( getType() );

    return proc;
  }
}
