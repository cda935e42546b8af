/*
 * Robolectric tests that drive TvBridgeModule's functions through its definition, as the host
 * would, against MockWebServer and raw socket servers on loopback. Each call waits up to ten
 * seconds on a future that the promise settles. Events the module sends go into a queue and are
 * read one at a time. Every server a test makes is recorded and closed after the test. The tests
 * cover HTTP requests and errors, certificate pinning, WebSocket messages, closes and timeouts,
 * closing by id, and a TLS socket that presents a client certificate from a PKCS12 bundle.
 */
package expo.modules.tvbridge

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyStore
import java.security.MessageDigest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import javax.net.ssl.SSLServerSocket
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ModuleAppContext
import unnamed.PendingPromise

@RunWith(RobolectricTestRunner::class)
class TvBridgeModuleTest {
    private val local = InetAddress.getByName("127.0.0.1")
    private val events = LinkedBlockingQueue<Map<*, *>>()
    private val servers = ArrayList<AutoCloseable>()
    /**
     * The app context's event sender puts each event body into the queue, so tests read events in
     * the order the module sends them.
     */
    private val module = TvBridgeModule().apply { appContext = ModuleAppContext(null) { _, body -> events.add(body as Map<*, *>) } }
    private val spec = module.definition()

    /** Calls the function as the host does; gives (null, value) when resolved, (code, message) when rejected. */
    private fun call(name: String, vararg args: Any?): Pair<String?, Any?> {
        val done = CompletableFuture<Pair<String?, Any?>>()
        spec.call(name, arrayOf(*args), object : PendingPromise {
            override fun resolve(value: Any?) { done.complete(null to value) }
            override fun reject(code: String, message: String?, cause: Throwable?) { done.complete(code to message) }
        })
        // The ten-second bound turns a promise that is never settled into a TimeoutException
        // rather than a hung test.
        return done.get(10, SECONDS)
    }

    private fun server(https: HeldCertificate? = null) = MockWebServer().also {
        if (https != null) it.useHttps(HandshakeCertificates.Builder().heldCertificate(https).build().sslSocketFactory())
        // Port 0 makes the server pick a free port on loopback.
        it.start(local, 0)
        servers += it
    }

    private fun event() = events.poll(10, SECONDS)!!

    /**
     * Runs after each test so no server or socket outlives it.
     */
    @After
    fun close() = servers.forEach { it.close() }

    @Test
    fun httpRequests() {
        val server = server()
        // Three responses are served in queue order: one with a header and a non-ASCII body, one
        // for the base64 read, and one with status 201 for the POST.
        server.enqueue(MockResponse.Builder().addHeader("X-Token", "abc").body("héllo").build())
        server.enqueue(MockResponse.Builder().body("hi").build())
        server.enqueue(MockResponse.Builder().code(201).build())
        val url = server.url("/a").toString()
        val text = call("request", mapOf("url" to url))
        assertEquals(200, (text.second as Map<*, *>)["status"])
        // The module's headers map is read with the lowercase name, although the server sent
        // X-Token.
        assertEquals("abc", ((text.second as Map<*, *>)["headers"] as Map<*, *>)["x-token"])
        assertEquals("héllo", (text.second as Map<*, *>)["body"])
        // A plain HTTP answer has no certificate, so certSha256 is null.
        assertEquals(null, (text.second as Map<*, *>)["certSha256"])
        assertEquals("aGk=", (call("request", mapOf("url" to url, "responseType" to "base64")).second as Map<*, *>)["body"])
        val post = call("request", mapOf("url" to url, "method" to "post", "body" to "{}",
            "headers" to mapOf("Content-Type" to "application/json")))
        assertEquals(201, (post.second as Map<*, *>)["status"])
        // The first two recorded requests are the GETs; only the third, the POST, is checked.
        server.takeRequest(); server.takeRequest()
        val recorded = server.takeRequest()
        assertEquals("POST", recorded.method)
        assertEquals("{}", recorded.body!!.utf8())
        // okhttp adds the UTF-8 charset to the given media type when it sends the text body.
        assertEquals("application/json; charset=utf-8", recorded.headers["Content-Type"])
    }

    @Test
    fun httpErrors() {
        val server = server()
        server.enqueue(MockResponse.Builder().code(500).body("no").build())
        // A 500 answer still resolves with its status, while failures to get any answer reject
        // with E_HTTP.
        assertEquals(500, (call("request", mapOf("url" to server.url("/").toString())).second as Map<*, *>)["status"])
        // Binding port 0 and closing the socket at once leaves a port that nothing listens on, so
        // the connect fails.
        val closed = ServerSocket(0, 1, local).use { it.localPort }
        assertEquals("E_HTTP", call("request", mapOf("url" to "http://127.0.0.1:$closed/")).first)
        // A scheme other than http or https is refused by the URL parser and rejects with the same
        // code.
        assertEquals("E_HTTP", call("request", mapOf("url" to "ftp://127.0.0.1/")).first)
    }

    @Test
    fun pinning() {
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("tv.local").build()
        // The expected pin is the lowercase hex SHA-256 of the certificate's DER encoding.
        val sha = MessageDigest.getInstance("SHA-256").digest(cert.certificate.encoded).joinToString("") { "%02x".format(it) }
        val server = server(cert)
        repeat(3) { server.enqueue(MockResponse.Builder().body("ok").build()) }
        val url = server.url("/").toString()
        // Without trustSelfSigned the test certificate is not trusted, so the request fails.
        assertEquals("E_HTTP", call("request", mapOf("url" to url)).first)
        // With trustSelfSigned and no pin, the request succeeds and reports the hash of the server
        // certificate.
        val seen = call("request", mapOf("url" to url, "trustSelfSigned" to true))
        assertEquals(sha, (seen.second as Map<*, *>)["certSha256"])
        assertEquals("ok", (call("request", mapOf("url" to url, "trustSelfSigned" to true, "pinnedSha256" to sha)).second as Map<*, *>)["body"])
        // The TV came back with another certificate.
        val other = server(HeldCertificate.Builder().build())
        other.enqueue(MockResponse.Builder().body("ok").build())
        // A fresh certificate has a different hash, so the pinned request rejects with
        // E_CERT_CHANGED.
        val changed = call("request", mapOf("url" to other.url("/").toString(), "trustSelfSigned" to true, "pinnedSha256" to sha))
        assertEquals("E_CERT_CHANGED", changed.first)
    }

    @Test
    fun webSocketOpensReceivesAndCloses() {
        val server = server()
        // The server side sends one message and then closes with code 4000, so the client should
        // see a message event and then a close event.
        server.enqueue(MockResponse.Builder().webSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                webSocket.send("hello")
                webSocket.close(4000, "bye")
            }
        }).build())
        // The WebSocket URL is the server's HTTP URL with the ws scheme.
        val url = server.url("/ws").toString().replace("http:", "ws:")
        assertEquals(null to null, call("connectWebSocket", "w1", mapOf("url" to url)))
        assertEquals(mapOf("id" to "w1", "type" to "message", "data" to "hello"), event())
        assertEquals(mapOf("id" to "w1", "type" to "close", "code" to 4000, "reason" to "bye"), event())
    }

    @Test
    fun webSocketTimesOutAndClosesById() {
        // Nothing ever accepts on this socket, so a connect gets no answer to its upgrade and can
        // only time out or be closed.
        val silent = ServerSocket(0, 1, local).also { servers += it }
        val url = "ws://127.0.0.1:${silent.localPort}/"
        val timedOut = call("connectWebSocket", "w2", mapOf("url" to url, "timeoutMs" to 300.0))
        assertEquals("E_TIMEOUT" to "Timed out connecting to $url", timedOut)
        // This connect has no timeoutMs and waits on another thread until the close by id rejects
        // it with E_CONNECT.
        val pending = CompletableFuture.supplyAsync { call("connectWebSocket", "w3", mapOf("url" to url)) }
        Thread.sleep(300)
        call("close", "w3")
        assertEquals("E_CONNECT" to "closed by the app", pending.get(10, SECONDS))
    }

    @Test
    fun tlsSocketPresentsClientCertificate() {
        val client = HeldCertificate.Builder().commonName("app").build()
        // The client key and certificate go into an in-memory PKCS12 keystore under the password
        // pw, which is then written out as bytes.
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("app", client.keyPair.private, "pw".toCharArray(), arrayOf(client.certificate))
        }
        val pkcs12 = ByteArrayOutputStream().also { store.store(it, "pw".toCharArray()) }.toByteArray()
        val tv = HandshakeCertificates.Builder().heldCertificate(HeldCertificate.Builder().build())
            .addTrustedCertificate(client.certificate).build()
        // needClientAuth makes the handshake fail unless the client presents a certificate the
        // listener trusts, and the listener trusts the client certificate.
        val listener = (tv.sslContext().serverSocketFactory.createServerSocket(0, 1, local) as SSLServerSocket)
            .apply { needClientAuth = true }.also { servers += it }
        // The listener writes two bytes, returns the peer certificate and closes the socket; the
        // module reports that close as code 1006.
        val peer = CompletableFuture.supplyAsync {
            listener.accept().use { socket ->
                socket.getOutputStream().write("hi".toByteArray())
                (socket as javax.net.ssl.SSLSocket).session.peerCertificates[0]
            }
        }
        // The port is passed as a Double, and the PKCS12 bytes as Base64 text with no line breaks.
        val options = mapOf("host" to "127.0.0.1", "port" to listener.localPort.toDouble(),
            "pkcs12" to Base64.encodeToString(pkcs12, Base64.NO_WRAP), "password" to "pw")
        assertEquals(null to null, call("connectTls", "t1", options))
        // Bytes read from the socket arrive as base64 text in data events.
        assertEquals(mapOf("id" to "t1", "type" to "data", "data" to "aGk="), event())
        assertEquals(mapOf("id" to "t1", "type" to "close", "code" to 1006, "reason" to "closed by the TV"), event())
        // The certificate the listener saw is the one from the bundle.
        assertEquals(client.certificate, peer.get(10, SECONDS))
    }
}
