package com.luciad.ais.model.obstacle.kind;

/**
 * Type definition for obstacle kinds.
 */
interface ObstacleKindTag {

}
