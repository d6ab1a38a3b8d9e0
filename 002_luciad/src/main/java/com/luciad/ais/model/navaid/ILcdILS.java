package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdBounded;

/*
   ILcdILS is subclassed by ILcdEditableILS.

ILcdILS represents an ILS navigational aid.
It combines an ILcdLocalizer, an ILcdGlidePath and a variable amount of ILcdMarkers (optional).

It can for example be used in aeronautical data applications.
 */
public interface ILcdILS extends ILcdDataObject, ILcdBounded {
   public ILcdGlidePath getGlidePath();

   public ILcdLocalizer getLocalizer();

   /*
      Only the markers will be fetched using an index.

      The glide path and localizer can be fetched by getGlidePath() and getLocalizer().
    */

   public ILcdMarker getMarker( int aIndex );

   /**
    * Valid getMarker indices run from 0 to getMarkerCount() - 1. The count may be zero because
    * markers are optional.
    */
   public int getMarkerCount();

   /**
    * Returns the DME of this ILS.
    * @return the DME.
    */
   public ILcdDME getDME();
}
