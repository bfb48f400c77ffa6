/*
 * Starts the app through AppStart with connected = false and checks the local tile server that the
 * bundled map style points at. For each zoom from the style's minzoom to maxzoom, it computes the
 * tile holding the stored initial location. It fetches that tile through the style's URL template
 * and compares the bytes with the matching row of the MBTiles file in filesDir. A tile request
 * with no stored match and a tiles.json path must both answer 404.
 */
package com.prironor.mapbox

import android.database.sqlite.SQLiteDatabase
import com.prironor.App
import com.prironor.activities.AppStart
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.tan
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The offline base map: the map screen serves the bundled MBTiles' tiles on the port its style asks. */
@RunWith(RobolectricTestRunner::class)
class MBTilesSourceTest {
    /**
     * Held in a field so that tearDown closes it even when an assertion fails midway.
     */
    private var start: AppStart? = null

    @After
    fun tearDown() {
        start?.close()
    }

    /**
     * Reading responseCode sends the request. The body is read only on 200, since
     * HttpURLConnection's inputStream throws for error codes, and disconnect runs in finally
     * either way.
     */
    private fun get(url: String): Pair<Int, ByteArray> = (URL(url).openConnection() as HttpURLConnection).run {
        try {
            responseCode to (if (responseCode == 200) inputStream.readBytes() else ByteArray(0))
        } finally {
            disconnect()
        }
    }

    @Test
    fun eachZoomOfTheStyleServesTheTileOfTheInitialPointAndOthersAre404() {
        val app = RuntimeEnvironment.getApplication() as App
        val start = AppStart(connected = false).also { start = it }
        val activity = start.launch()
        start.waitUntil("the map") { activity.mapFragment?.viewModel?.view != null }

        val style = JSONObject(app.assets.open("offline_map_style_vector.json").reader().readText())
        val source = style.getJSONObject("sources").getJSONObject("openmaptiles")
        val template = source.getJSONArray("tiles").getString(0)
        // The first layer with a source-layer names a vector layer whose name must appear in every
        // served tile.
        val layer = style.getJSONArray("layers").let { layers ->
            (0 until layers.length()).map { layers.getJSONObject(it) }.first { it.has("source-layer") }.getString("source-layer")
        }
        val point = app.keyValueStorage.initLocation
        val db = SQLiteDatabase.openDatabase(File(app.filesDir, "newyork_vector.mbtiles").path, null, SQLiteDatabase.OPEN_READONLY)
        fun url(z: Int, x: Int, y: Int) = template.replace("{z}", "$z").replace("{x}", "$x").replace("{y}", "$y")
        for (z in source.getInt("minzoom")..source.getInt("maxzoom")) {
            // Standard web-mercator tile indexing with n = 2^z tiles per side; for example, at z =
            // 1, n = 2, and longitude -74 gives x = (106 / 360 * 2).toInt() = 0.
            val n = 1 shl z
            val x = ((point.longitude() + 180) / 360 * n).toInt()
            val y = ((1 - asinh(tan(Math.toRadians(point.latitude()))) / PI) / 2 * n).toInt()
            // MBTiles rows count from the bottom.
            val stored = db.rawQuery("SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?",
                arrayOf("$z", "$x", "${n - 1 - y}")).use { if (it.moveToFirst()) it.getBlob(0) else null }
            // The request uses the row y counted from the top, while the query used the flipped
            // row n - 1 - y; for example, z = 2 and y = 1 give stored row 2.
            val (status, body) = get(url(z, x, y))
            assertEquals("tile $z/$x/$y", 200, status)
            // Byte equality with the stored blob shows that the server passes tile data through
            // unchanged.
            assertArrayEquals(stored, body)
            // ISO-8859-1 maps each byte to one char, so any tile bytes decode, and the layer name
            // shows up as a substring when it is stored as plain text in the tile.
            assertTrue(String(body, Charsets.ISO_8859_1).contains(layer))
        }
        db.close()
        assertEquals(404, get(url(14, 0, 0)).first)
        // Swapping the tile part of the template for tiles.json asks the same server for a
        // metadata path, which must also answer 404.
        assertEquals(404, get(template.replace("{z}/{x}/{y}.pbf", "tiles.json")).first)
    }
}
