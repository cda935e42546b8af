/*
 * Runs one of several small tasks, chosen by an integer kind, with each task's inputs carried in
 * three untyped slots that run casts back to their types. Kinds 0 to 7 cover a request handler
 * with cleanup, event scheduling through a transport backend, ending a view transition, a dialog
 * call, emoji font loading, intent handling, a latch-guarded task and a pseudo-selector call.
 * Kinds 8 to 11 and the default serve a socket manager: an HTTP request that settles a promise, a
 * connect timeout, a socket read loop, session closing and connect failure. The read loop ends by
 * posting a new kind 11 instance to the manager's executor, so closing runs as a separate task.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.dialog.DialogModule;
import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager;

import expo.modules.tvbridge.HttpOptions;
import expo.modules.tvbridge.WsOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;

import kotlin.Pair;

public final class ActionRunnable implements Runnable {
    /**
     * The slots hold different types for each kind, and run casts them, so a slot of the wrong
     * type fails with ClassCastException only when the task runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in run; values 0 to 11 have their own branches, and any other value takes
     * the connect-failure default.
     */
    public final int kind;

    public ActionRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // The schedule callback is not kept; only the bridge, event and payload are stored.
    public ActionRunnable(EventBridge bridge, TransportEvent event, IllegalStateHelper callback, EventPayload data) {
        // Kind 1 reads the slots as bridge, event and payload, in this order.
        this(bridge, event, data, 1);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                ConnectionHandler handler = (ConnectionHandler) this.first;
                RequestMessage request = (RequestMessage) this.second;
                ResponseStream response = (ResponseStream) this.third;
                StreamCloser closer = handler.closer;

                // The finally block notifies the closer and closes the response even when handle
                // throws, and the exception still propagates after that cleanup.
                try {
                    handler.handle(request, response);
                } finally {
                    // getClass throws NullPointerException on a null response, so finish is never
                    // called with a null response.
                    response.getClass();
                    closer.finish(request, response);
                    response.close();
                }

            }
            case 1 -> {
                EventBridge bridge = (EventBridge) this.first;
                TransportEvent event = (TransportEvent) this.second;
                String backendName = event.backendName;
                EventPayload data = (EventPayload) this.third;
                bridge.getClass();
                Logger logger = EventBridge.logger;

                // An exception while decorating or scheduling is logged rather than thrown, so the
                // thread running this task carries on.
                try {
                    Transport transport = bridge.backends.get(backendName);
                    // With no backend registered under the event's name, the task only logs a
                    // warning and returns, and nothing is scheduled.
                    if (transport == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                        return;
                    }

                    EventPayload payload = ((TransportBackend) transport).decorate(data);
                    // The decorated payload, not the original data, goes into the scheduled event,
                    // which is again tagged kind 1.
                    bridge.scheduler.schedule(new ScheduledEvent(bridge, event, payload, 1));
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }

            }
            case 2 -> {
                ViewGroup parent = (ViewGroup) this.first;
                View child = (View) this.second;
                ViewTransition transition = (ViewTransition) this.third;
                parent.getClass();
                // The transition of the child is ended on the parent before the host is told that
                // the transition is complete.
                parent.endViewTransition(child);
                ((ViewTransitionHost) transition.state.host).complete(transition);
            }
            // The dialog call receives the three slots as a context, an arguments bundle and a
            // callback.
            case 3 -> DialogModule.showAlert((DialogContext) this.first, (Bundle) this.second, (Callback) this.third);
            case 4 -> {
                EmojiLoader loader = (EmojiLoader) this.first;
                EmojiCallback callback = (EmojiCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;

                // A device without a font provider reaches the catch through the RuntimeException
                // below, so both a missing provider and a load error report through onFailed and
                // shut the executor down.
                try {
                    FontProviderResult result = FontProviderLookup.find(loader.context);
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    FontRequestWorker worker = (FontRequestWorker) ((FontCallbackHolder) result.loader);
                    // The executor is handed to the worker under the worker's lock before load is
                    // called.
                    synchronized (worker.lock) {
                        worker.executor = executor;
                    }

                    ((FontCallbackHolder) result.loader).load(new FontResultCallback(callback, executor));
                } catch (Throwable e) {
                    callback.onFailed(e);
                    executor.shutdown();
                }
            }
            case 5 -> {
                IntentHandler handler = (IntentHandler) this.first;
                Intent intent = (Intent) this.second;
                IntentCallback intentCallback = (IntentCallback) this.third;

                // setResult(null) runs in finally, so the callback is answered even if
                // handleIntent throws; that exception still propagates.
                try {
                    handler.handleIntent(intent);
                } finally {
                    intentCallback.setResult(null);
                }
            }
            case 6 -> {
                Runnable task = (Runnable) this.first;
                AtomicReference error = (AtomicReference) this.second;
                CountDownLatch latch = (CountDownLatch) this.third;

                // Any Throwable from the task is stored rather than thrown, and the latch is
                // always counted down, so a thread waiting on the latch wakes and can read the
                // error from the reference.
                try {
                    task.run();
                } catch (Throwable e) {
                    error.set(e);
                } finally {
                    latch.countDown();
                }

            }
            case 7 -> PseudoSelectorManager.onFocusChange((PseudoSelectorManager) this.first, (View) this.second, (View) this.third);
            case 8 -> {
                SocketConnectionManager manager = (SocketConnectionManager) this.first;
                HttpOptions options = (HttpOptions) this.second;
                PendingPromise promise = (PendingPromise) this.third;

                try {
                    // createClient returns the base client paired with TLS details; the TLS part
                    // may be null, and it supplies certSha256 in the result.
                    Pair clientAndTls = manager.createClient(options.getUrl(), options.getTrustSelfSigned(), options.getPinnedSha256(), options.getTimeoutMs());
                    HttpClient baseClient = (HttpClient) clientAndTls.getFirst();
                    PinningTrustManager tls = (PinningTrustManager) clientAndTls.getSecond();
                    HttpClientBuilder builder = baseClient.newBuilder();
                    builder.timeout((long) options.getTimeoutMs(), TimeUnit.MILLISECONDS);
                    // The call timeout is the request timeout plus 500 ms, so a timeoutMs of 3000
                    // gives a callTimeoutMillis of 3500.
                    builder.callTimeoutMillis = DurationUtils.toMillis((long) options.getTimeoutMs() + 500, TimeUnit.MILLISECONDS);
                    HttpClient client = new HttpClient(builder);
                    String body = options.getBody();
                    RequestPayload requestBody;
                    if (body != null) {
                        // Finds the first header whose name equals content-type, ignoring case;
                        // its value sets the media type of the body.
                        Iterator iterator = options.getHeaders().entrySet().iterator();

                        Map.Entry entry;
                        while (true) {
                            if (!iterator.hasNext()) {
                                entry = null;
                                break;
                            }

                            entry = (Map.Entry) iterator.next();
                            if (StringUtils.equalsIgnoreCase((String) entry.getKey(), "content-type")) {
                                break;
                            }
                        }

                        MediaType mediaType;
                        if (entry != null) {
                            String contentType = (String) entry.getValue();
                            if (contentType != null) {
                                // A content type that cannot be parsed is treated as absent rather
                                // than failing the request, so the body gets a null media type.
                                try {
                                    mediaType = MediaTypeParser.parse(contentType);
                                } catch (IllegalArgumentException e) {
                                    mediaType = null;
                                }
                            } else {
                                mediaType = null;
                            }
                        } else {
                            mediaType = null;
                        }

                        requestBody = RequestBodyFactory.create(body, mediaType);
                    } else {
                        requestBody = null;
                    }

                    // The method is uppercased with Locale.ROOT, so post matches POST whatever the
                    // device locale.
                    String method = options.getMethod().toUpperCase(Locale.ROOT);
                    RequestPayload bodyOrEmpty = requestBody;
                    // These methods need a body, so an empty one is sent when none was given.
                    if (requestBody == null) {
                        switch (method) {
                            case "PUT", "POST", "PATCH" -> bodyOrEmpty = RequestBodyFactory.createDefault(RequestBodies.Companion, new byte[0], null, 0, 6);
                        }
                    }

                    RequestBuilder requestBuilder = new RequestBuilder(3);
                    requestBuilder.url(options.getUrl());
                    requestBuilder.method(method, bodyOrEmpty);
                    // Every option header is added to the request, including content-type, in the
                    // map's iteration order.
                    for (Map.Entry<String, String> header : options.getHeaders().entrySet()) {
                        requestBuilder.setHeader(header.getKey(), header.getValue());
                    }
                    BuiltRequest request = requestBuilder.build();
                    // execute runs the call synchronously on this thread; an IOException from it
                    // goes to the catch blocks below.
                    Response call = (new RealCall(client, request, false)).execute();

                    try {
                        ResponseBody responseBody = call.body;
                        byte[] bytes;
                        // A response without a body yields an empty byte array, which becomes an
                        // empty body string.
                        if (responseBody != null) {
                            bytes = responseBody.bytes();
                        } else {
                            bytes = new byte[0];
                        }

                        ResponseHeaders responseHeaders = call.headers;
                        int capacity = HeaderCounter.mapCapacity(CollectionSizes.sizeOf(responseHeaders));
                        // The map starts with a capacity of at least 16, and names are lowercased,
                        // so a later value of a repeated header replaces the earlier one.
                        LinkedHashMap headers = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        Iterator it = responseHeaders.iterator();

                        while (it.hasNext()) {
                            Pair header = (Pair) it.next();
                            String name = ((String) header.getFirst()).toLowerCase(Locale.ROOT);
                            headers.put(name, header.getSecond());
                        }

                        Integer status = call.code;
                        Pair statusPair = new Pair("status", status);
                        Pair headersPair = new Pair("headers", headers);
                        // With responseType base64, the bytes are encoded with NO_WRAP, so the
                        // text has no line breaks; any other value decodes the
                        // bytes as UTF-8.
                        String text = TypeUtils.areEqual(options.getResponseType(), "base64")
                                ? Base64.encodeToString(bytes, Base64.NO_WRAP)
                                : new String(bytes, TextCharsets.UTF_8);
                        Pair bodyPair = new Pair("body", text);
                        String certSha256;
                        if (tls != null) {
                            certSha256 = tls.certSha256;
                        } else {
                            certSha256 = null;
                        }

                        // The promise receives status, headers, body and certSha256; the last is
                        // null when no TLS details came back.
                        promise.resolve(CollectionUtils.mapOf(statusPair, headersPair, bodyPair, new Pair("certSha256", certSha256)));
                    } catch (Throwable e) {
                        // If reading the response fails, the call is closed with the error
                        // attached, and the error is rethrown to the outer catches, which reject
                        // the promise.
                        TypeUtils.closeFinally(call, e);
                        throw e;
                    }

                    // Reached only after the body was read and the promise was resolved.
                    call.close();
                } catch (IOException e) {
                    // isCertChanged splits I/O failures into E_CERT_CHANGED and E_HTTP, and a null
                    // message becomes Request failed.
                    String code = SocketConnectionManager.isCertChanged(e) ? "E_CERT_CHANGED" : "E_HTTP";
                    String message = e.getMessage();
                    if (message == null) {
                        message = "Request failed";
                    }

                    promise.reject(code, message, e);
                } catch (Exception e) {
                    // Any other Exception rejects with E_HTTP and the same fallback message;
                    // Errors are not caught here.
                    String message = e.getMessage();
                    if (message == null) {
                        message = "Request failed";
                    }

                    promise.reject("E_HTTP", message, e);
                }

            }
            case 9 -> {
                WebSocketConnection pending = (WebSocketConnection) this.first;
                SocketConnectionManager manager = (SocketConnectionManager) this.second;
                WsOptions options = (WsOptions) this.third;
                // The timeout closes the state with code 1006 and an E_TIMEOUT error only while
                // pending.webSocket is set; otherwise the task does nothing.
                if (pending.webSocket != null) {
                    String message = StringHelpers.concat("Timed out connecting to ", options.getUrl());
                    SocketConnectionManager.closeWithError(manager, pending, 1006, "timeout", new Pair("E_TIMEOUT", message), 16);
                }

            }
            case 10 -> {
                SocketConnectionManager manager = (SocketConnectionManager) this.first;
                SocketConnection session = (SocketConnection) this.second;
                String id = session.id;
                SSLSocket socket = (SSLSocket) this.third;
                // Data is read in chunks of up to 64 KiB, and each chunk is forwarded as its own
                // data event.
                byte[] buf = new byte[65536];
                CloseReason reason = new CloseReason(0);
                // This reason stands when the stream ends normally; an exception replaces it with
                // its message, or with closed when that message is null.
                reason.value = "closed by the TV";

                try {
                    InputStream input = socket.getInputStream();

                    while (true) {
                        int n;
                        // read returns -1 at end of stream, which ends the loop; reads of zero
                        // bytes are skipped below.
                        if ((n = input.read(buf)) < 0) {
                            break;
                        }

                        // Forward data only while this session is still the registered one for its id.
                        if (n > 0 && manager.socketConnections.get(id) == session) {
                            EventCallback sender = manager.eventEmitter;
                            // Each chunk goes out as a map with the session id, type data and the
                            // bytes read, base64-encoded without line breaks.
                            Pair[] fields = new Pair[]{
                                    new Pair("id", id),
                                    new Pair("type", "data"),
                                    new Pair("data", Base64.encodeToString(buf, 0, n, Base64.NO_WRAP))
                            };
                            sender.invoke(CollectionUtils.mapOf(fields));
                        }
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    reason.value = message == null ? "closed" : message;
                }

                // Closing is posted to the manager's executor as a separate kind 11 task rather
                // than run on this reading thread.
                manager.executor.execute(new ActionRunnable(manager, session, reason, 11));
            }
            // The reason value is read when this task runs, after the read loop has set it.
            case 11 -> ((SocketConnectionManager) this.first).closeSocket((SocketConnection) this.second, (String) ((CloseReason) this.third).value, null, true);
            default -> {
                // Every kind not matched above lands here: the exception is reported with close
                // code 1006, its message or Connection failed, and E_CERT_CHANGED or E_CONNECT as
                // isCertChanged decides.
                Exception e = (Exception) this.first;
                SocketConnectionManager manager = (SocketConnectionManager) this.second;
                WebSocketConnection state = (WebSocketConnection) this.third;
                String message = e.getMessage();
                String msg = message != null ? message : "Connection failed";
                Pair error = new Pair(SocketConnectionManager.isCertChanged(e) ? "E_CERT_CHANGED" : "E_CONNECT", msg);
                SocketConnectionManager.closeWithError(manager, state, 1006, msg, error, 16);
            }
        }
    }
}
