/*
 * Serves two roles chosen by the constructor. Built with an UpdatesDatabase (kind 1), it hands out
 * one reusable compiled statement for the subclass query, marks it busy with an atomic flag, and
 * compiles a fresh statement whenever the cached one is taken. Built with owner, scope and config
 * objects (kind 0), it only stores them and prints its scoped name in toString. The three Object
 * fields hold different types in each role, so the casts in acquire and release hold only for kind
 * 1. Statements from acquire must go back through release so the cached one becomes free again.
 */
package unnamed;

import expo.modules.updates.db.UpdatesDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DatabaseLoader {
    public final int kind;
    public final Object _inUse;
    public final Object cache;
    public final Object db;

    public DatabaseLoader(UpdatesDatabase updatesDatabase) {
        this.kind = 1;
        updatesDatabase.getClass();
        this.db = updatesDatabase;
        this._inUse = new AtomicBoolean(false);
        // The cached statement is compiled on first access through a lambda bound to this loader.
        this.cache = new LazyHolder(new StatementInitializerLambda(4, this));
    }

    public CompiledStatement acquire() {
        UpdatesDatabase updatesDatabase = (UpdatesDatabase) this.db;
        updatesDatabase.assertNotMainThread();
        // compareAndSet lets only one caller hold the cached statement at a time. For example, two
        // overlapping acquires get the cached statement and a newly compiled one.
        if (((AtomicBoolean) this._inUse).compareAndSet(false, true)) {
            return (CompiledStatement) ((LazyHolder) this.cache).getValue();
        }
        // cached statement is busy: compile a fresh one
        String query = getQuery();
        updatesDatabase.getClass();
        updatesDatabase.assertNotMainThread();
        updatesDatabase.assertNotSuspendingTransaction();
        return updatesDatabase.getOpenHelper().writableDatabase().compileStatement(query);
    }

    public abstract String getQuery();

    public void release(CompiledStatement statement) {
        statement.getClass();
        // Only the cached statement clears the busy flag. Releasing a freshly compiled statement
        // leaves the flag untouched.
        if (statement == (CompiledStatement) ((LazyHolder) this.cache).getValue()) {
            ((AtomicBoolean) this._inUse).set(false);
        }
    }

    @Override
    public String toString() {
        // Kind 0 prints the simple class name and the scoped name, and kind 1 falls back to
        // Object's default form.
        switch (kind) {
            case 0:
                return getClass().getSimpleName() + ": " + getScopedName();
            default:
                return super.toString();
        }
    }

    public DatabaseLoader(OwnerContext owner, ScopeInfo scope, ConfigSource config) {
        this.kind = 0;
        this.db = owner;
        this._inUse = scope;
        this.cache = config;
    }

    public abstract ScopedName getScopedName();
}
