/*
 * Serializable ticket with a changeable title and a fixed path.
 */
package com.prironor.mytickets

import java.io.Serializable

data class MyTicket(
    var title: String,
    val path: String
) : Serializable
