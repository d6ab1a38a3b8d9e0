/*
 * Makes a point-backed navaid behave as a DME-typed data object that holds a VOR description and a
 * DME description. getValue and setValue compare a property by identity against three constants.
 * Each match is routed to the matching field or to the point delegate, and string keys go to
 * DataObjectSupport. The data type is fixed at construction.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.Point3DDelegate;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.ais.adapter.DelegatingPoint;
import com.luciad.internal.dataobject.DataObjectSupport;
import com.luciad.shape.point.EditablePoint;

public class CollocatedNavaid extends Point3DDelegate implements NavaidFacility {

  /**
   * These constants are compared by identity in getValue and setValue, so only these exact
   * property instances reach the VOR and DME fields or the delegate.
   */
  public static final TLcdDataProperty COLLOCATED_VOR = AisDataModel.dmeType.getDeclaredProperty("CollocatedVOR");
  public static final TLcdDataProperty COLLOCATED_NDB = AisDataModel.dmeType.getDeclaredProperty("CollocatedNDB");
  public static final TLcdDataProperty LOCATION = AisDataModel.navaidType.getDeclaredProperty("location");

  private VorInfo vor;
  private NavaidWithDme ndb;
  private final TLcdDataType dataType;

  /**
   * @deprecated
   */
  @Deprecated
  public CollocatedNavaid() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Create a new Navaid from a given data object.
   */
  public CollocatedNavaid(Positioned navaid) {
    super(navaid);
    // Looks up the DME type in the source's own data model rather than using AisDataModel.dmeType,
    // so a model without a DME type yields UNKNOWN_TYPE.
    final TLcdDataType dmeType = navaid.getDataType().getDataModel().getDeclaredType("DME");
    dataType = dmeType == null ? TLcdUnknownDataTypes.UNKNOWN_TYPE : dmeType;
  }

  public CollocatedNavaid(CollocatedNavaid other) {
    super(other);
    this.dataType = other.getDataType();
    // The VOR and DME descriptions are assigned by reference, so the copy shares them with other.
    setVor(other.getVor());
    setDmeInfo(other.getDmeInfo());
  }

  public CollocatedNavaid(TLcdDataType type) {
    // UNKNOWN_TYPE is let through unchecked; any other type must be the DME type or a subtype of
    // it, or an IllegalArgumentException is thrown.
    if (type != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.dmeType.isAssignableFrom(type)) {
      throw new IllegalArgumentException(AisDataModel.dmeType + " is not assignable from " + type);
    }
    dataType = type;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty property) {
    // COLLOCATED_NDB is served from the DME description field, not from a separate NDB value.
    if (property == COLLOCATED_NDB) {
      return getDmeInfo();
    } else if (property == COLLOCATED_VOR) {
      return getVor();
    } else if (property == LOCATION) {
      // Builds a new point view over this object on each call, so the location is never null and
      // hasValue(LOCATION) is true.
      return new DelegatingPoint(this);
    }
    //catch all
    return DataObjectUtil.failGet(property);
  }

  @Override
  public Object getValue(String string) {
    return DataObjectSupport.getValue(this, string);
  }

  @Override
  public void setValue(TLcdDataProperty property, Object object) {
    if (property == COLLOCATED_NDB) {
      setDmeInfo((NavaidWithDme) object);
    } else if (property == COLLOCATED_VOR) {
      setVor((VorInfo) object);
    } else if (property == LOCATION) {
      setDelegate((EditablePoint) object);
    } else {
      //catch all
      DataObjectUtil.failSet(property);
    }
  }

  @Override
  public void setValue(String string, Object object) {
    DataObjectSupport.setValue(this, string, object);
  }

  @Override
  public boolean hasValue(TLcdDataProperty property) {
    // A property that was set to null counts as having no value.
    return getValue(property) != null;
  }

  @Override
  public boolean hasValue(String string) {
    return DataObjectSupport.hasValue(this, string);
  }

  /**
   * Returns the associated VOR description for this navaid.
   *
   * @return a VOR description.
   */
  @Override
  public VorInfo getVor() {
    return vor;
  }

  /**
   * Returns the associated DME description for this navaid.
   *
   * @return a DME description.
   */
  @Override
  public NavaidWithDme getDmeInfo() {
    return ndb;
  }

  @Override
  public void setVor(VorInfo vor) {
    this.vor = vor;
  }

  @Override
  public void setDmeInfo(NavaidWithDme ndb) {
    this.ndb = ndb;
  }
}
