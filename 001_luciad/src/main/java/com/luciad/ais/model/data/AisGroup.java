/*
 * Package-private interface without members; implementing it adds a type tag only.
 */
package com.luciad.ais.model.data;

interface AisGroup {
}
