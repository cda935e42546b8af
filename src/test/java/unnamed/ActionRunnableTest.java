package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager;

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

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private static void run(Object a, Object b, Object c, int kind) {
        new ActionRunnable(a, b, c, kind).run();
    }

    @Test
    public void kind0TellsCloserAndClosesResponseEvenWhenHandlerThrows() {
        List<ResponseStream> told = new ArrayList<>();
        ResponseStream ok = new ResponseStream();
        run(new ConnectionHandler((q, r) -> told.add(r), (q, r) -> r.writeBytes(q.path.getBytes())), new RequestMessage("/a"), ok, 0);
        assertEquals("/a", ok.toString());
        assertTrue(ok.closed);

        ResponseStream failed = new ResponseStream();
        ConnectionHandler throwing = new ConnectionHandler((q, r) -> told.add(r), (q, r) -> { throw new IllegalStateException("x"); });
        assertThrows(IllegalStateException.class, () -> run(throwing, new RequestMessage("/b"), failed, 0));
        assertEquals(List.of(ok, failed), told);
        assertTrue(failed.closed);
    }

    @Test
    public void kind1SchedulesDecoratedEventOnlyForRegisteredBackend() {
        EventPayload decorated = new EventPayload(Map.of("net", "wifi"));
        TransportBackend backend = p -> decorated;
        EventBridge bridge = new EventBridge(Map.of("cct", backend));
        TransportEvent event = new TransportEvent("cct");
        new ActionRunnable(bridge, event, null, new EventPayload(Map.of())).run();
        ScheduledEvent scheduled = bridge.scheduler.pending.poll();
        assertSame(event, scheduled.event);
        assertSame(decorated, scheduled.payload);

        run(bridge, new TransportEvent("missing"), new EventPayload(Map.of()), 1);
        assertTrue(bridge.scheduler.pending.isEmpty());
    }

    @Test
    public void kind2EndsTransitionAndTellsHost() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        parent.addView(child);
        parent.startViewTransition(child);
        parent.removeView(child);
        List<ViewTransition> done = new ArrayList<>();
        ViewTransition transition = new ViewTransition((ViewTransitionHost) done::add);
        run(parent, child, transition, 2);
        assertNull(child.getParent());
        assertEquals(List.of(transition), done);
    }

    @Test
    public void kind3ShowsDialogAndAnswersWithPressedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("title", "Pair");
        args.putString("button_positive", "OK");
        List<Object> answer = new ArrayList<>();
        run(new DialogContext(activity), args, (com.facebook.react.bridge.Callback) a -> answer.addAll(List.of(a)), 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("buttonClicked", AlertDialog.BUTTON_POSITIVE), answer);
    }

    @Test
    public void kind4WithoutFontProviderFailsAndShutsExecutorDown() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        AtomicReference<Throwable> failure = new AtomicReference<>();
        EmojiCallback callback = new EmojiCallback() {
            public void onLoaded(android.graphics.Typeface font) {}
            public void onFailed(Throwable error) { failure.set(error); }
        };
        run(new EmojiLoader(RuntimeEnvironment.getApplication()), callback, executor, 4);
        assertTrue(failure.get().getMessage().contains("font provider not available"));
        assertTrue(executor.isShutdown());
    }

    @Test
    public void kind5AnswersCallbackEvenWhenHandlerThrows() {
        IntentCallback callback = new IntentCallback();
        IntentHandler handler = i -> { throw new IllegalArgumentException(i.getAction()); };
        assertThrows(IllegalArgumentException.class, () -> run(handler, new Intent("go"), callback, 5));
        assertTrue(callback.isDone());
    }

    @Test
    public void kind6KeepsErrorAndCountsDown() {
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RuntimeException boom = new RuntimeException();
        run((Runnable) () -> { throw boom; }, error, latch, 6);
        assertSame(boom, error.get());
        assertEquals(0, latch.getCount());
    }

    @Test
    public void kind7MovesFocusState() {
        PseudoSelectorManager manager = new PseudoSelectorManager();
        View old = new View(RuntimeEnvironment.getApplication());
        View now = new View(old.getContext());
        old.setActivated(true);
        run(manager, old, now, 7);
        assertSame(now, manager.focused);
        assertTrue(now.isActivated());
        assertFalse(old.isActivated());
    }
}
