package com.prironor.mapbox

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * Vector tiles of an MBTiles file, made reachable to the map style by activate(). The bundled
 * style (assets/offline_map_style_vector.json) points its source at
 * http://localhost:8888/<sourceId>/{z}/{x}/{y}.pbf, which a local HTTP server answers from the
 * file's tiles table.
 *
 * The file is opened read-only and checked at construction: CouldNotReadFileError when it is not
 * a readable MBTiles database, UnsupportedFormatError when its metadata format is not vector
 * (pbf). Both are Errors, so they are not caught as exceptions.
 */
class MBTilesSource(filePath: String, private val sourceId: String) {

    private val db: SQLiteDatabase = try {
        SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READONLY)
    } catch (e: SQLiteException) {
        throw MBTilesSourceError.CouldNotReadFileError()
    }

    init {
        val format = try {
            readMetadata()["format"]
        } catch (e: RuntimeException) {
            // A missing metadata table, or a row with a null name or value.
            db.close()
            throw MBTilesSourceError.CouldNotReadFileError()
        }
        if (format !in VECTOR_FORMATS) {
            db.close()
            throw MBTilesSourceError.UnsupportedFormatError()
        }
    }

    /**
     * Serves this file under its source id, replacing (and closing) any source activated before
     * with the same id. The server starts on the first activation and then runs for the life of
     * the process.
     */
    fun activate() {
        TileServer.register(sourceId, this)
    }

    private fun readMetadata(): Map<String, String> =
        db.query("metadata", arrayOf("name", "value"), null, null, null, null, null).use { cursor ->
            val metadata = HashMap<String, String>()
            while (cursor.moveToNext()) {
                val (name, value) = MetadataParser.parseRow(
                    mapOf("name" to cursor.getString(0), "value" to cursor.getString(1))
                )
                metadata[name] = value
            }
            metadata
        }

    /**
     * Tile (z, x, y) in the XYZ scheme the style asks for, or null when the file has none. MBTiles
     * rows count from the bottom (TMS), so y = 0 is row 2^z - 1.
     */
    @Synchronized
    internal fun getTile(z: Int, x: Int, y: Int): ByteArray? {
        val row = (1 shl z) - 1 - y
        return db.rawQuery(
            "SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?",
            arrayOf(z.toString(), x.toString(), row.toString())
        ).use { if (it.moveToFirst()) it.getBlob(0) else null }
    }

    @Synchronized
    internal fun close() = db.close()

    companion object {
        private val VECTOR_FORMATS = setOf("pbf", "mvt")

        /**
         * Copies the asset to a file of the same name in filesDir and returns that file's path.
         * The copy is made again only when the app was installed or updated after the last copy.
         */
        fun readAsset(context: Context, assetName: String): String {
            val file = File(context.filesDir, assetName)
            @Suppress("DEPRECATION")
            val installed = context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
            if (!file.exists() || file.lastModified() < installed) {
                // Written aside and renamed, so a half-written copy is never used.
                val partial = File(context.filesDir, "$assetName.partial")
                try {
                    context.assets.open(assetName).use { input ->
                        partial.outputStream().use { output -> input.copyTo(output) }
                    }
                    if (!partial.renameTo(file)) throw IOException("Cannot rename $partial to $file")
                } catch (e: IOException) {
                    partial.delete()
                    throw MBTilesSourceError.CouldNotReadFileError()
                }
            }
            return file.absolutePath
        }
    }
}

/**
 * Minimal HTTP server on the loopback address: GET /<sourceId>/<z>/<x>/<y>.pbf answers
 * 200 with the tile bytes as stored (often gzip, which the map decodes itself), anything else 404.
 * One connection per request ("Connection: close"), each on its own daemon thread.
 */
private object TileServer {
    private const val TAG = "MBTilesSource"
    private const val PORT = 8888

    private val TILE_PATH = Regex("""/([^/?]+)/(\d{1,2})/(\d{1,9})/(\d{1,9})\.pbf(\?.*)?""")

    private val sources = ConcurrentHashMap<String, MBTilesSource>()
    private var serverSocket: ServerSocket? = null

    @Synchronized
    fun register(sourceId: String, source: MBTilesSource) {
        sources.put(sourceId, source)?.takeIf { it !== source }?.close()
        if (serverSocket == null) start()
    }

    /**
     * Binds 8888, the only port the style asks.
     */
    private fun start() {
        val socket = try {
            ServerSocket(PORT, 50, InetAddress.getLoopbackAddress())
        } catch (e: IOException) {
            Log.e(TAG, "Port $PORT is taken, offline tiles are not served")
            return
        }
        serverSocket = socket

        thread(name = "MBTilesServer", isDaemon = true) {
            while (true) {
                val client = try {
                    socket.accept()
                } catch (e: IOException) {
                    break
                }
                thread(name = "MBTilesServer-request", isDaemon = true) { serve(client) }
            }
        }
    }

    private fun serve(client: Socket) = client.use {
        try {
            val reader = client.getInputStream().bufferedReader(Charsets.ISO_8859_1)
            val requestLine = reader.readLine() ?: return@use
            // The headers are read up to the blank line and ignored.
            while (!reader.readLine().isNullOrEmpty()) {
            }

            val parts = requestLine.split(" ")
            val match = if (parts.size >= 2 && parts[0] == "GET") TILE_PATH.matchEntire(parts[1]) else null
            val tile = match?.destructured?.let { (id, z, x, y) ->
                readTile(id, z.toInt(), x.toInt(), y.toInt())
            }
            respond(client.getOutputStream(), tile)
        } catch (e: Exception) {
            Log.w(TAG, "Tile request failed", e)
        }
    }

    private fun readTile(id: String, z: Int, x: Int, y: Int): ByteArray? {
        while (true) {
            val source = sources[id] ?: return null
            try {
                return source.getTile(z, x, y)
            } catch (e: IllegalStateException) {
                // The source was replaced and closed after it was looked up; ask its successor.
                if (sources[id] === source) throw e
            }
        }
    }

    private fun respond(out: OutputStream, body: ByteArray?) {
        val status = if (body != null) {
            "HTTP/1.1 200 OK\r\nContent-Type: application/x-protobuf\r\nContent-Length: ${body.size}\r\n"
        } else {
            "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
        }
        out.write("${status}Connection: close\r\n\r\n".toByteArray(Charsets.ISO_8859_1))
        body?.let { out.write(it) }
        out.flush()
    }
}
