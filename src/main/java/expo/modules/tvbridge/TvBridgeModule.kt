/*
 * The TvBridge native module: HTTP requests, WebSockets and client-certificate TLS sockets for
 * JavaScript, run by one SocketConnectionManager. Every event of a connection ({id, type, ...}
 * with type message, data or close) goes to JavaScript as onEvent.
 */
package expo.modules.tvbridge

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLSocket

import kotlin.reflect.typeOf

import okhttp3.WebSocket
import okhttp3.WebSocketListener

import unnamed.ActionRunnable
import unnamed.ArgType
import unnamed.AsyncFunctionSpec
import unnamed.CommonUtils
import unnamed.HttpClient
import unnamed.ModuleBase
import unnamed.ModuleSpec
import unnamed.ModuleSpecBuilder
import unnamed.RealCall
import unnamed.RequestBuilder
import unnamed.ReturnType
import unnamed.SocketConnection
import unnamed.SocketConnectionManager
import unnamed.SyncFunctionSpec
import unnamed.WebSocketConnection

class TvBridgeModule : ModuleBase() {
    override fun definition(): ModuleSpec {
        val builder = ModuleSpecBuilder(this, false)
        val converters = builder.converters
        builder.name = "TvBridge"
        builder.events("onEvent")
        val manager = SocketConnectionManager { event -> sendEvent("onEvent", event) }
        val idArg = ArgType(CommonUtils.lazyTypeOf(typeOf<String>()), converters)

        // request(options: HttpOptions) resolves {status, headers, body, certSha256}.
        builder.asyncFunctions["request"] = AsyncFunctionSpec(
            "request", arrayOf(ArgType(CommonUtils.lazyTypeOf(typeOf<HttpOptions>()), converters)), { args, promise ->
                manager.executor.execute(ActionRunnable(manager, args[0], promise, 8))
            }, 0
        )

        // connectWebSocket(id, options: WsOptions) resolves null once the WebSocket is open. The
        // setup runs on the scheduler, so the timeout (kind 9, on the same thread) is armed
        // before the socket can open and cannot run before the socket is set.
        builder.asyncFunctions["connectWebSocket"] = AsyncFunctionSpec(
            "connectWebSocket", arrayOf(idArg, ArgType(CommonUtils.lazyTypeOf(typeOf<WsOptions>()), converters)), { args, promise ->
                val options = args[1] as WsOptions
                val connection = WebSocketConnection(args[0] as String, promise)
                manager.webSocketConnections[connection.id] = connection
                manager.scheduler.execute {
                    try {
                        val client = manager.createClient(options.url, options.trustSelfSigned, options.pinnedSha256, options.timeoutMs).first as HttpClient
                        val request = RequestBuilder(3).apply { url(options.url) }.build()
                        connection.timeoutFuture = manager.scheduler.schedule(
                            ActionRunnable(connection, manager, options, 9), options.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
                        connection.webSocket = RealCall(client, request, true).webSocket(WebSocketEvents(manager, connection))
                    } catch (e: Exception) {
                        ActionRunnable(e, manager, connection, -1).run()
                    }
                }
            }, 0
        )

        // connectTls(id, options: TlsOptions) resolves null once the handshake is done; the
        // connect and then the reads (kind 10) run on the connection's own read thread.
        builder.asyncFunctions["connectTls"] = AsyncFunctionSpec(
            "connectTls", arrayOf(idArg, ArgType(CommonUtils.lazyTypeOf(typeOf<TlsOptions>()), converters)), { args, promise ->
                val options = args[1] as TlsOptions
                val connection = SocketConnection(args[0] as String, null, Executors.newSingleThreadExecutor(), promise)
                manager.socketConnections[connection.id] = connection
                connection.readExecutor.execute {
                    val socket: SSLSocket
                    try {
                        socket = manager.clientContext(options).socketFactory.createSocket(options.host, options.port) as SSLSocket
                        socket.startHandshake()
                    } catch (e: Exception) {
                        manager.closeSocket(connection, e.message ?: "Connection failed", null, true)
                        return@execute
                    }
                    // A close while connecting has already removed the connection.
                    if (manager.socketConnections[connection.id] !== connection) {
                        socket.close()
                        return@execute
                    }
                    connection.socket = socket
                    connection.pendingPromise?.let {
                        connection.pendingPromise = null
                        it.resolve(null)
                    }
                    connection.readExecutor.execute(ActionRunnable(manager, connection, socket, 10))
                }
            }, 0
        )

        // close(id) closes the WebSocket or TLS socket of that id on the scheduler (SchedulerTask).
        builder.syncFunctions["close"] = SyncFunctionSpec("close", arrayOf(idArg), ReturnType(Any::class)) { args ->
            manager.runOnScheduler(args[0] as String)
        }

        return builder.build()
    }

    /** Hands a WebSocket's open, messages, close and failure on to its connection. */
    private class WebSocketEvents(val manager: SocketConnectionManager, val connection: WebSocketConnection) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
            connection.timeoutFuture?.cancel(false)
            connection.connected = true
            connection.pendingPromise?.let {
                connection.pendingPromise = null
                it.resolve(null)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            manager.eventEmitter.invoke(mapOf("id" to connection.id, "type" to "message", "data" to text))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            manager.closeWebSocket(connection, code, reason, null, true)
        }

        // Runs the default kind: E_CONNECT, or E_CERT_CHANGED when the pin refused the server.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
            ActionRunnable(t as? Exception ?: Exception(t), manager, connection, -1).run()
        }
    }
}
