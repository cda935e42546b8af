/*
 * Combines several unrelated roles in one class, chosen by the constructor and recorded in
 * variant. With 3, it gathers a url, method, headers, body and tags into a BuiltRequest. Variant 4
 * holds a key-value map whose set pushes values into registered StateCells, variant 5 feeds a work
 * loop, and variant 1 forwards argument visits to a collector. The five Any? fields change meaning
 * per variant, so methods cast them and throw ClassCastException or NullPointerException when
 * called on a variant whose fields do not fit.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import java.util.Collections

/**
 * Shared holder whose fields are used differently depending on [variant].
 */
class RequestBuilder : ArgumentVisitor {
    /**
     * Only toString reads this. Every other method relies on being called on the matching variant.
     */
    @JvmField val variant: Int
    @JvmField var state: Any? = null
    @JvmField var registry: Any? = null
    @JvmField var collection: Any? = null
    @JvmField var payload: Any? = null
    @JvmField var option: Any? = null

    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            2 -> {
            }
            3 -> {
                // These are the request defaults: GET with no body, no tags and an empty header
                // list. url must be set before build.
                registry = LinkedHashMap<Any, Any>()
                option = "GET"
                collection = HeaderList(1, 0.toByte())
            }
            else -> {
                // state is a plain lock object used by removeListener.
                state = Any()
                registry = MainThreadTask(9, this)
                collection = ArrayList<Any>()
                payload = ArrayList<Any>()
                option = Handler(Looper.getMainLooper())
            }
        }
    }

    /**
     * Reads the client from state and the client's own registry of timed entries. It stamps the
     * work's key with the current time and hands a callback to the source. finish is reached only
     * if consume returns without throwing.
     */
    suspend fun processWork(work: QueuedWork) {
        val client = state as WorkClient
        val key = work.source.key()
        val timers = client.registry as TimedRegistry
        val task = KeyedTask(client, key)
        val now = System.currentTimeMillis()
        val entry = TimedEntry(now, timers, task)
        work.source.consume(WorkCallback(entry, work, this, 9))
        work.completion.finish()
    }

    fun addHeader(name: String, value: String) {
        (collection as HeaderList).add(name, value)
    }

    fun build(): BuiltRequest {
        // Throws IllegalStateException "url == null" when url() was never called.
        val url = checkNotNull(state as ParsedUrl?) { "url == null" }
        val method = option as String
        val headers = (collection as HeaderList).build()
        val body = payload as RequestPayload?
        val tags = registry as LinkedHashMap<Any?, Any?>
        // An empty tag map becomes the shared NoEntries.instance. Otherwise a copy is wrapped, so
        // later tag calls do not change a request already built.
        val immutableTags = if (tags.isEmpty()) {
            NoEntries.instance
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return BuiltRequest(url, method, headers, body, immutableTags)
    }

    fun removeListener(subscriber: Subscriber) {
        // Removal is serialized with any other code that synchronizes on the same state object.
        synchronized(state as Any) {
            (collection as ArrayList<Any?>).remove(subscriber)
        }
    }

    /**
     * Unlike addHeader, this validates name and value, then removes every header of that name, so
     * the name ends with exactly one value.
     */
    fun setHeader(name: String, value: String) {
        val headers = collection as HeaderList
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        headers.removeAll(name)
        headers.addUnchecked(name, value)
    }

    /**
     * method("POST", null) is rejected, and so is a body with a method that
     * HttpMethods.permitsBody refuses. In both cases option and payload stay unchanged.
     */
    fun method(method: String, body: RequestPayload?) {
        if (method.length > 0) {
            if (body == null) {
                if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH"
                    || method == "REPORT") {
                    Failures.reject("method $method must have a request body.")
                    return
                }
            } else if (!HttpMethods.permitsBody(method)) {
                Failures.reject("method $method must not have a request body.")
                return
            }
            option = method
            payload = body
            return
        }
        // An empty method name reaches this line without touching option or payload.
        Failures.rejectEmpty("method.isEmpty() == true")
    }

    /**
     * The map in state keeps the real value, including null. The cells registered under the key in
     * collection and payload get CommonUtils.NULL_VALUE in place of null.
     */
    fun set(key: String, value: Any?) {
        val nullValue = CommonUtils.NULL_VALUE
        (state as LinkedHashMap<String, Any?>)[key] = value
        val cell = (collection as LinkedHashMap<String, Any?>)[key] as StateCell?
        cell?.update(null, value ?: nullValue)
        val secondCell = (payload as LinkedHashMap<String, Any?>)[key] as StateCell?
        secondCell?.update(null, value ?: nullValue)
    }

    /**
     * Stores value under the Any::class.java key, so each call replaces the previous tag. A null
     * value makes the !! throw NullPointerException.
     */
    fun tag(value: Int?) {
        if ((registry as LinkedHashMap<Any, Any>).isEmpty()) {
            registry = LinkedHashMap<Any, Any>()
        }
        val tags = registry as LinkedHashMap<Any, Any>
        val tag = Any::class.java.cast(value)!!
        tags[Any::class.java] = tag
    }

    fun url(value: String) {
        var url = value
        // WebSocket schemes are handled as their HTTP counterparts
        if (url.startsWith("ws:", ignoreCase = true)) {
            url = "http:" + url.substring(3)
        } else if (url.startsWith("wss:", ignoreCase = true)) {
            url = "https:" + url.substring(4)
        }
        val builder = UrlBuilder()
        builder.parse(null, url)
        state = builder.build()
    }

    /**
     * Ends the first collector, then stores the single element of the collected list as an
     * ArrayArgument in the target's map under registry's name.
     */
    override fun end() {
        (option as ArgumentCollector).end()
        val target = payload as ArgumentCollector
        val name = registry as Identifier
        val value = ArrayArgument(Lists.sole(collection as ArrayList<*>) as ArgumentValue)
        (target.arguments as HashMap<Any?, Any?>)[name] = value
    }

    /**
     * This and the visitor callbacks below forward unchanged to the collector in state.
     */
    override fun value(name: Identifier?, value: Any?) {
        (state as ArgumentCollector).value(name, value)
    }

    override fun classLiteral(name: Identifier?, literal: ClassLiteral) {
        (state as ArgumentCollector).classLiteral(name, literal)
    }

    override fun array(name: Identifier?): ArrayVisitor? {
        return (state as ArgumentCollector).array(name)
    }

    override fun enumEntry(name: Identifier?, owner: TypeId, entry: Identifier) {
        (state as ArgumentCollector).enumEntry(name, owner, entry)
    }

    override fun nested(owner: TypeId, name: Identifier?): ArgumentVisitor? {
        return (state as ArgumentCollector).nested(owner, name)
    }

    override fun toString(): String {
        return when (variant) {
            2 -> {
                // A missing kind, level or version goes through Checks.uninitialized, while
                // errorCode and message may print as null.
                val kind = state ?: Checks.uninitialized("kind")
                val level = option ?: Checks.uninitialized("level")
                val version = registry ?: Checks.uninitialized("version")
                "KmVersionRequirement(kind=$kind, level=$level, version=$version, errorCode=$collection, message=$payload)"
            }
            else -> super.toString()
        }
    }

    /**
     * Launcher.start comes last, so every field is assigned before this builder is handed to
     * WorkLoop.
     */
    constructor(client: WorkClient, owner: WorkOwner, scope: WorkScope) {
        variant = 5
        state = client
        option = owner
        collection = scope
        payload = Channels.create(Int.MAX_VALUE, null, 6)
        registry = WorkLock()
        Launcher.start(scope, null, null, WorkLoop(15, null, this), 3)
    }

    /**
     * The given map is copied, so later changes to the caller's map are not seen here.
     */
    constructor(map: Map<*, *>) {
        variant = 4
        state = LinkedHashMap(map)
        option = LinkedHashMap<Any, Any>()
        collection = LinkedHashMap<Any, Any>()
        payload = LinkedHashMap<Any, Any>()
        registry = StateObserver(1, this)
    }

    constructor(flag: Boolean) {
        variant = 3
    }

    /**
     * state and option both point at first, so the visitor calls and end() reach the same
     * collector.
     */
    constructor(first: ArgumentCollector, target: ArgumentCollector, name: Identifier, values: ArrayList<*>) {
        variant = 1
        option = first
        payload = target
        registry = name
        collection = values
        state = first
    }

    companion object {
        @JvmField var instance: RequestBuilder? = null
    }
}
