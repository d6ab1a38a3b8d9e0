/*
 * Declares a route leg that reports one of eight integer type codes and accepts its parameters as
 * a double array.
 */
package com.luciad.ais.route;

import com.luciad.shape.D;

public interface Leg extends D {
  int getType();

  int LEG_TYPE_1 = 1;
  int LEG_TYPE_2 = 2;
  int LEG_TYPE_3 = 3;
  int LEG_TYPE_4 = 4;
  int LEG_TYPE_5 = 5;
  int LEG_TYPE_6 = 6;
  int LEG_TYPE_7 = 7;
  int LEG_TYPE_8 = 8;

  int getParameterCount();

  void setParameters(double[] aParameters);
}
