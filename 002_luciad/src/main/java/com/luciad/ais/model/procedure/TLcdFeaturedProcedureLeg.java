package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * ProcedureLeg implementation, with XML support defined by a TLcdDataType.
 * An XML document using this representation should contain a declared procedure leg type:<br>
 * The data type definition can be represented in XML as follows:<br>
 * <pre>
 * <type name="MyProcedureLegType" superType="ais:ProcedureLeg">
 *   <property name="ProcedureLegName" type="string"/>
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
 * including the basic properties of the ais:ProcedureLeg.
 *
 */
public class TLcdFeaturedProcedureLeg extends TLcdProcedureLeg implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds values only for properties declared beyond ProcedureLeg. ProcedureLeg's own properties
   * are stored by TLcdProcedureLeg.
   */
  private Object[] featureValues;
  /**
   * Defaults to 0, so the first feature acts as the display name until this is set.
   */
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link #TLcdFeaturedProcedureLeg(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedProcedureLeg( int aNumberOfFeatures ) {
    featureValues = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedProcedureLeg( TLcdFeaturedProcedureLeg aLeg ) {
    super( aLeg );
    featureValues = aLeg.featureValues.clone();
    // Carries over the display name index, so the copy shows the same name as the source.
    defaultDisplayNameIndex = aLeg.defaultDisplayNameIndex;
  }

  /**
   * @deprecated Use {@link #TLcdFeaturedProcedureLeg(TLcdDataType, String)} instead.
   */
  @Deprecated
  public TLcdFeaturedProcedureLeg( String aLegType, int aNumberOfFeatures ) {
    super( aLegType );
    // The array size comes from the count, not from a data type.
    featureValues = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedProcedureLeg( TLcdDataType aDataType, String aLegType ) {
    super( aDataType, aLegType );
    // The array size comes from the data type, as in the type-only constructor.
    featureValues = TLinAISDataObject.createFeatureArray( aDataType );
  }

  public TLcdFeaturedProcedureLeg( TLcdDataType aDataType ) {
    super( aDataType );
    featureValues = TLinAISDataObject.createFeatureArray( aDataType );
  }

  public Object getValue( TLcdDataProperty aProperty ) {
    // Only properties declared directly by ProcedureLeg are delegated to the superclass.
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.ProcedureLeg ) {
      return super.getValue( aProperty );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      // Shifts by the size of ProcedureLeg's property list. For example, with 20 such properties,
      // property index 20 maps to slot 0.
      return featureValues[aProperty.getIndex() - TLcdAISDataTypes.ProcedureLeg.getProperties().size()];
    }
  }

  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.ProcedureLeg ) {
      super.setValue( aProperty, aValue );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      featureValues[aProperty.getIndex() - TLcdAISDataTypes.ProcedureLeg.getProperties().size()] = aValue;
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

  /**
   * Returns a clone of this procedure leg that features a default ILcdEditableProcedureLeg implementation.
   *
   * @return a clone of this procedure leg that features a default ILcdEditableProcedureLeg implementation.
   */
  public ILcdEditableProcedureLeg cloneAsEditableProcedureLeg() {
    // Built through the copy constructor, so the result stays a featured leg with the same display
    // name index.
    return new TLcdFeaturedProcedureLeg( this );
  }
}
