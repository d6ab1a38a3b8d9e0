package com.luciad.ais.model.sector;

/**
 * A tag that is applied to a {@link SectorDataObject}.
 *
 */
interface SectorTag {

}
