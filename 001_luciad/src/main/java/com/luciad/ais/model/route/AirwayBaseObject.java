package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

/**
 * The base class for a route/airway.
 * It extends the {@link Route} class and also provides a {@link RoutableSegmentList} interface.
 */
public class AirwayBaseObject extends Route implements RoutableSegmentList {

    @Deprecated
    public AirwayBaseObject() {
    }

    /**
     * Accepts the unknown type or any type the ATS route type is assignable from; any other type
     * is rejected with an IllegalArgumentException.
     */
    public AirwayBaseObject( TLcdDataType aDataType ) {
        super( aDataType );

        if ( aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.atsRouteType.isAssignableFrom( aDataType ) ) {
            throw new IllegalArgumentException( AisDataModel.atsRouteType + " is not assignable from " + aDataType );
        }
    }

}
