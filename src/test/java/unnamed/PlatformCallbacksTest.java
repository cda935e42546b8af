/*
 * Exercises several platform callbacks under Robolectric, each test building the object directly
 * and checking it through its public fields or return values. CloseReasonPredicate,
 * SharedObjectStopListenFunction, ModuleProvider and DatabaseLoader are checked straight after
 * each call. FrameHost and GmsServiceConnection post work to the main looper, so their tests call
 * idle() between the call and the assertions that depend on that posted work. The database test
 * runs its statements on one worker thread.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.swmansion.rnscreens.ScreenStackFragment;

import expo.modules.updates.db.UpdatesDatabase;

import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformCallbacksTest {
    /**
     * Advances the main looper's clock by 50 ms and runs whatever has come due, such as posted
     * handler messages and frame callbacks; an assertion made before this call still sees the
     * state from before the posted work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void closeReasonPredicateComparesWithCurrentValue() {
        CloseReason reason = new CloseReason(0);
        ScreenStackFragment top = new ScreenStackFragment(true);
        // The predicate reads reason.value each time it is invoked rather than when it is built,
        // as the later reassignment to entry shows.
        reason.value = top;
        CloseReasonPredicate fragments = new CloseReasonPredicate(0, reason);
        // With kind 0, top is rejected even though it is transparent, because it is the current
        // value; another transparent fragment passes and an opaque one fails.
        assertEquals(false, fragments.invoke(top));
        assertEquals(true, fragments.invoke(new ScreenStackFragment(true)));
        assertEquals(false, fragments.invoke(new ScreenStackFragment(false)));

        ScreenEntry entry = new ScreenEntry() {};
        // With kind 1 the predicate judges screen entries: an entry passes while the current value
        // is a fragment and fails once the value is that same entry.
        CloseReasonPredicate entries = new CloseReasonPredicate(1, reason);
        assertEquals(true, entries.invoke(entry));
        reason.value = entry;
        assertEquals(false, entries.invoke(entry));
    }

    @Test
    public void stopListenReferenceCallsTheSharedObject() {
        String[] stopped = new String[1];
        // The shared function forwards the event name to the object's onStopListeningToEvent; the
        // anonymous subclass records that name so the call can be checked.
        SharedObjectStopListenFunction.INSTANCE.invoke(new expo.modules.kotlin.sharedobjects.SharedObject() {
            @Override
            public void onStopListeningToEvent(String eventName) {
                stopped[0] = eventName;
            }
        }, "change");
        assertEquals("change", stopped[0]);
    }

    @Test
    public void frameTakesLatestPostedStateAndRedraws() {
        FrameHost host = new FrameHost(new View(RuntimeEnvironment.getApplication()));
        FrameState first = new FrameState() {};
        FrameState latest = new FrameState() {};
        // Two posts before any frame runs: framePosted is already set, and after idling only
        // latest is kept, so first is never applied.
        host.post(first);
        host.post(latest);
        assertTrue(host.framePosted);
        idle();
        assertSame(latest, host.state);
        // Once the frame has run, the callback is cleared and framePosted is reset, so the next
        // post schedules a new frame; the view is also invalidated so it redraws.
        assertNull(host.frameCallback);
        assertFalse(host.framePosted);
        assertTrue(shadowOf(host.view).wasInvalidated());
    }

    @Test
    public void serviceConnectionPostsMessagesToClient() {
        // BaseGmsClient here is the stub, whose handler runs on the main looper; the service
        // broker is set synchronously, but connectionState changes only after idle delivers the
        // message.
        BaseGmsClient client = new BaseGmsClient();
        GmsServiceConnection connection = new GmsServiceConnection(client, 3);
        Binder binder = new Binder();
        connection.onServiceConnected(new ComponentName("p", "c"), binder);
        assertSame(binder, client.serviceBroker.asBinder());
        idle();
        // In the stub, message 7 with result code 0 gives CONNECTED, and any other message it
        // handles gives DISCONNECTED.
        assertEquals(BaseGmsClient.CONNECTED, client.connectionState);

        connection.onServiceDisconnected(new ComponentName("p", "c"));
        // Disconnecting clears the broker at once, while the state change waits for the looper.
        assertNull(client.serviceBroker);
        idle();
        assertEquals(BaseGmsClient.DISCONNECTED, client.connectionState);

        // When the binder carries a local interface under the proxy's descriptor, the connection
        // reuses that object instead of wrapping the binder, hence assertSame.
        GmsServiceBrokerProxy local = new GmsServiceBrokerProxy(binder);
        binder.attachInterface(local, local.descriptor);
        connection.onServiceConnected(null, binder);
        assertSame(local, client.serviceBroker);

        // While connecting locally, a null binder marks the local service as missing, and after
        // idling lastError becomes 16.
        client.connectionState = BaseGmsClient.CONNECTING_LOCAL;
        connection.onServiceConnected(null, null);
        assertTrue(client.localServiceMissing);
        idle();
        assertEquals(16, client.lastError);
    }

    @Test
    public void moduleProviderKinds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // minSdkVersion is set to 21 so that the result of kind 0 (min SDK) can be told apart from
        // the result of kind 28 (target SDK).
        context.getApplicationInfo().minSdkVersion = 21;
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), new ModuleProvider(28).getSdkVersion(context));
        assertEquals("21", new ModuleProvider(0).getSdkVersion(context));
        // resolveCode(null) gives 403 for kind 24 and -1 for kind 25.
        assertEquals(403, new ModuleProvider(24).resolveCode(null));
        assertEquals(-1, new ModuleProvider(25).resolveCode(null));
        assertEquals(29, assertThrows(NumberedException.class, ModuleProvider::main).number);
        assertEquals("5 out of bounds for length 3", assertThrows(IndexOutOfBoundsException.class,
                () -> ModuleProvider.throwIndexOutOfBounds(5, 3, " out of bounds for length ")).getMessage());

        // Kind 12 builds a RegistryService from the set that the container holds under
        // RegisteredComponent's key; two services built this way share one registry.
        Set<RegisteredComponent> components = Set.of(new RegisteredComponent() {});
        DependencyContainer container = new DependencyContainer(Map.of(QualifiedKey.of(RegisteredComponent.class), components));
        RegistryService service = (RegistryService) new ModuleProvider(12).createService(container);
        assertEquals(components, service.components);
        assertSame(service.registry, ((RegistryService) new ModuleProvider(12).createService(container)).registry);

        // Kind 18 returns the same scheduled executor on every call, kinds 19 and 20 return
        // different objects, and kind 13 returns the InlineExecutor singleton.
        Object background = new ModuleProvider(18).createService(container);
        assertTrue(background instanceof ScheduledExecutorService);
        assertSame(background, new ModuleProvider(18).createService(container));
        assertNotSame(background, new ModuleProvider(19).createService(container));
        assertNotSame(background, new ModuleProvider(20).createService(container));
        assertSame(InlineExecutor.INSTANCE, new ModuleProvider(13).createService(container));
    }

    @Test
    public void databaseLoaderSharesCachedStatementOnlyWhileFree() throws Exception {
        UpdatesDatabase db = new UpdatesDatabase(RuntimeEnvironment.getApplication(), "updates.db");
        DatabaseLoader loader = new DatabaseLoader(db) {
            public String getQuery() { return "INSERT INTO assets(key) VALUES (?)"; }
            public ScopedName getScopedName() { return null; }
        };
        long rows = Executors.newSingleThreadExecutor().submit(() -> {
            db.getOpenHelper().writableDatabase().db().execSQL("CREATE TABLE assets(key TEXT)");
            // The first acquire takes the cached statement, and a second acquire while it is held
            // gets a fresh one; releasing that fresh one does not free the cache, but releasing
            // cached lets the next acquire return it.
            CompiledStatement cached = loader.acquire();
            CompiledStatement busy = loader.acquire();
            assertNotSame(cached, busy);
            loader.release(busy);
            assertNotSame(cached, loader.acquire());
            loader.release(cached);
            CompiledStatement again = loader.acquire();
            assertSame(cached, again);
            // Binding and inserting through the reused statement, then counting the matching rows
            // (1), shows that the cached statement is still compiled for the loader's query.
            again.statement.bindString(1, "bundle");
            again.statement.executeInsert();
            loader.release(again);
            return db.getOpenHelper().writableDatabase().db().compileStatement("SELECT count(*) FROM assets WHERE key = 'bundle'").simpleQueryForLong();
        }).get();
        assertEquals(1, rows);
    }
}
