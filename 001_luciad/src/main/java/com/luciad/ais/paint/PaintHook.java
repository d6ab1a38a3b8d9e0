/*
 * An empty package-private interface; it declares no methods or constants.
 */
package com.luciad.ais.paint;

interface PaintHook {
}
