/*
 * Wraps a plain string as a marker identifier, used unchanged as markerId.
 */
package com.prironor.layers.models

data class BasicMarkerIdentifier(override val markerId: String) : MarkerIdentifier
