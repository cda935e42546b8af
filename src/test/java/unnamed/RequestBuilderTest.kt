/*
 * Checks several RequestBuilder-based objects, each built with a different constructor argument:
 * an int, a map or a work client. The tests cover nested argument collection, printing a version
 * requirement, updating registered state cells, a work loop fed through a channel, and listener
 * removal. Collections are reached through untyped fields and cast.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestBuilderTest {
    @Test
    fun nestedVisitForwardsAndStoresOnEnd() {
        val outer = ArgumentCollector(TypeId("Outer"), ArrayList())
        // The nested visitor stores its collector in outer.arguments under the given name, wrapped
        // in an ArrayArgument, once end() is called.
        val visitor = outer.nested(TypeId("Inner"), Identifier("inner"))!!
        visitor.value(Identifier("x"), 5)
        visitor.end()
        val inner = (outer.arguments[Identifier("inner")] as ArrayArgument).value.value as ArgumentCollector
        assertEquals(TypeId("Inner"), inner.type)
        assertEquals(ArgumentValue(5), inner.arguments[Identifier("x")])
    }

    @Test
    fun versionRequirementPrintsItsFields() {
        val requirement = RequestBuilder(2)
        requirement.state = "LANGUAGE_VERSION"
        requirement.option = "ERROR"
        requirement.registry = "1.4"
        assertEquals("KmVersionRequirement(kind=LANGUAGE_VERSION, level=ERROR, version=1.4, errorCode=null, message=null)",
            requirement.toString())
        // With option cleared, toString throws rather than printing null, unlike errorCode and
        // message.
        requirement.option = null
        assertThrows(UninitializedPropertyAccessException::class.java) { requirement.toString() }
    }

    @Test
    fun setUpdatesRegisteredCells() {
        val states = RequestBuilder(mapOf("a" to 1))
        val first = StateCell()
        val second = StateCell()
        // Cells are registered in collection and payload; set writes the state map and the cell
        // registered under that key, with null kept in the state map but stored as
        // CommonUtils.NULL_VALUE in the cell.
        @Suppress("UNCHECKED_CAST") (states.collection as MutableMap<String, Any?>)["a"] = first
        @Suppress("UNCHECKED_CAST") (states.payload as MutableMap<String, Any?>)["b"] = second
        states.set("a", 2)
        states.set("b", null)
        assertEquals(mapOf("a" to 2, "b" to null), states.state)
        assertEquals(2, first.value)
        assertEquals(CommonUtils.NULL_VALUE, second.value)
    }

    @Test
    fun workLoopRunsQueuedWork() = runBlocking {
        val client = WorkClient()
        val loop = RequestBuilder(client, object : WorkOwner {}, WorkScope(Dispatchers.Default))
        val done = CompletableDeferred<Unit>()
        val source = object : QueuedWork.Source {
            override fun key() = "k"
            override fun consume(callback: WorkCallback) = callback.run()
        }
        // The loop takes work from the payload channel, registers its task under the source key,
        // and runs the callback; withTimeout fails the test after 5 s.
        @Suppress("UNCHECKED_CAST") (loop.payload as Channel<QueuedWork>).send(QueuedWork(source) { done.complete(Unit) })
        withTimeout(5000) { done.await() }
        assertEquals("k", client.registry["k"]!!.task.key)
    }

    @Test
    fun removeListenerDropsTheSubscriber() {
        val listeners = RequestBuilder(0)
        val subscriber = object : Subscriber {}
        @Suppress("UNCHECKED_CAST") (listeners.collection as ArrayList<Any?>).add(subscriber)
        listeners.removeListener(subscriber)
        assertTrue((listeners.collection as ArrayList<*>).isEmpty())
    }
}
