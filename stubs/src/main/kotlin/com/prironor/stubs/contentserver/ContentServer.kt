/*
 * Stand-in for the app's content API (api/ApiV2.kt, https://api.citytrips.example/wp-json/hs-api/v2/),
 * which can't be reached here. A JDK HttpServer on localhost answers every ApiV2 endpoint from JSON
 * files in a data folder, in the shapes the api/models classes parse with Gson, and checks the
 * request signature exactly as di/AppModule.java's OkHttp interceptor makes it:
 *   hs-user-id: nyapp, hs-signature: hex HmacSHA256(key "YOUR_API_KEY", path-without-"/wp-json/hs-api/v2/" + user id)
 * (key, user id and rest base path as KeyValueStorageImpl returns them). A missing header gives 401,
 * a wrong user id or signature 403. File downloads under the base path are signed too, as the app's
 * shared client signs them.
 *
 * Data folder layout (read on every request, so a test may edit the files while the server runs):
 *   updates.json                    GET updates                    ApiUpdates
 *   <locale>/categories.json        GET categories?locale=         [ApiMapCategory]
 *   <locale>/menu_categories.json   GET menu_categories?locale=    [ApiMenuCategory]
 *   <locale>/sections.json          GET sections?locale=           [ApiMenuSection]
 *   <locale>/items.json             GET items?locale=[&modified=]  [ApiItem]; with modified only items whose
 *                                                                  "modified" is later than it
 *   <locale>/deleted-items.json     GET deleted-items?locale=&modified=
 *                                   file: [{"id": "..", "deleted": time}]; answer: ids deleted after modified
 *   <locale>/routes.json            GET routes?locale=             [ApiRoute]
 *   <locale>/information.json       GET information?locale=        ApiContactInfo
 *   images/                         GET images -> {"url_480": ".../files/images-480.zip", ...}; every size is a
 *                                   zip of this folder built on the fly (unzipped into ny-poi-images/; items'
 *                                   image "name", routes' image/preview name files in it); single files at
 *                                   files/images/<name>
 *   metro/                          GET metro -> {"url": ".../files/metro.zip"}, a zip of this folder
 *                                   (routes.json, lines.json, stops.json as managers/MetroManagerImpl parses them)
 * A <locale> file that is missing falls back to en_GB/; a missing or malformed locale means en_GB.
 * "{{BASE_URL}}" in any JSON file is replaced by this server's base URL (as the client addressed it).
 * Times ("modified" values and the modified parameter, which the app passes on verbatim from
 * updates.json "items") may be ISO-8601 with offset ("2024-05-01T00:00:00Z", the form Gson's default
 * Date adapter parses), local ISO / "yyyy-MM-dd HH:mm:ss" (taken as UTC), a date, or epoch seconds/millis.
 * The sample data set is on the classpath under contentserver/ (its PNGs were generated with python3).
 *
 * Use: ContentServer().start(dataDir or null for the sample, port = 0) returns the base URL
 * (http://localhost:PORT/wp-json/hs-api/v2/); stop(). Command line: main [port=8080] [dataDir=sample].
 */
package com.prironor.stubs.contentserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.FileSystemAlreadyExistsException
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** [apiKey] is the signing key this server expects; a test may pass another to see the app refused. */
class ContentServer(private val apiKey: String = API_KEY) {

    companion object {
        /** KeyValueStorageImpl.apiKey(), userId(), restBasePath(). */
        const val API_KEY = "YOUR_API_KEY"
        const val USER_ID = "nyapp"
        const val REST_BASE_PATH = "/wp-json/hs-api/v2/"
        const val DEFAULT_LOCALE = "en_GB"
        const val DEFAULT_PORT = 8080
        private const val PLACEHOLDER = "{{BASE_URL}}"
        private val LOCALE = Regex("[A-Za-z]{2,3}(_[A-Za-z0-9]{2,4})?")
        private val IMAGE_ARCHIVE = Regex("files/images-(480|720|1080|1440)\\.zip")
        private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        /** The hs-signature for a request path, as AppModule's interceptor computes it (SecurityUtils.sha256HMAC). */
        @JvmStatic @JvmOverloads
        fun sign(path: String, userId: String = USER_ID, key: String = API_KEY): String {
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }
            return mac.doFinal((path.replace(REST_BASE_PATH, "") + userId).toByteArray()).joinToString("") { "%02x".format(it) }
        }

        /** The bundled sample data folder (a directory, or a folder inside the stubs jar). */
        @JvmStatic
        fun sampleData(): Path {
            val uri = ContentServer::class.java.getResource("/contentserver/updates.json")!!.toURI()
            if (uri.scheme == "jar") try { FileSystems.newFileSystem(uri, emptyMap<String, Any>()) } catch (_: FileSystemAlreadyExistsException) {}
            return Paths.get(uri).parent
        }

        /** Parses the time forms listed at the top of this file. */
        @JvmStatic
        fun parseTime(text: String): Instant = text.trim().let { t ->
            t.toLongOrNull()?.let { if (it < 100_000_000_000L) Instant.ofEpochSecond(it) else Instant.ofEpochMilli(it) }
                ?: runCatching { OffsetDateTime.parse(t).toInstant() }.getOrNull()
                ?: runCatching { LocalDateTime.parse(t.replace(' ', 'T')).toInstant(ZoneOffset.UTC) }.getOrNull()
                ?: LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ContentServer()
            val url = server.start(args.getOrNull(1)?.let { Paths.get(it) }, args.getOrNull(0)?.toInt() ?: DEFAULT_PORT)
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("Content API stand-in serving ${server.dataDir} at $url")
            Thread.currentThread().join()
        }
    }

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The data folder in use; set by start. */
    lateinit var dataDir: Path
        private set

    /** Every request received, as "GET /path?query", for tests to inspect. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val port: Int get() = server?.address?.port ?: throw IllegalStateException("not started")
    val baseUrl: String get() = "http://localhost:$port$REST_BASE_PATH"

    /** Starts on localhost; port 0 picks a free one. Returns [baseUrl]. */
    @JvmOverloads
    @Synchronized
    fun start(dataDir: Path? = null, port: Int = 0): String {
        check(server == null) { "already started" }
        this.dataDir = dataDir ?: sampleData()
        require(Files.isDirectory(this.dataDir)) { "no data folder ${this.dataDir}" }
        executor = Executors.newCachedThreadPool { r -> Thread(r, "content-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
            setExecutor(executor)
            start()
        }
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun handle(ex: HttpExchange) {
        val uri = ex.requestURI
        requests += "${ex.requestMethod} $uri"
        try {
            val path = uri.rawPath
            if (!path.startsWith(REST_BASE_PATH)) return error(ex, 404, "rest_no_route", "No route was found")
            val userId = ex.requestHeaders.getFirst("hs-user-id")
            val signature = ex.requestHeaders.getFirst("hs-signature")
            if (userId == null || signature == null) return error(ex, 401, "rest_not_logged_in", "Missing hs-user-id or hs-signature")
            if (userId != USER_ID || !MessageDigest.isEqual(signature.toByteArray(), sign(path, userId, apiKey).toByteArray()))
                return error(ex, 403, "rest_forbidden", "Invalid user id or signature")
            if (ex.requestMethod != "GET") return error(ex, 405, "rest_no_route", "Only GET is supported")

            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { part ->
                part.split('=', limit = 2).map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
                    .let { it[0] to it.getOrElse(1) { "" } }
            }
            val locale = query["locale"]?.takeIf { LOCALE.matches(it) } ?: DEFAULT_LOCALE
            val base = "http://${ex.requestHeaders.getFirst("Host") ?: "localhost:$port"}$REST_BASE_PATH"
            val since = query["modified"]?.takeIf { it.isNotBlank() }?.let {
                runCatching { parseTime(it) }.getOrNull() ?: return error(ex, 400, "rest_invalid_param", "Invalid parameter: modified")
            }
            fun json(file: Path) = Files.readString(file).replace(PLACEHOLDER, base)
            fun localized(name: String) = dataDir.resolve(locale).resolve(name).takeIf { Files.isRegularFile(it) }
                ?: dataDir.resolve(DEFAULT_LOCALE).resolve(name)

            when (val endpoint = path.removePrefix(REST_BASE_PATH)) {
                "updates" -> send(ex, json(dataDir.resolve("updates.json")))
                "categories", "menu_categories", "sections", "routes", "information" -> send(ex, json(localized("$endpoint.json")))
                "items" -> {
                    val text = json(localized("items.json"))
                    if (since == null) send(ex, text)
                    else send(ex, gson.toJson(JsonParser.parseString(text).asJsonArray
                        .filter { parseTime(it.asJsonObject["modified"].asString) > since }.toJsonArray()))
                }
                "deleted-items" -> send(ex, gson.toJson(JsonParser.parseString(json(localized("deleted-items.json"))).asJsonArray
                    .map { it.asJsonObject }
                    .filter { since == null || parseTime(it["deleted"].asString) > since }
                    .map { it["id"] }.toJsonArray()))
                "metro" -> send(ex, gson.toJson(mapOf("url" to "${base}files/metro.zip")))
                "images" -> send(ex, gson.toJson(listOf(480, 720, 1080, 1440).associate { "url_$it" to "${base}files/images-$it.zip" }))
                "files/metro.zip" -> send(ex, zip(dataDir.resolve("metro")), "application/zip")
                else -> when {
                    IMAGE_ARCHIVE.matches(endpoint) -> send(ex, zip(dataDir.resolve("images")), "application/zip")
                    endpoint.startsWith("files/images/") && '/' !in endpoint.removePrefix("files/images/") ->
                        send(ex, Files.readAllBytes(dataDir.resolve("images").resolve(endpoint.removePrefix("files/images/"))), "image/png")
                    else -> error(ex, 404, "rest_no_route", "No route was found")
                }
            }
        } catch (e: java.nio.file.NoSuchFileException) {
            error(ex, 404, "not_found", "No data file ${e.file}")
        } catch (e: Exception) {
            error(ex, 500, "internal_error", e.toString())
        }
    }

    private fun List<com.google.gson.JsonElement>.toJsonArray() = JsonArray().also { a -> forEach(a::add) }

    private fun zip(dir: Path): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            Files.walk(dir).use { files ->
                files.filter { Files.isRegularFile(it) }.sorted().forEach { file ->
                    zip.putNextEntry(ZipEntry(dir.relativize(file).toString().replace('\\', '/')))
                    Files.copy(file, zip)
                    zip.closeEntry()
                }
            }
        }
    }.toByteArray()

    private fun error(ex: HttpExchange, status: Int, code: String, message: String) =
        send(ex, gson.toJson(JsonObject().apply {
            addProperty("code", code); addProperty("message", message)
            add("data", JsonObject().apply { addProperty("status", status) })
        }), status = status)

    private fun send(ex: HttpExchange, body: String, status: Int = 200) =
        send(ex, body.toByteArray(), "application/json; charset=UTF-8", status)

    private fun send(ex: HttpExchange, body: ByteArray, type: String, status: Int = 200) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.write(body)
    }
}
