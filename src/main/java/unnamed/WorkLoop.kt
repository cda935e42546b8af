/*
 * The work loop of a RequestBuilder (variant 5), and the kotlinx-coroutines parts it runs on: it
 * takes each QueuedWork from the builder's channel and runs processWork under the builder's lock.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** kind tells its site; the continuation is unused, the loop runs in the coroutine that launches it. */
class WorkLoop(@JvmField val kind: Int, @JvmField val continuation: Continuation<Unit>?, @JvmField val owner: RequestBuilder) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lock = owner.registry as Mutex
        @Suppress("UNCHECKED_CAST")
        for (work in owner.payload as Channel<QueuedWork>) {
            lock.withLock { owner.processWork(work) }
        }
    }
}

/** The scope a work loop runs in. */
class WorkScope(override val coroutineContext: CoroutineContext) : CoroutineScope

class WorkLock : Mutex by Mutex()

object Channels {
    /** A channel of the given capacity; a null overflow is the default SUSPEND. defaults is unused. */
    fun create(capacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): Channel<QueuedWork> =
        Channel(capacity, onBufferOverflow ?: BufferOverflow.SUSPEND)
}

object Launcher {
    /** Launches block in scope; a null context or start is the default. defaults is unused. */
    fun start(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
              block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
