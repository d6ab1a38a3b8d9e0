/*
 * Mutable ILS: setters replace the glide path, localizer and DME, while markers are added or
 * removed one at a time.
 */
package com.luciad.ais.model.navaid;

/*
   Represents an ILS navigational aid.
 */
public interface ILcdEditableILS extends ILcdILS {
   public void setGlidePath( ILcdGlidePath aGP );

   public void setLocalizer( ILcdLocalizer aLocalizer );

   public void addMarker( ILcdMarker aMarker );

   public void removeMarker( ILcdMarker aMarker );
   
   public void setDME( ILcdDME aDME );
}
