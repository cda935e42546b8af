/*
 * Stands in for Expo Updates' expo.modules.updates.db.UpdatesDatabase (a Room database): opens the
 * updates SQLite database and compiles statements on it.
 */
package expo.modules.updates.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import unnamed.CompiledStatement;

public class UpdatesDatabase {
    private final OpenHelper helper;

    public UpdatesDatabase(Context context, String name) {
        helper = new OpenHelper(context, name);
    }

    // The database is not used on the main thread.
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    // Room's check against a suspending transaction; this stand-in runs none.
    public void assertNotSuspendingTransaction() {
    }

    public OpenHelper getOpenHelper() {
        return helper;
    }

    public static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public Writable writableDatabase() {
            return new Writable(getWritableDatabase());
        }
    }

    public record Writable(SQLiteDatabase db) {
        public CompiledStatement compileStatement(String sql) {
            return new CompiledStatement(db.compileStatement(sql));
        }
    }
}
