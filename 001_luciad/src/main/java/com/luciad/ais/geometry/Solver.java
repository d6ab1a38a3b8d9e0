package com.luciad.ais.geometry;

/**
 * Declares no members, so implementing it adds no methods or behaviour.
 */
interface Solver {
}
