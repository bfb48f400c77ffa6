/*
 * Room entity for the locations table, holding a postal address with its coordinates and exposing
 * them as a Mapbox Point for Coordinates.
 */
package com.prironor.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prironor.layers.models.Coordinates
import com.mapbox.geojson.Point
import java.io.Serializable

@Entity(tableName = "locations")
data class Location(
    @PrimaryKey val locationId: String,
    val address: String,
    val apartment: String,
    val city: String,
    val state: String,
    val zipCode: String,
    val country: String,
    val latitude: Double,
    val longitude: Double
): Serializable, Coordinates {

    /**
     * Point.fromLngLat takes longitude before latitude.
     */
    override val point: Point
        get() = Point.fromLngLat(longitude, latitude)
}
