/*
 * Stand-in for the MailChimp marketing API as the app's newsletter signup calls it
 * (newsletter/api/MailChimpApiClientImpl + MailChimpApi, base URL from the system property
 * mailchimp.base.url), which can't be reached here. A JDK HttpServer on localhost answers the one
 * request the app makes:
 *   POST <base>/lists/{list_id}/members   body: NewsletterSubscription as Gson writes it
 *        {"status", "email_address", "merge_fields": {..}, "tags": [..]}
 * It checks the Basic auth the client's interceptor adds: the password must be [apiKey] (the key the
 * content API's `information` gives as mc_api_key; the user part is free), else 401. A list other
 * than [listId] (mc_list_id) gives 404; a missing or malformed email_address 400 "Invalid Resource";
 * a new address 200 with the member {id, email_address, status, merge_fields, tags}, kept per list in
 * memory (id: hex MD5 of the lower-case address); an address already in the list 400 "Member Exists".
 * Errors are JSON {title, status, detail}, the fields the app's MailChimpApiError reads. Anything else
 * is 404 (unknown path) or 405 (other method).
 *
 * Use: MailChimpServer(apiKey, listId).start(port = 0) returns the base URL
 * (http://localhost:PORT/3.0/) for mailchimp.base.url; forContent(dataDir) takes key and list id from
 * a content data folder's en_GB/information.json (ContentServer's layout; null for the sample);
 * requests and members for tests; stop(). Command line: main [port=8081] [dataDir=sample].
 */
package com.prironor.stubs.mailchimp

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prironor.stubs.contentserver.ContentServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MailChimpServer(private val apiKey: String, private val listId: String) {

    /** One received request: method, raw path, Authorization header and body text. */
    data class Request(val method: String, val path: String, val authorization: String?, val body: String)

    companion object {
        const val BASE_PATH = "/3.0/"
        const val DEFAULT_PORT = 8081
        private val MEMBERS = Regex("lists/([^/]+)/members/?")
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val gson = GsonBuilder().disableHtmlEscaping().create()

        /** A server for the mc_api_key and mc_list_id of [dataDir]'s en_GB/information.json (null: ContentServer's sample). */
        @JvmStatic @JvmOverloads
        fun forContent(dataDir: Path? = null): MailChimpServer {
            val info = JsonParser.parseString(Files.readString((dataDir ?: ContentServer.sampleData())
                .resolve(ContentServer.DEFAULT_LOCALE).resolve("information.json"))).asJsonObject
            return MailChimpServer(info["mc_api_key"].asString, info["mc_list_id"].asString)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = forContent(args.getOrNull(1)?.let { Paths.get(it) })
            val url = server.start(args.getOrNull(0)?.toInt() ?: DEFAULT_PORT)
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("MailChimp stand-in for list ${server.listId} at $url")
            Thread.currentThread().join()
        }
    }

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Every request received, for tests to inspect. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    /** Members by list id, then by lower-case address: the member JSON as answered. */
    val members: MutableMap<String, MutableMap<String, JsonObject>> = ConcurrentHashMap()

    val port: Int get() = server?.address?.port ?: throw IllegalStateException("not started")
    val baseUrl: String get() = "http://localhost:$port$BASE_PATH"

    /** Starts on localhost; port 0 picks a free one. Returns [baseUrl]. */
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        check(server == null) { "already started" }
        executor = Executors.newCachedThreadPool { r -> Thread(r, "mailchimp-server").apply { isDaemon = true } }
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
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val authorization = ex.requestHeaders.getFirst("Authorization")
        requests += Request(ex.requestMethod, ex.requestURI.rawPath, authorization, body)
        try {
            val list = MEMBERS.matchEntire(ex.requestURI.rawPath.removePrefix(BASE_PATH))?.groupValues?.get(1)
            if (!ex.requestURI.rawPath.startsWith(BASE_PATH) || list == null)
                return error(ex, 404, "Resource Not Found", "The requested resource could not be found.")
            if (ex.requestMethod != "POST") return error(ex, 405, "Method Not Allowed", "Only POST is supported.")
            if (password(authorization) != apiKey)
                return error(ex, 401, "API Key Invalid", "Your API key may be invalid, or you've attempted to access the wrong datacenter.")
            if (list != listId) return error(ex, 404, "Resource Not Found", "The requested list could not be found.")

            val member = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            val email = member?.get("email_address")?.takeIf { it.isJsonPrimitive }?.asString?.trim()
            if (email == null || !EMAIL.matches(email))
                return error(ex, 400, "Invalid Resource", "Please provide a valid email address.")
            val answer = JsonObject().apply {
                addProperty("id", MessageDigest.getInstance("MD5").digest(email.lowercase().toByteArray())
                    .joinToString("") { "%02x".format(it) })
                addProperty("email_address", email)
                addProperty("status", member["status"]?.takeIf { it.isJsonPrimitive }?.asString ?: "subscribed")
                add("merge_fields", member["merge_fields"]?.takeIf { it.isJsonObject } ?: JsonObject())
                add("tags", member["tags"]?.takeIf { it.isJsonArray } ?: JsonArray())
            }
            if (members.getOrPut(list) { ConcurrentHashMap() }.putIfAbsent(email.lowercase(), answer) != null)
                return error(ex, 400, "Member Exists", "$email is already a list member.")
            send(ex, 200, gson.toJson(answer))
        } catch (e: Exception) {
            error(ex, 500, "Internal Server Error", e.toString())
        }
    }

    /** The password of a Basic Authorization header, or null. */
    private fun password(authorization: String?): String? =
        authorization?.takeIf { it.startsWith("Basic ", ignoreCase = true) }
            ?.let { runCatching { String(Base64.getDecoder().decode(it.substring(6).trim()), Charsets.UTF_8) }.getOrNull() }
            ?.substringAfter(':', "")

    private fun error(ex: HttpExchange, status: Int, title: String, detail: String) =
        send(ex, status, gson.toJson(JsonObject().apply {
            addProperty("title", title); addProperty("status", status); addProperty("detail", detail)
        }), "application/problem+json; charset=utf-8")

    private fun send(ex: HttpExchange, status: Int, body: String, type: String = "application/json; charset=utf-8") {
        val bytes = body.toByteArray()
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}
