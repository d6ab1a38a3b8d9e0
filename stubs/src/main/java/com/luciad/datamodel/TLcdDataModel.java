// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named set of data types, made once by a {@link TLcdDataModelBuilder}.
 */
public class TLcdDataModel {

  private final String fName;
  private final Map<String, TLcdDataType> fTypes = new LinkedHashMap<>();
  private final List<ILcdAnnotation> fAnnotations = new CopyOnWriteArrayList<>();

  TLcdDataModel(String aName) {
    fName = aName;
  }

  void addType(TLcdDataType aType) {
    fTypes.put(aType.getName(), aType);
  }

  /**
   * Returns the name of this data model.
   */
  public String getName() {
    return fName;
  }

  /**
   * Returns the type of this model with the given name, or null if it declares none.
   */
  public TLcdDataType getDeclaredType(String aName) {
    return fTypes.get(aName);
  }

  /**
   * Adds an annotation to this data model.
   */
  public void addAnnotation(ILcdAnnotation aAnnotation) {
    fAnnotations.add(Objects.requireNonNull(aAnnotation, "aAnnotation"));
  }

  /**
   * Returns the first annotation of the given class on this model, or null.
   */
  public <T> T getAnnotation(Class<T> aAnnotationClass) {
    return findAnnotation(fAnnotations, aAnnotationClass);
  }

  /**
   * Returns the first of the given annotations that is of the given class, or null.
   */
  static <T> T findAnnotation(List<ILcdAnnotation> aAnnotations, Class<T> aAnnotationClass) {
    for (ILcdAnnotation annotation : aAnnotations) {
      if (aAnnotationClass.isInstance(annotation)) {
        return aAnnotationClass.cast(annotation);
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return fName;
  }
}
