// Stand-in for the app's content servers (configuration, content APIs): serves the files of a data
// folder on localhost, a request's path naming a file under it. The app's own parsing and logic run on
// what it serves. A request for content by id (its query's id or _id) gets the file only if the file holds
// that id, as a content API finds none for an id it lacks (404); asked of a folder, the folder's file that holds
// it. A list asked for by `from` and `size` is answered with that page of it, empty past its end. A POST of a JSON
// object holding each field of the path's JSON object (the resource's new state, as the opt-in's decision is posted)
// is kept as that path's answer, which later requests read, and answered with no body (204), as such an API answers;
// other POSTs (a sign-in's) get the path's file. Each request is printed with its answer, so a missing file shows
// which one to add.
package contentserver

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ContentServer(private val folder: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val kept = mutableMapOf<File, ByteArray>()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): ContentServer {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trimStart('/')
            val query = exchange.requestURI.query.orEmpty().split('&')
            val ids = query.filter { it.substringBefore('=') in setOf("id", "_id") }.map { it.substringAfter('=') }
            fun bytes(file: File) = kept[file] ?: file.readBytes()
            fun holdsIds(file: File) = file.isFile && ids.all { String(bytes(file)).contains("\"$it\"") }
            val file = File(folder, path).let { dir ->
                if (!dir.isDirectory) dir
                else (listOf(File(dir, "index.json")) + if (ids.isEmpty()) emptyList() else dir.listFiles().orEmpty().sorted())
                    .firstOrNull(::holdsIds) ?: File(dir, "index.json")
            }
            val inside = file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
            val posted = if (exchange.requestMethod == "POST") exchange.requestBody.readBytes() else null
            val state = inside && file.isFile && posted != null && isStateOf(posted, bytes(file))
            if (state) kept[file] = posted!!
            val body = if (!state && inside && holdsIds(file)) page(bytes(file), query) else null
            val code = if (state) 204 else if (body != null) 200 else 404
            println("content server: ${exchange.requestMethod} ${exchange.requestURI} -> $code")
            exchange.responseHeaders.add("Content-Type", contentType(file.name))
            exchange.sendResponseHeaders(code, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun isStateOf(posted: ByteArray, stored: ByteArray): Boolean {
        fun json(bytes: ByteArray) = runCatching { Json.parseToJsonElement(String(bytes)) }.getOrNull() as? JsonObject
        val fields = json(stored)?.keys ?: return false
        return fields.isNotEmpty() && json(posted)?.keys?.containsAll(fields) == true
    }

    private fun page(bytes: ByteArray, query: List<String>): ByteArray {
        val from = query.firstOrNull { it.startsWith("from=") }?.substringAfter('=')?.toIntOrNull() ?: return bytes
        val size = query.firstOrNull { it.startsWith("size=") }?.substringAfter('=')?.toIntOrNull() ?: Int.MAX_VALUE
        val items = runCatching { Json.parseToJsonElement(String(bytes)) }.getOrNull() as? JsonArray ?: return bytes
        return JsonArray(items.drop(from).take(size)).toString().toByteArray()
    }

    // A file named as an API's path is, with no extension, that API's answer: JSON.
    private fun contentType(name: String) = when (name.substringAfterLast('.', "")) {
        "json", "" -> "application/json"
        "xml" -> "application/xml"
        "html" -> "text/html"
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        else -> "application/octet-stream"
    }
}
