/*
 * Runs a MockWebServer whose dispatcher serves a fixed PNG for any path under /images/. For every
 * other path, it records the request and replies with the answer registered for its endpoint, or
 * with 404 when none is registered. Construction sets the system property holding the API base
 * URL, so from then on that URL points at this server.
 */
package rs.nis.snnp.mobile.testing

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A test's own backend on 127.0.0.1: each endpoint answers what its test gives, and every request
 * is recorded with its body. MembersApi is pointed at it.
 */
class TestBackend : AutoCloseable {
    class Request(val endpoint: String, val authorization: String?, val body: String)

    private val server = MockWebServer()
    /**
     * The dispatcher runs on the server's thread while tests register answers and read requests,
     * which is why both collections are concurrent.
     */
    private val answers = ConcurrentHashMap<String, (Request) -> String>()
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Image requests are answered before any recording, so they never appear in
                // requests.
                if (request.path!!.startsWith("/images/")) {
                    return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(Base64.getDecoder().decode(PNG)))
                }
                // The endpoint is the part of the path after /01.00/members/; if that prefix is
                // missing, substringAfter returns the whole path.
                val recorded = Request(request.path!!.substringAfter("/01.00/members/"), request.getHeader("Authorization"), request.body.readUtf8())
                requests.add(recorded)
                // An endpoint with no registered answer gets a 404 carrying success false.
                val answer = answers[recorded.endpoint] ?: return MockResponse().setResponseCode(404).setBody("{\"success\":false}")
                return MockResponse().setHeader("Content-Type", "application/json").setBody(answer(recorded))
            }
        }
        /**
         * Port 0 lets the system pick a free port.
         */
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("members.api.base.url", server.url("/web/api/rest/").toString())
    }

    /**
     * Wraps a fixed body as an answer that ignores the request.
     */
    fun answer(endpoint: String, json: String) = answer(endpoint) { json }

    fun answer(endpoint: String, answer: (Request) -> String) {
        // A later call for the same endpoint replaces the earlier answer.
        answers[endpoint] = answer
    }

    fun imageUrl(name: String): String = server.url("/images/$name.png").toString()

    fun requestsTo(endpoint: String): List<Request> = requests.filter { it.endpoint == endpoint }

    companion object {
        /** A 1 x 1 PNG. */
        private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }

    override fun close() {
        server.shutdown()
    }
}
