package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/*
   ILcdNavaid is subclassed by ILcdEditableNavaid, ILcdNDB, ...

   A navaid (Navigational aid) represents a type of navigational equipment or system.
   Its main characteristic is its position.
   Different types of navigational aids can be collocated, meaning they occupy the same position.
   For example: when an ILcdDME is collocated with an ILcdVOR.

   The properties of a specific type of navigational aid are specified in a more specific subinterface.

   It can for example be used in aeronautical data applications.
 */
public interface ILcdNavaid extends ILcdDataObject, ILcdPoint {

  //all features defined in specific subclass
}
