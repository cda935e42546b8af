/*
 * The start: the host's part for the app's Expo modules, with Robolectric as the Android host.
 * It creates AppUpdaterModule, the tvbridge module and the Expo host stand-in, calls one
 * JavaScript function by its name with the arguments of -Dcall, and prints what it returns, or
 * the error's code and message, and each event that a module sends. An argument is a JSON object
 * or array, a number, true, false, null, "quoted text", or else text. Calls parted by ";" run in
 * turn in one app, so that a later call sees what an earlier one made.
 *   mvn -q test -Dtest=Example -Dcall="download http://127.0.0.1:8080/app.apk <sha256> 42"
 * -Dwait=<ms> keeps printing events for that long after each call has settled. -Danswer=success,
 * failure or pending plays the installer on a device: after install, it answers the session's
 * PendingIntent with that status, as PackageInstaller does.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;

import com.axiusapps.appupdater.InstallResultReceiver;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.tvbridge.TvBridgeModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void call() throws Exception {
        List<List<String>> calls = new ArrayList<>();
        for (String call : split(System.getProperty("call", ""), ';')) {
            calls.add(split(call, ' '));
        }
        if (calls.isEmpty()) {
            System.out.println("usage: mvn -q test -Dtest=Example -Dcall=\"<function> <argument>...[; <function> ...]\"");
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ModuleAppContext host = new ModuleAppContext(context, (name, body) -> {
            System.out.println("event " + name + ": " + show(body));
            return Unit.INSTANCE;
        });
        List<ModuleSpec> specs = new ArrayList<>();
        for (ModuleBase module : new ModuleBase[] {new AppUpdaterModule(), new TvBridgeModule()}) {
            module.setAppContext(host);
            ModuleSpec spec = module.definition();
            spec.emit(LifecycleEvent.MODULE_CREATE);
            specs.add(spec);
        }
        for (List<String> words : calls) {
            Object[] args = new Object[words.size() - 1];
            for (int i = 1; i < words.size(); i++) {
                args[i - 1] = parse(words.get(i));
            }
            String[] outcome = null;
            for (ModuleSpec spec : specs) {
                outcome = run(spec, words.get(0), args);
                if (!"ERR_FUNCTION_NOT_FOUND".equals(outcome[0])) {
                    break;
                }
            }
            System.out.println(outcome[0] == null ? "result: " + outcome[1] : "error " + outcome[0] + ": " + outcome[1]);
            if (words.get(0).equals("install") && outcome[0] == null && System.getProperty("answer") != null) {
                answerInstall(context, System.getProperty("answer"));
            }
            long until = System.currentTimeMillis() + Long.getLong("wait", 0L);
            do {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            } while (System.currentTimeMillis() < until);
        }
        for (ModuleSpec spec : specs) {
            spec.emit(LifecycleEvent.MODULE_DESTROY);
        }
    }

    /** Answers the newest install session through the PendingIntent that its commit was given. */
    private static void answerInstall(ReactApplicationContext context, String answer) throws Exception {
        List<PackageInstaller.SessionInfo> sessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        int sessionId = sessions.get(sessions.size() - 1).getSessionId();
        PendingIntent receiver = PendingIntent.getBroadcast(context, sessionId,
                new Intent(context, InstallResultReceiver.class).setPackage(context.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        Intent result = new Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId);
        if (answer.equals("pending")) {
            result.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                    .putExtra(Intent.EXTRA_INTENT, new Intent("android.content.pm.action.CONFIRM_INSTALL"));
        } else if (answer.equals("failure")) {
            result.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                    .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "INSTALL_FAILED_INTERNAL_ERROR");
        } else {
            result.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS);
        }
        receiver.send(context, 0, result);
    }

    /** Calls the function and waits for its promise: {null, value} or {code, message}. */
    private static String[] run(ModuleSpec spec, String name, Object[] args) throws InterruptedException {
        String[] outcome = new String[2];
        CountDownLatch settled = new CountDownLatch(1);
        spec.call(name, args, new PendingPromise() {
            @Override
            public void resolve(Object value) {
                outcome[1] = show(value);
                settled.countDown();
            }

            @Override
            public void reject(String code, String message, Throwable cause) {
                outcome[0] = code;
                outcome[1] = message;
                settled.countDown();
            }
        });
        long until = System.currentTimeMillis() + 120_000;
        while (!settled.await(50, TimeUnit.MILLISECONDS)) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > until) {
                return new String[] {"E_TIMEOUT", "the function did not settle within 120 s"};
            }
        }
        return outcome;
    }

    private static String show(Object value) {
        if (value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            Map<String, Object> map = new TreeMap<>();
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
            return map.toString();
        }
        return String.valueOf(value);
    }

    /** Splits at the separator (a space stands for any white space) outside quotes and JSON brackets. */
    private static List<String> split(String line, char separator) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (char c : line.trim().toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && (c == '{' || c == '[')) {
                depth++;
            } else if (!quoted && (c == '}' || c == ']')) {
                depth--;
            } else if (!quoted && depth == 0 && (separator == ' ' ? Character.isWhitespace(c) : c == separator)) {
                if (!word.toString().isBlank()) {
                    words.add(word.toString().trim());
                }
                word.setLength(0);
                continue;
            }
            word.append(c);
        }
        if (!word.toString().isBlank()) {
            words.add(word.toString().trim());
        }
        return words;
    }

    private static Object parse(String word) throws Exception {
        if (word.startsWith("{")) {
            return toJs(new JSONObject(word));
        } else if (word.startsWith("[")) {
            return toJs(new JSONArray(word));
        } else if (word.equals("true") || word.equals("false")) {
            return Boolean.valueOf(word);
        } else if (word.equals("null")) {
            return null;
        } else if (word.startsWith("\"") && word.endsWith("\"") && word.length() > 1) {
            return word.substring(1, word.length() - 1);
        }
        try {
            return Double.valueOf(word);
        } catch (NumberFormatException e) {
            return word;
        }
    }

    /** JSON values as JavaScript hands them to a module: maps, lists, doubles, booleans and text. */
    private static Object toJs(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJs(object.get(key)));
            }
            return map;
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJs(array.get(i)));
            }
            return list;
        } else if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
