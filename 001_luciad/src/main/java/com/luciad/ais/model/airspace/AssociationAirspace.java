/*
 * Builds an airspace outline from a list of associations, each pairing a border with a composition
 * type and a sequence number. Adding, removing or replacing associations marks the shape cache and
 * bounds invalid. Reading by index sorts the list by sequence number on demand. The first shape,
 * bounds or containment query then runs computeShapes. That either takes the border of a single
 * above/below association directly or asks the shared border builder. If the builder throws a
 * TopologyException, no shapes are kept: bounds become the union of the association borders, and
 * containment tests fall back on those bounds.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.CompositionType;
import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataPropertyAccess;
import com.luciad.shape.AbstractShapeList;
import com.luciad.shape.Bounds;
import com.luciad.shape.ShapeList;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.Bounds2D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.locationtech.jts.geom.TopologyException;

/**
 * Airspace whose shapes are built from a list of airspace associations,
 * ordered by their sequence number.
 */
public class AssociationAirspace
    extends AbstractShapeList
    implements EditableAirspace {

  /**
   * ID for the property that represents the association airspaces.
   */
  public final TLcdDataProperty associationsProperty = AisDataModel.associationBasedAirspaceType.getDeclaredProperty("AirspaceAssociations");

  /**
   * SequenceComparator has no fields, so one shared instance serves every airspace.
   */
  private static final Comparator<AirspaceAssociation> ORDER = new SequenceComparator();

  /**
   * The concrete list changes over time. It is an ArrayList at construction, a Vector after the
   * first sort, or whatever list setAssociations was given.
   */
  private List<AirspaceAssociation> associations;
  /**
   * Stays null when the border build failed; getShape then throws and containment uses fBounds.
   */
  private ShapePart[] shapes = null;
  private boolean shapesValid = false;
  private boolean sorted = false;
  private Bounds fBounds = null;

  private final TLcdDataType dataType;

  /**
   * Construct a new instance.
   *
   * @deprecated Replaced by {@link #AssociationAirspace(TLcdDataType)}.
   */
  @Deprecated
  public AssociationAirspace() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * UNKNOWN_TYPE is accepted unchecked; other types must be the association-based airspace type or
   * a subtype of it.
   */
  public AssociationAirspace(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !AisDataModel.associationBasedAirspaceType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.associationBasedAirspaceType + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
    associations = new ArrayList<AirspaceAssociation>();
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == associationsProperty) {
      return getAssociations();
    }
    return DataObjectUtil.failGet(aProperty);
  }

  @Override
  public Object getValue(String aName) {
    return DataPropertyAccess.getValueByName(this, aName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == associationsProperty) {
      // Raw cast; setAssociations keeps the given list itself as the backing list.
      setAssociations((List) aValue);
      return;
    }
    DataObjectUtil.failSet(aProperty);
  }

  @Override
  public void setValue(String aName, Object aValue) {
    DataPropertyAccess.setValueByName(this, aName, aValue);
  }

  @Override
  public int getAssociationCount() {
    return associations.size();
  }

  @Override
  public void addAssociation(AirspaceAssociation aAssociation) {
    // The new association goes at the end, so the list is flagged unsorted and is sorted again on
    // the next indexed read.
    sorted = false;
    associations.add(aAssociation);
    invalidateShapes();
  }

  @Override
  public AirspaceAssociation getAssociation(int anIndex) {
    if (!sorted) {
      AirspaceAssociation[] ass = new AirspaceAssociation[associations.size()];
      ass = associations.toArray(ass);
      // Arrays.sort on objects is stable: orders 3, 1, 1 come out as 1, 1, 3, with the two 1s in
      // the order they were added.
      Arrays.sort(ass, ORDER);
      // This replaces the backing list, so a list obtained earlier from getAssociations or passed
      // to setAssociations no longer sees later changes.
      associations = new Vector<AirspaceAssociation>(Arrays.asList(ass));
      sorted = true;
    }
    return associations.get(anIndex);
  }

  @Override
  public void removeAssociation(AirspaceAssociation aAssociation) {
    // Removing keeps the relative order of the rest, so the sorted flag is left as it is.
    associations.remove(aAssociation);
    invalidateShapes();
  }

  @Override
  public void removeAssociationAt(int anIndex) {
    // Brings the list into sequence order so the index matches getAssociation.
    getAssociation(anIndex);
    associations.remove(anIndex);
    invalidateShapes();
  }

  /**
   * Returns the live backing list, which may not be sorted yet.
   */
  List<AirspaceAssociation> getAssociations() {
    return associations;
  }

  void setAssociations(List<AirspaceAssociation> aAssociations) {
    associations = aAssociations;
    invalidateShapes();
    sorted = false;
  }

  @Override
  public int getShapeCount() {
    if (!isShapesValid()) {
      computeShapes();
    }
    if (shapes != null) {
      return shapes.length;
    }

    return 0;
  }

  @Override
  public ShapePart getShape(int i) throws IndexOutOfBoundsException {
    if (!isShapesValid()) {
      computeShapes();
    }
    if (shapes != null) {
      return shapes[i];
    }

    // With no shapes, every index is out of range.
    throw new IndexOutOfBoundsException("Association-based airspace doesn't contain any shapes.");
  }

  @Override
  public Bounds getBounds() {
    if (!isShapesValid()) {
      computeShapes();
    }
    // Null when no shapes were built and there are no associations to take bounds from.
    return fBounds;
  }

  @Override
  protected void calculateFocusPoint() {
    if (!isShapesValid()) {
      computeShapes();
    }
    super.calculateFocusPoint();
  }

  @Override
  public boolean contains2D(double x, double y) {
    if (!isShapesValid()) {
      computeShapes();
    }
    // When the build failed, containment falls back on the union bounds, which can contain points
    // outside the real outline; with no bounds the answer is false.
    if (shapes == null) {
      if (fBounds != null) {
        return fBounds.contains2D(x, y);
      }

      return false;
    } else {
      return super.contains2D(x, y);
    }
  }

  @Override
  public boolean contains3D(double x, double y, double z) {
    if (!isShapesValid()) {
      computeShapes();
    }
    if (shapes == null) {
      if (fBounds != null) {
        return fBounds.contains3D(x, y, z);
      }

      return false;
    } else {
      return super.contains3D(x, y, z);
    }
  }

  @Override
  public boolean contains2D(ShapePoint aShapePoint) {
    if (!isShapesValid()) {
      computeShapes();
    }
    if (shapes == null) {
      if (fBounds != null) {
        return fBounds.contains2D(aShapePoint);
      }

      return false;
    } else {
      return super.contains2D(aShapePoint);
    }
  }

  @Override
  public boolean contains3D(ShapePoint aShapePoint) {
    if (!isShapesValid()) {
      computeShapes();
    }
    if (shapes == null) {
      if (fBounds != null) {
        return fBounds.contains3D(aShapePoint);
      }

      return false;
    } else {
      return super.contains3D(aShapePoint);
    }
  }

  @Override
  public Object clone() {
    AssociationAirspace copy = (AssociationAirspace) super.clone();
    // The copy starts with an empty list, so it does not share the original's list object.
    copy.associations = new ArrayList<AirspaceAssociation>(associations);
    copy.associations.clear();
    // Reads in sequence order through getAssociation, which also sorts this airspace. Each
    // association is cloned so edits to the copy's associations stay separate.
    for (int i = 0; i < getAssociationCount(); i++) {
      copy.addAssociation((AirspaceAssociation) getAssociation(i).clone());
    }
    // The cache resets follow the adds, so the copy computes its shapes and bounds on first use.
    copy.shapes = null;
    copy.shapesValid = false;
    copy.sorted = false;
    copy.fBounds = null;
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    return o == this;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(this);
  }

  /**
   * False when the build produced no shape array, for example after a TopologyException.
   */
  public boolean hasShapes() {
    if (!isShapesValid()) {
      ensureShapes();
    }
    return shapes != null;
  }

  public void invalidate() {
    invalidateShapes();
  }

  private boolean isShapesValid() {
    return shapesValid;
  }

  private void invalidateShapes() {
    shapesValid = false;
    invalidateBounds();
  }

  /**
   * Always recomputes, whatever the cache flag says.
   */
  private void ensureShapes() {
    computeShapes();
  }

  private void computeShapes() {
    // The shortcut applies only to a single association of type ABOVE_BELOW; that association must
    // have a type set, or equals fails with NullPointerException.
    if (getAssociationCount() == 1 &&
        getAssociation(0).getType().equals(CompositionType.ABOVE_BELOW)) {
      AirspaceGeometry temp = getAssociation(0).getBorder();
      // A ShapeList border is split into its parts; any other border becomes the only part.
      if (temp instanceof ShapeList) {
        shapes = new ShapePart[((ShapeList) temp).getShapeCount()];
        for (int i = 0; i < shapes.length; i++) {
          shapes[i] = ((ShapeList) temp).getShape(i);
        }
      } else {
        shapes = new ShapePart[1];
        shapes[0] = temp;
      }
    } else {
      // Used for no associations, for several, or for a single one of another type.
      AirspaceBorderBuilder builder = BorderBuilderHolder
          .getBorderBuilder();
      try {
        shapes = builder.buildBorder2(this);

      } catch (TopologyException exx) {
        // A topology failure is not rethrown; the null array selects the union-bounds fallback
        // below.
        shapes = null;
      }
    }
    // Set before the bounds step, so any call back into getShapeCount or getShape during
    // super.getBounds sees a valid cache instead of starting another computation.
    shapesValid = true;

    if (shapes == null) {
      // Without shapes, bounds come from the association borders; otherwise from the built parts.
      fBounds = computeUnionBounds();
    } else {
      fBounds = super.getBounds();
    }
  }

  /**
   * Starts from an editable 2D bounds made from the first border's bounds and widens it with each
   * further border. It returns null for an empty list, and every association must have a non-null
   * border.
   */
  private Bounds computeUnionBounds() {
    Bounds2D result = null;
    if (associations.size() > 0) {
      result = associations.get(0).getBorder().getBounds().cloneAs2DEditableBounds();
      for (int i = 1; i < associations.size(); i++) {
        AirspaceAssociation association = associations.get(i);
        result.setTo2DUnion(association.getBorder().getBounds());
      }
    }
    return result;
  }

  /**
   * Checks if this object has a value for the given property.
   * Returns true if this object has a value set for the given property,
   * false otherwise.
   */
  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    if (associationsProperty.equals(aProperty)) {
      // An empty list counts as no value, even though getValue would return it.
      return associations != null && associations.size() > 0;
    }
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aName) {
    return DataPropertyAccess.hasValueByName(this, aName);
  }
  
}
