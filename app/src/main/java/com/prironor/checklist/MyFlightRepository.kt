/*
 * Declares the stored fields of the user's flight and the list of selectable airports.
 */
package com.prironor.checklist

interface MyFlightRepository {
    var flightNumber: String
    var date: Long
    var hour: Int
    var minute: Int
    var airportName: String
    var confirmation: String

    val airports: List<AirportItem>
}
