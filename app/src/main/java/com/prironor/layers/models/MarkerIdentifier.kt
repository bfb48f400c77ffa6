/*
 * Common contract giving every marker kind a string id through markerId.
 */
package com.prironor.layers.models

interface MarkerIdentifier {
    val markerId: String
}
