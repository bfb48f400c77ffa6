/*
 * Room entity for a walking route whose list-like data is stored as delimited strings. Coordinates
 * are '|'-separated "lng/lat" pairs, itemsOrder is '|'-separated "itemId:index" pairs, and
 * itemsPreview is a '|'-separated list of IDs. The lazy properties parse their string once per
 * instance, while points and startPoint parse again on every access. Equality and hashing use
 * routeId alone.
 */
package com.prironor.room

import android.location.Location
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prironor.layers.models.Coordinates
import com.prironor.models.WalkingRouteType
import com.prironor.planner.Plannable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Point
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import org.ocpsoft.prettytime.PrettyTime

/**
 * Table is automatically created from this class.
 */
@Entity
data class Route(
    @PrimaryKey
    val routeId: String,
    val name: String,
    val description: String,
    val slug: String,
    val image: String,
    val imageModified: String,
    val type: String,
    val duration: Int,
    val distance: Int,
    val coordinates: String,
    val tip: String?,
    val modified: String,
    val apiEnabled: Boolean,
    val sortOrder: Int,
    val startItemId: String,
    val endItemId: String,
    val lastWalked: String?,
    val itemsOrder: String,
    val itemsPreview: String,
    val previewImage: String?,
    val previewImagePurchased: String?,
    var isFavorite: Boolean = false,
    override val plannedDate: Long? = null,
) : Serializable, Coordinates, Plannable {
    /**
     * Declared outside the primary constructor, so data-class copy() and toString() leave it out,
     * and a copy gets the default value.
     */
    var walkingRouteType: WalkingRouteType = WalkingRouteType.DAY_WALKING_ROUTE

    // we take the first and second coordinate and calculate bearing in degrees
    // east of true north
    val startDirection: Double by lazy {
        val firstPoint = Location("null")
        firstPoint.latitude = points[0].latitude()
        firstPoint.longitude = points[0].longitude()

        val secondPoint = Location("null")
        secondPoint.latitude = points[1].latitude()
        secondPoint.longitude = points[1].longitude()
        firstPoint.bearingTo(secondPoint).toDouble()
    }

    // order index of each guide item in this route, parsed from "itemId:index" pairs
    val itemOrderMap: Map<String, Int> by lazy {
        // For example, "a:0|b:1" gives {a=0, b=1}, and for a repeated itemId associate keeps the
        // last index.
        itemsOrder.split('|').associate { pair ->
            // guard against crashes from invalid data
            try {
                // A pair without ':' has no it[1], and that IndexOutOfBoundsException is logged
                // and mapped to "" to 0. An empty itemsOrder therefore yields {""=0}.
                pair.split(':').let { it[0] to it[1].toInt() }
            } catch (exception: IndexOutOfBoundsException) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("routeId = $routeId")
                crashlytics.log("name = $name")
                crashlytics.log("modified = $modified")
                crashlytics.log("pair = $pair")
                crashlytics.log("itemsOrder.length = ${itemsOrder.length}")
                crashlytics.recordException(IndexOutOfBoundsException("Result of pair.split(':') produced single-item array"))
                "" to 0
            }
        }
    }

    // for presentation: The ordered list of guide item IDs for this route
    val itemPreviewList: List<String> by lazy {
        // An empty itemsPreview yields a one-element list holding an empty string.
        itemsPreview.split('|')
    }

    /**
     * Part 0 is longitude and part 1 is latitude, and commas become dots. For example,
     * "4,89/52,37" gives lng 4.89 and lat 52.37.
     */
    val points: List<Point>
        get() = coordinates.split('|').map { coordinate ->
            coordinate.split('/').let { parts ->
                Point.fromLngLat(
                    parts[0].replace(",", ".").toDouble(),
                    parts[1].replace(",", ".").toDouble()
                )
            }
        }

    /**
     * Parses only the first pair, in the same format as points.
     */
    private val startPoint: Point
        get() = coordinates
            .split('|').first().split('/').let { parts ->
                Point.fromLngLat(
                    parts[0].replace(",", ".").toDouble(),
                    parts[1].replace(",", ".").toDouble()
                )
            }

    /**
     * Satisfies Coordinates by placing the route at its start.
     */
    override val point
        get() = startPoint

    /**
     * Parses a month-year value in "MM-yyyy" form into the first day of that month, then formats
     * it as a relative phrase with PrettyTime. Returns null when lastWalked is null.
     */
    fun getLastWalkedRelative(): String? {
        return lastWalked?.let { walked ->
            val simpleDateFormat = SimpleDateFormat("MM-yyyy", Locale.getDefault())
            val date = simpleDateFormat.parse(walked)
            PrettyTime().format(date!!)
        }
    }

    fun routePreviewImage(purchased: Boolean): String? {
        return if (purchased) previewImagePurchased else previewImage
    }

    /**
     * Instances that differ only in isFavorite, plannedDate or walkingRouteType compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is Route && this.routeId == other.routeId
    }

    /**
     * Hashes routeId only, so it stays consistent with equals for hash-based collections.
     */
    override fun hashCode(): Int {
        return this.routeId.hashCode()
    }
}
