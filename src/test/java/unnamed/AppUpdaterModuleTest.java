/*
 * Tests the update module through its function spec in the same way the host calls it. Each
 * function is called by name with a promise whose outcome is captured as a two-element array.
 * setUp records every emitted event, emits MODULE_CREATE and starts a local HTTP server; tearDown
 * emits MODULE_DESTROY and closes the server. Downloads land in the app-updates folder under the
 * cache directory. Install answers reach the install result receiver through broadcasts that the
 * tests deliver by idling the main looper.
 */
package unnamed;

import static android.content.pm.PackageInstaller.EXTRA_SESSION_ID;
import static android.content.pm.PackageInstaller.EXTRA_STATUS;
import static android.content.pm.PackageInstaller.STATUS_PENDING_USER_ACTION;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.axiusapps.appupdater.InstallResultReceiver;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterModuleTest {
    /**
     * Each entry is {event name, body}; the bodies checked here are Bundles.
     */
    private final List<Object[]> events = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private ModuleSpec spec;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getCacheDir(), "app-updates");
        // The pending confirmation is held statically by the receiver, so it is cleared before
        // each test; otherwise an intent kept by one test would make hasPendingConfirmation true
        // in the next.
        InstallResultReceiver.setPendingConfirmation(null);
        AppUpdaterModule module = new AppUpdaterModule();
        // The sink returns Unit.INSTANCE because the module's emitter is a Kotlin function that
        // returns Unit.
        module.setAppContext(new ModuleAppContext(new ReactApplicationContext(app), (name, body) -> {
            events.add(new Object[] {name, body});
            return Unit.INSTANCE;
        }));
        spec = module.definition();
        // MODULE_CREATE is emitted before any call; the install test later shows that
        // MODULE_DESTROY stops receiver events.
        spec.emit(LifecycleEvent.MODULE_CREATE);
        // Port 0 lets the system choose a free port, which url() reads back from the server.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() {
        spec.emit(LifecycleEvent.MODULE_DESTROY);
        server.close();
    }

    /** Calls the function as the host does: {"ok", value} or {code, message}. */
    private Object[] call(String name, Object... args) {
        // Stays {null, null} if the promise is never settled, so every assertion on it also proves
        // that the function settled its promise before spec.call returned.
        Object[] outcome = new Object[2];
        spec.call(name, args, new PendingPromise() {
            @Override
            public void resolve(Object value) {
                outcome[0] = "ok";
                outcome[1] = value;
            }

            @Override
            public void reject(String code, String message, Throwable cause) {
                outcome[0] = code;
                outcome[1] = message;
            }
        });
        return outcome;
    }

    /**
     * Lowercase hex SHA-256 of the UTF-8 text, two digits per byte, 64 characters for any input.
     * This is the hash the download function is asked to verify.
     */
    private static String sha(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Returns the same path every time, so a repeated download targets the same URL.
     */
    private String url() {
        return server.url("/app.apk").toString();
    }

    @Test
    public void downloadKeepsOnlyTheVerifiedFileAndReusesIt() throws Exception {
        dir.mkdirs();
        // A stale update-1.apk is planted to show that a verified download leaves only the new
        // version's file.
        Files.write(new File(dir, "update-1.apk").toPath(), "old".getBytes(UTF_8));
        server.enqueue(new MockResponse.Builder().body("apk bytes").build());
        // The version code 2.0 becomes the file name update-2.apk.
        File saved = new File(dir, "update-2.apk");

        assertArrayEquals(new Object[] {"ok", saved.getAbsolutePath()}, call("download", url(), sha("apk bytes"), 2.0));
        assertEquals("apk bytes", new String(Files.readAllBytes(saved.toPath()), UTF_8));
        assertArrayEquals(new String[] {"update-2.apk"}, dir.list());
        assertEquals("onProgress", events.get(0)[0]);
        Bundle progress = (Bundle) events.get(0)[1];
        assertEquals(2, progress.getInt("versionCode"));
        // The body "apk bytes" is nine bytes, so the first progress event already reports 9
        // received out of 9.
        assertEquals(9.0, progress.getDouble("received"), 0);
        assertEquals(9.0, progress.getDouble("total"), 0);

        // The cached file matches, so no second request is made.
        assertArrayEquals(new Object[] {"ok", saved.getAbsolutePath()}, call("download", url(), sha("apk bytes"), 2.0));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void downloadFailuresReachTheCaller() throws Exception {
        // A 404 rejects with download_failed and puts the status code in the message.
        server.enqueue(new MockResponse.Builder().code(404).build());
        assertArrayEquals(new Object[] {"download_failed", "Server answered 404"},
                call("download", url(), sha("apk bytes"), 3.0));

        // This body hashes differently from "apk bytes", so it is rejected as bad_hash.
        server.enqueue(new MockResponse.Builder().body("tampered").build());
        assertArrayEquals(new Object[] {"bad_hash", "The download didn't match the release. Try again."},
                call("download", url(), sha("apk bytes"), 3.0));
        // list() gives an empty array rather than null, so the folder still exists after the
        // failed attempts while the mismatched file has been removed.
        assertArrayEquals(new String[0], dir.list());
    }

    @Test
    public void installOfMissingFileOpensNoSession() {
        // The path was never created, so install rejects with missing_file and no installer
        // session is left behind.
        assertArrayEquals(new Object[] {"missing_file", "The update file is gone. Download it again."},
                call("install", new File(dir, "update-4.apk").getPath()));
        assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test
    public void installCommitsSessionAndReceiverReportsResults() throws Exception {
        server.enqueue(new MockResponse.Builder().body("apk bytes").build());
        // Element 1 of the outcome is the saved file's path, passed to install as it is.
        Object apk = call("download", url(), sha("apk bytes"), 5.0)[1];
        // Download progress events are cleared so that index 0 below is the first install event.
        events.clear();

        // install resolves with null and leaves exactly one session; the final status arrives
        // later as an event.
        assertArrayEquals(new Object[] {"ok", null}, call("install", apk));
        List<PackageInstaller.SessionInfo> sessions = app.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(1, sessions.size());
        int id = sessions.get(0).getSessionId();
        // Robolectric's installer answers the commit through the session's PendingIntent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onInstallStatus", events.get(0)[0]);
        assertEquals(PackageInstaller.STATUS_SUCCESS, ((Bundle) events.get(0)[1]).getInt("status"));

        // An answer that needs the user's confirmation keeps its intent.
        PendingIntent answer = PendingIntent.getBroadcast(app, id,
                new Intent(app, InstallResultReceiver.class).setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        Intent confirm = new Intent("confirm.install");
        // The fill-in intent supplies the status, the session id and the confirmation intent that
        // the receiver keeps for later.
        answer.send(app, 0, new Intent().putExtra(EXTRA_STATUS, STATUS_PENDING_USER_ACTION)
                .putExtra(EXTRA_SESSION_ID, id).putExtra(Intent.EXTRA_INTENT, confirm));
        shadowOf(Looper.getMainLooper()).idle();
        Bundle status = (Bundle) events.get(1)[1];
        assertEquals(STATUS_PENDING_USER_ACTION, status.getInt("status"));
        assertEquals(id, status.getInt("sessionId"));
        assertArrayEquals(new Object[] {"ok", true}, call("hasPendingConfirmation"));
        // showPendingConfirmation resolves true and starts the kept intent, which is why the next
        // started activity has the action confirm.install.
        assertArrayEquals(new Object[] {"ok", true}, call("showPendingConfirmation"));
        assertEquals("confirm.install", shadowOf(app).getNextStartedActivity().getAction());

        // After MODULE_DESTROY the receiver sends no more events.
        spec.emit(LifecycleEvent.MODULE_DESTROY);
        // This answer would be a third event. The size check shows none was added, and
        // hasPendingConfirmation false shows the kept intent was dropped too.
        answer.send(app, 0, new Intent().putExtra(EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
        assertArrayEquals(new Object[] {"ok", false}, call("hasPendingConfirmation"));
    }

    @Test
    public void syncFunctionsAskThePlatform() {
        String own = app.getPackageName();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // setCanRequestPackageInstalls(true) makes canInstallPackages resolve true.
        assertArrayEquals(new Object[] {"ok", true}, call("canInstallPackages"));
        // isOwnInstaller is false with no install source set and when another package installed
        // the app; it is true only when this app is recorded as its own installer.
        assertArrayEquals(new Object[] {"ok", false}, call("isOwnInstaller"));
        shadowOf(app.getPackageManager()).setInstallSourceInfo(own, "com.android.vending", "com.android.vending");
        assertArrayEquals(new Object[] {"ok", false}, call("isOwnInstaller"));
        shadowOf(app.getPackageManager()).setInstallSourceInfo(own, own, own);
        assertArrayEquals(new Object[] {"ok", true}, call("isOwnInstaller"));

        // The settings intent carries a package: URI for this app, so the screen opens for it.
        assertArrayEquals(new Object[] {"ok", null}, call("openInstallPermissionSettings"));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + own, settings.getDataString());

        assertArrayEquals(new Object[] {"ok", false}, call("hasPendingConfirmation"));
        assertArrayEquals(new Object[] {"ok", false}, call("showPendingConfirmation"));
    }
}
