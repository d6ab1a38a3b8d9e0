package com.luciad.ais.model.d;

import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeatured;

/**
 * <p>A final approach path that explicitly stores the {@link FinalApproachPathProperties properties} and exposes them as indexed features.</p>
 *
 * @see g
 * @see f
 */
public class ApproachDataObject extends FinalApproachPath implements ILcdFeatured {

  /**
   * Create a new ApproachDataObject.  Properties are derived from {@code type}, which
   * needs to be an extension of {@code TLcdAISDataTypes.FinalApproachPath}.
   * @param type the type to derive properties from
   */
  public ApproachDataObject(TLcdDataType type) {
    super(type);
  }

  @Override
  public Object getFeature(int index) {
    // Feature i is the i-th property of the data type, so feature order follows property order.
    return getValue((TLcdDataProperty) getDataType().getProperties().get(index));
  }

  @Override
  public void setFeature(int index, Object value) {
    setValue((TLcdDataProperty) getDataType().getProperties().get(index), value);
  }

  @Override
  public int getFeatureCount() {
    return getDataType().getProperties().size();
  }

  @Override
  public boolean canSetFeature(int index) {
    // Always true, but the two point features still go through the point setters, so setting the
    // alignment point first throws.
    return true;
  }

}
