/*
 * Stands in for Expo modules core: a built module definition, through which the host calls the
 * module's functions by name and delivers its lifecycle events.
 */
package unnamed

class ModuleSpec(
    val name: String,
    private val syncFunctions: Map<String, SyncFunctionSpec>,
    private val asyncFunctions: Map<String, AsyncFunctionSpec>,
    val events: List<String>,
    private val lifecycleListeners: Map<LifecycleEvent, LifecycleListener>
) {
    /** Converts the JavaScript arguments, runs the function and settles the promise (Unit as null). */
    fun call(name: String, args: Array<Any?>, promise: PendingPromise) {
        try {
            val sync = syncFunctions[name]
            val async = asyncFunctions[name]
            when {
                sync != null -> promise.resolve(sync.body(convert(sync.args, args)).takeUnless { it == Unit })
                async != null -> async.body(convert(async.args, args), promise)
                else -> promise.reject("ERR_FUNCTION_NOT_FOUND", "No function $name in module ${this.name}", null)
            }
        } catch (e: Exception) {
            val code = runCatching { e.javaClass.getMethod("getCode").invoke(e) as? String }.getOrNull()
            promise.reject(code ?: e.javaClass.simpleName, e.message, e)
        }
    }

    fun emit(event: LifecycleEvent) {
        lifecycleListeners[event]?.body?.invoke()
    }

    private fun convert(types: Array<ArgType>, args: Array<Any?>): Array<Any?> =
        Array(types.size) { types[it].convert(args.getOrNull(it)) }
}
