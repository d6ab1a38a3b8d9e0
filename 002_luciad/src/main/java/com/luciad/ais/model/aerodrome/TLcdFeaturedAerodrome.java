package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

import java.util.Collection;
import java.util.Vector;

/**
 * This class represents an aerodrome object with feature(s).
 * <p/>
 * It implements the <code>{@link ILcdDefaultDisplayNameSettable}</code> interface.
 */
public class TLcdFeaturedAerodrome extends TLcdAerodrome implements ILcdDefaultDisplayNameSettable {

  /**
   * The array of features.
   */
  private Object[] features;

  /**
   * The index of the default display name in the array of features.
   */
  private int defaultDisplayNameIndex;

  /**
   * Creates an identified aerodrome object with specified number of features.
   *
   * @param aNumberOfFeatures the number of features
   * @deprecated Use {@link #TLcdFeaturedAerodrome(TLcdDataType)} or {@link #TLcdFeaturedAerodrome(ILcdEditableAerodrome)}, instead.
   */
  @Deprecated
  public TLcdFeaturedAerodrome(int aNumberOfFeatures) {
    // The feature count is fixed here. Features cannot be added later, and getFeature or
    // setFeature outside 0..count-1 throws.
    this.features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a shallow, featured copy of a given aerodrome.
   * <p>
   * The features of the given aerodrome will be referenced by the new aerodrome, based on the getFeature()
   * method. The new aerodrome doesn't have extra data compared to the original one.
   *
   * @param aAerodrome the aerodrome that must be copied to the new one
   */
  public TLcdFeaturedAerodrome(ILcdEditableAerodrome aAerodrome) {
    super(aAerodrome);
    // Only a source that exposes features contributes them. The array is new, but its elements are
    // the source's own objects, so mutable features are shared.
    if (aAerodrome instanceof ILcdDefaultDisplayNameSettable) {
      this.features = new Object[((ILcdDefaultDisplayNameSettable) aAerodrome).getFeatureCount()];
      for (int i = 0; i < features.length; ++i) {
        features[i] = ((ILcdDefaultDisplayNameSettable) aAerodrome).getFeature(i);
      }
      setDefaultDisplayNameIndex(((ILcdDefaultDisplayNameSettable) aAerodrome).getDefaultDisplayNameIndex());
    } else {
      // The display name index stays 0 here, so getDefaultDisplayName yields null because 0 is not
      // below a count of 0.
      features = new Object[0];
    }
  }

  /**
   * Creates a featured aerodrome object for the given data type.
   *
   * @param aDataType The type of this aerodrome object
   */
  public TLcdFeaturedAerodrome(TLcdDataType aDataType) {
    super(aDataType);
    this.features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  @Override
  public void setFeature(int aIndex, Object aObject) {
    features[aIndex] = aObject;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    return true;
  }

  @Override
  public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  @Override
  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  @Override
  public String getDefaultDisplayName() {
    // The setter accepts any index. A negative index, an index past the end or an unset feature
    // gives null here instead of an exception.
    if (0 <= defaultDisplayNameIndex
        && defaultDisplayNameIndex < getFeatureCount()
        && features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String name = getDefaultDisplayName();
    // Falls back to the superclass text when no display name is available.
    return name == null ? super.toString() : name;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared by Aerodrome itself are handled by the superclass; only extension
    // properties reach the feature array.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Aerodrome) {
      return super.getValue(aProperty);
    }

    // Validate the property.
    TLinDataObjectHelper.validateProperty(this, aProperty);

    Object result = TLinAISDataObject.getValue(this, aProperty, this);

    // Create a new value if needed.
    if (aProperty.isCollection() && result == null) {
      // Reading an unset collection property creates and stores an empty Vector, so this getter
      // can change the object.
      result = new Vector<>();
      setValue(aProperty, result);
    }

    return result;
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Extension properties follow the Aerodrome properties in index order. With 5 Aerodrome
    // properties, a property of index 7 is stored in features[2].
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Aerodrome) {
      super.setValue(aProperty, aValue);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Set the value directly.
      features[aProperty.getIndex() - TLcdAISDataTypes.Aerodrome.getProperties().size()] = aValue;
    }
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Reads the array directly, because getValue would create and store an empty Vector. An absent
    // or empty collection counts as no value, and a stored non-Collection throws
    // ClassCastException.
    if (aProperty.getDeclaringType() != TLcdAISDataTypes.Aerodrome && aProperty.isCollection()) {
      // Get the value directly.
      Object result = features[aProperty.getIndex() - TLcdAISDataTypes.Aerodrome.getProperties().size()];
      return result != null && !((Collection) result).isEmpty();
    } else {
      return super.hasValue(aProperty);
    }
  }
}
