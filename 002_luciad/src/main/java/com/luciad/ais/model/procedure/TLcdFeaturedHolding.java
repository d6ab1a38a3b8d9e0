package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Holding implementation, with XML support defined by a TLcdDataType.
 * An XML document using this representation should contain a declared holding type:<br><br>
 * The data type definition can be represented in XML as follows:<br>
 * <pre>
 * <type name="MyHoldingType" superType="ais:Holding">
 *   <property name="HoldingName" type="string"/>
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
 * including the basic properties of the ais:Holding.
 *
 */
public class TLcdFeaturedHolding extends TLcdHolding implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds values only for properties declared beyond Holding and Procedure. Those two are stored
   * by TLcdHolding.
   */
  private Object[] featureValues;
  /**
   * Defaults to 0, so the first feature acts as the display name until this is set.
   */
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link #TLcdFeaturedHolding(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedHolding( int aNumberOfFeatures ) {
    // Implicitly calls TLcdHolding(), so this object takes the unknown data type.
    featureValues = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedHolding( TLcdDataType aDataType ) {
    super( aDataType );
    featureValues = TLinAISDataObject.createFeatureArray( aDataType );
  }

  public Object getValue( TLcdDataProperty aProperty ) {
    // Properties declared by Holding or Procedure go to the superclass. All others are looked up
    // in featureValues.
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.Holding || aProperty.getDeclaringType() == TLcdAISDataTypes.Procedure ) {
      return super.getValue( aProperty );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      // Shifts by the size of Holding's property list. For example, with 8 such properties,
      // property index 8 maps to slot 0.
      return featureValues[aProperty.getIndex() - TLcdAISDataTypes.Holding.getProperties().size()];
    }
  }

  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.Holding || aProperty.getDeclaringType() == TLcdAISDataTypes.Procedure ) {
      super.setValue( aProperty, aValue );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      featureValues[aProperty.getIndex() - TLcdAISDataTypes.Holding.getProperties().size()] = aValue;
    }
  }

  // Implementations for ILcdTypedFeatured.

  public Object getFeature( int aIndex ) {
    // Uses the raw array index with no offset, unlike getValue. An index outside
    // 0..getFeatureCount()-1 throws ArrayIndexOutOfBoundsException.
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

  /**
   * Returns null when the index is out of range, including the default 0 on an empty array, or
   * when the slot holds null.
   */
  public String getDefaultDisplayName() {
    if ( defaultDisplayNameIndex >= 0 &&
         defaultDisplayNameIndex < getFeatureCount() &&
         featureValues[defaultDisplayNameIndex] != null ) {
      return featureValues[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  public String toString() {
    String name = getDefaultDisplayName();
    // Falls back to the superclass text whenever no display name is available.
    return name == null ? super.toString() : name;
  }

}
