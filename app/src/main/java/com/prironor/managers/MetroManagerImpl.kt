/*
 * Builds a metro model for the map from three JSON files in a map directory under the app's files
 * storage, plus AirTrain lines and stations read from bundled raw resources. The lazy metro
 * property parses routes, lines and stops, colors the parsed lines from the routes, then appends
 * the bundled lines, stops and a single annotation. getClosestStops reads only that cached model.
 * An IOException while loading leaves metro null, and lazy keeps that null for the life of the
 * instance.
 */
package com.prironor.managers

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.toColorInt
import com.prironor.R
import com.prironor.api.models.ApiCoordinate
import com.prironor.mapbox.distanceTo
import com.prironor.models.Metro
import com.prironor.models.MetroAnnotation
import com.prironor.models.MetroLine
import com.prironor.models.MetroStop
import com.prironor.room.Location
import com.prironor.utils.SystemUtils
import com.google.gson.Gson
import com.mapbox.geojson.Point
import java.io.File
import java.io.IOException

class MetroManagerImpl(
    val context: Context,
    keyValueStorage: KeyValueStorage
) : MetroManager {

    private val gson: Gson = Gson()

    /**
     * Resolved once at construction, so a later change to the stored directory name does not
     * affect this instance.
     */
    private val metroFolder: String = File(context.filesDir, keyValueStorage.mapFilesDirectory()).path

    /**
     * Any exception other than IOException, such as a color or JSON parse error, escapes the lazy
     * initializer, and the next access runs the whole load again.
     */
    override val metro: Metro? by lazy {
        try {
            val routesString = SystemUtils.loadJsonFromFile("$metroFolder/${Companion.ROUTES_JSON}")
            val routes = gson.fromJson(routesString, Routes::class.java)
            val lines = parseLines().toMutableList()
            val stops = parseStops().toMutableList()
            val annotations = generateAnnotations()
            // Runs before the bundled lines are appended, so only lines parsed from lines.json
            // take route colors and the JFK lines keep their own.
            setColorsAndMetroStopLines(routes, lines)
            addHardCodedLines(lines)
            addHardCodedStops(stops)
            return@lazy Metro(stops, lines, annotations)
        } catch (e: IOException) {
            e.printStackTrace()
            return@lazy null
        }
    }

    override fun getClosestStops(location: Location, numberOfStops: Int): List<MetroStop> {
        return metro?.let { metro ->
            metro.stops?.let { stops ->
                val point = Point.fromLngLat(location.longitude, location.latitude)
                // Sorts a copy of the stop list by distance, so metro.stops keeps its order.
                val sortedStops = stops.sortedBy { stop -> stop.point.distanceTo(point) }
                // The return exits getClosestStops directly. numberOfStops must be between 0 and
                // the stop count, or subList throws IndexOutOfBoundsException.
                return sortedStops.subList(0, numberOfStops)
            } ?: emptyList()
        } ?: emptyList()
    }

    /**
     * A route with color "#FF0000" and line groups A and B gives every parsed line with groupId A
     * or B that color and LINE_THICKNESS. If two routes name the same group, the later route wins,
     * and a line matched by no route is left unchanged.
     */
    private fun setColorsAndMetroStopLines(routes: Routes, lines: List<MetroLine>) {
        routes.routes.forEach { route ->
            val color = parseColor(route.color)
            route.line.forEach { routeLine ->
                lines.filter { line -> line.groupId == routeLine.group }.forEach { line ->
                    line.color = color
                    line.colorHex = route.color
                    line.lineWidth = LINE_THICKNESS
                }
            }
        }
    }

    private fun parseLines(): List<MetroLine> {
        val lines = mutableListOf<MetroLine>()
        val linesString = SystemUtils.loadJsonFromFile("$metroFolder/${Companion.LINES_JSON}")
        val jsonLines = gson.fromJson(linesString, Lines::class.java)
        // Groups whose points are null are skipped, so they produce no MetroLine.
        jsonLines.groups.forEach { group ->
            group.points?.let {
                lines.add(MetroLine(group.group, group.points.map { point ->
                    Point.fromLngLat(point.lon, point.lat)
                }))
            }
        }
        return lines
    }

    private fun parseStops(): List<MetroStop> {
        val stops = mutableListOf<MetroStop>()
        val stopsString = SystemUtils.loadJsonFromFile("$metroFolder/${Companion.STOPS_JSON}")
        // stops.json holds an object with a stops array, which the Routes.Stops wrapper reads.
        val jsonStops = gson.fromJson(stopsString, Routes.Stops::class.java)
        // Ids get SUBWAY_PREFIX, so a stop with id 123 becomes subway123.
        jsonStops.stops.forEach { jsonStop ->
            val stop = MetroStop(
                id = "${Companion.SUBWAY_PREFIX}${jsonStop.id}",
                name = jsonStop.name,
                point = Point.fromLngLat(jsonStop.lon, jsonStop.lat)
            )
            // Night lines are left off, so a stop lists only its other lines. Each color goes
            // through parseColor, which turns a blank color into black.
            jsonStop.lines.filter { !it.night }.forEach { line ->
                stop.addMetroStopLine(MetroStop.MetroStopLine(line.name, color = parseColor(line.color)))
            }
            stops.add(stop)
        }
        return stops
    }

    // The JFK AirTrain is not part of the downloaded metro data, so it is loaded from bundled resources.
    private fun addHardCodedLines(lines: MutableList<MetroLine>) {
        // use closes the resource stream even if parsing throws.
        context.resources.openRawResource(R.raw.metro_jfk_1).bufferedReader().use {
            val jfkGroup1 = gson.fromJson(it, Array<ApiCoordinate>::class.java)
            // The hex string and the int color come from the same constant, so both fields of the
            // line agree.
            lines.add(MetroLine("JFK1", jfkGroup1.map { point ->
                Point.fromLngLat(point.longitude, point.latitude)
            }, Companion.JFK_LINE_COLOR.toColorInt(), Companion.JFK_LINE_COLOR, LINE_THICKNESS))
        }
        context.resources.openRawResource(R.raw.metro_jfk_2).bufferedReader().use {
            val jfkGroup2 = gson.fromJson(it, Array<ApiCoordinate>::class.java)
            lines.add(MetroLine("JFK2", jfkGroup2.map { point ->
                Point.fromLngLat(point.longitude, point.latitude)
            }, Companion.JFK_LINE_COLOR.toColorInt(), Companion.JFK_LINE_COLOR, LINE_THICKNESS))
        }
    }

    private fun addHardCodedStops(stops: MutableList<MetroStop>) {
        context.resources.openRawResource(R.raw.metro_jfk_stations).bufferedReader().use {
            val jfkStations = gson.fromJson(it, Array<Routes.Stop>::class.java)
            jfkStations.forEach { stop ->
                val metroStop = MetroStop(
                    id = "${Companion.SUBWAY_PREFIX}${stop.id}",
                    name = stop.name,
                    point = Point.fromLngLat(stop.lon, stop.lat)
                )
                metroStop.addMetroStopLine(MetroStop.MetroStopLine("JFK", null, Companion.JFK_LINE_COLOR.toColorInt()))
                stops.add(metroStop)
            }
        }
    }

    /**
     * One fixed point tagged with JFK_POI_ID, independent of the downloaded files.
     */
    private fun generateAnnotations(): List<MetroAnnotation> {
        return listOf(MetroAnnotation(
            Companion.JFK_POI_ID,
            Point.fromLngLat(-73.7915001, 40.6452528),
            JFK_LINE_COLOR.toColorInt(),
            "JFK Airtrain"
        ))
    }

    /**
     * Null, empty or a lone "#" give NO_COLOR. Any other value goes to toColorInt, which throws
     * IllegalArgumentException if it cannot parse the string.
     */
    private fun parseColor(color: String?) = when {
        color.isNullOrEmpty() || color == "#" -> NO_COLOR
        else -> color.toColorInt()
    }

    /**
     * Gson mapping for lines.json. Inside this class Point means the lat/lon pair, while
     * parseLines builds Mapbox points from it.
     */
    private data class Lines(val groups: List<Group>) {
        data class Group(
            val group: String,
            val points: List<Point>?
        )

        data class Point(val lat: Double, val lon: Double)
    }

    /**
     * Also used for stops.json and for the bundled station array, through Stop and Stops.
     */
    data class Routes(
        val routes: List<Route>,
        val stops: List<Stop>
    ) {
        data class Route(
            val id: String,
            val name: String,
            val description: String,
            val color: String,
            val stops: List<Stop>,
            val line: List<Line>
        )

        data class Stop(
            val id: String,
            val name: String,
            val lat: Double,
            val lon: Double,
            val lines: List<StopLines>
        )

        /**
         * night marks lines that parseStops leaves off a stop.
         */
        data class StopLines(
            val name: String,
            val color: String,
            val night: Boolean
        )

        data class Line(
            val group: String
        )

        data class Stops(val stops: List<Stop>)
    }

    companion object {
        const val LINE_THICKNESS = 4.0
        const val SUBWAY_PREFIX = "subway"
        private const val ROUTES_JSON = "routes.json"
        private const val LINES_JSON = "lines.json"
        private const val STOPS_JSON = "stops.json"
        private const val JFK_POI_ID = "3731"
        private const val JFK_LINE_COLOR = "#FFCD1F"
        private const val NO_COLOR = Color.BLACK
    }
}
