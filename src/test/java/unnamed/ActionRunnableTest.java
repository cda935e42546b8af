/*
 * Drives ActionRunnable through each action kind, 0 to 7, handing it the three objects that kind
 * works on and checking the side effects after run() returns or throws. Most tests go through the
 * run helper, but the kind 1 test also uses the constructor that takes an EventPayload in place of
 * an int. Android objects such as views, dialogs, package manager entries and content providers
 * come from Robolectric. Tests whose effects arrive through the main looper idle it before
 * asserting.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.FrameLayout;

import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    /**
     * Builds a new runnable and runs it on the calling thread, so an exception from the action
     * propagates straight to the test, which assertThrows relies on.
     */
    private static void run(Object a, Object b, Object c, int kind) {
        new ActionRunnable(a, b, c, kind).run();
    }

    @Test
    public void kind0TellsCloserAndClosesResponseEvenWhenHandlerThrows() {
        // Records every response the closer receives, in call order, so the test can show it runs
        // for the failing request as well as the good one.
        List<ResponseStream> told = new ArrayList<>();
        ResponseStream ok = new ResponseStream();
        // The handler echoes the request path into the response, so finding "/a" in the stream
        // proves the handler got this request and this stream.
        run(new ConnectionHandler((q, r) -> told.add(r), (q, r) -> r.writeBytes(q.path.getBytes())), new RequestMessage("/a"), ok, 0);
        assertEquals("/a", ok.toString());
        assertTrue(ok.closed);

        ResponseStream failed = new ResponseStream();
        ConnectionHandler throwing = new ConnectionHandler((q, r) -> told.add(r), (q, r) -> { throw new IllegalStateException("x"); });
        // The handler's exception escapes run(), yet the next checks show the closer was told and
        // the stream closed anyway, so kind 0 cleans up on the failure path too.
        assertThrows(IllegalStateException.class, () -> run(throwing, new RequestMessage("/b"), failed, 0));
        // The order is fixed: ok came from the first run and failed from the second.
        assertEquals(List.of(ok, failed), told);
        assertTrue(failed.closed);
    }

    @Test
    public void kind1SchedulesDecoratedEventOnlyForRegisteredBackend() {
        EventPayload decorated = new EventPayload(Map.of("net", "wifi"));
        // The backend ignores its input and returns this payload, so the identity checks below
        // tell whether the scheduled event carries the backend's output rather than the payload
        // passed in.
        TransportBackend backend = p -> decorated;
        // Only the key "cct" has a backend.
        EventBridge bridge = new EventBridge(Map.of("cct", backend));
        TransportEvent event = new TransportEvent("cct");
        // This constructor takes the payload in the fourth place and no int kind, and it still
        // schedules the event.
        new ActionRunnable(bridge, event, null, new EventPayload(Map.of())).run();
        // poll removes the head, so the queue is empty again before the next case; the isEmpty
        // check at the end depends on that.
        ScheduledEvent scheduled = bridge.scheduler.pending.poll();
        assertSame(event, scheduled.event);
        assertSame(decorated, scheduled.payload);

        // An event whose key has no backend schedules nothing.
        run(bridge, new TransportEvent("missing"), new EventPayload(Map.of()), 1);
        assertTrue(bridge.scheduler.pending.isEmpty());
    }

    @Test
    public void kind2EndsTransitionAndTellsHost() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        parent.addView(child);
        // Starting a transition before removeView keeps the child's parent set while it is shown
        // as disappearing, so the null parent afterwards shows that kind 2 ended the transition.
        parent.startViewTransition(child);
        parent.removeView(child);
        List<ViewTransition> done = new ArrayList<>();
        // The host is a reference to done.add, so done lists each transition the host was told had
        // ended.
        ViewTransition transition = new ViewTransition((ViewTransitionHost) done::add);
        run(parent, child, transition, 2);
        assertNull(child.getParent());
        assertEquals(List.of(transition), done);
    }

    @Test
    public void kind3ShowsDialogAndAnswersWithPressedButton() {
        // setup() takes the activity to the resumed state so a dialog can be shown from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("title", "Pair");
        args.putString("button_positive", "OK");
        List<Object> answer = new ArrayList<>();
        run(new DialogContext(activity), args, (com.facebook.react.bridge.Callback) a -> answer.addAll(List.of(a)), 3);
        // The button click reaches its listener through a main-looper message, so the looper is
        // idled before answer is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("buttonClicked", AlertDialog.BUTTON_POSITIVE), answer);
    }

    /**
     * Runs kind 4 with a one-thread executor and returns what the callback received: a Typeface on
     * success or the Throwable on failure.
     */
    private static Object loadEmoji() throws InterruptedException {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        AtomicReference<Object> answer = new AtomicReference<>();
        EmojiCallback callback = new EmojiCallback() {
            public void onLoaded(Typeface font) { answer.set(font); }
            public void onFailed(Throwable error) { answer.set(error); }
        };
        run(new EmojiLoader(RuntimeEnvironment.getApplication()), callback, executor, 4);
        // awaitTermination returns true only after shutdown, so this also proves kind 4 shuts the
        // executor down when the load ends; otherwise it waits ten seconds and fails.
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        return answer.get();
    }

    @Test
    public void kind4LoadsFontFromSystemProviderOnlyAndShutsExecutorDown() throws Exception {
        // With no provider registered, the load fails with a message about the missing font
        // provider.
        assertTrue(((Throwable) loadEmoji()).getMessage().contains("font provider not available"));

        // A real font file is copied from the test resources because building a Typeface needs
        // valid font bytes.
        File file = File.createTempFile("emoji", ".ttf");
        file.deleteOnExit();
        try (InputStream in = getClass().getResourceAsStream("/fonts/Roboto-Regular.ttf")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ProviderInfo info = new ProviderInfo();
        // One string serves as authority, package and class name, so the package manager entry and
        // the resolver registration refer to the same provider.
        info.authority = info.packageName = info.name = "fonts.system";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addOrUpdateProvider(info);
        // The intent filter advertises the provider for this action.
        packages.addIntentFilterForProvider(new ComponentName(info.packageName, info.name), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        ContentProvider provider = new ContentProvider() {
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                // One row with an _id column stands for one font result. openFile then returns the
                // copied file whatever URI is asked for.
                MatrixCursor fonts = new MatrixCursor(new String[] {"_id"});
                fonts.addRow(new Object[] {1});
                return fonts;
            }
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        };
        // attachInfo gives the provider its context and authority, and registerProviderInternal
        // sends resolver calls for that authority to this instance.
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(info.authority, provider);
        assertTrue(loadEmoji() instanceof Typeface);

        // Once the system flag is cleared, the next load fails with the same message as when there
        // was no provider.
        info.applicationInfo.flags = 0;
        assertTrue(((Throwable) loadEmoji()).getMessage().contains("font provider not available"));
    }

    @Test
    public void kind5AnswersCallbackEvenWhenHandlerThrows() {
        IntentCallback callback = new IntentCallback();
        // The handler always throws, with the intent's action as the message.
        IntentHandler handler = i -> { throw new IllegalArgumentException(i.getAction()); };
        assertThrows(IllegalArgumentException.class, () -> run(handler, new Intent("go"), callback, 5));
        // isDone shows that kind 5 completes the callback even though the handler threw.
        assertTrue(callback.isDone());
    }

    @Test
    public void kind6KeepsErrorAndCountsDown() {
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RuntimeException boom = new RuntimeException();
        // Kind 6 runs the Runnable, stores its exception in the reference instead of rethrowing,
        // and counts the latch down, so run() returns normally here.
        run((Runnable) () -> { throw boom; }, error, latch, 6);
        assertSame(boom, error.get());
        assertEquals(0, latch.getCount());
    }

    @Test
    public void kind7MovesFocusState() {
        PseudoSelectorManager manager = new PseudoSelectorManager();
        View old = new View(RuntimeEnvironment.getApplication());
        View now = new View(old.getContext());
        // old starts out activated so the test can see kind 7 switch the state from old to now
        // while recording now as focused.
        old.setActivated(true);
        run(manager, old, now, 7);
        assertSame(now, manager.focused);
        assertTrue(now.isActivated());
        assertFalse(old.isActivated());
    }
}
