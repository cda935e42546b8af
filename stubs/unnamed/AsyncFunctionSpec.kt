/*
 * Stands in for Expo modules core: an async function, whose body takes the converted arguments and
 * the promise it settles. queue names the queue it runs on; the stand-in runs it on the caller's thread.
 */
package unnamed

class AsyncFunctionSpec(
    val name: String,
    val args: Array<ArgType>,
    val body: (Array<out Any?>, PendingPromise) -> Unit,
    val queue: Int
)
