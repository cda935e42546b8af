/*
 * Compiles the DatabaseLoader's query into a statement on the loader's writable database each time
 * it is invoked.
 */
package unnamed;

import expo.modules.updates.db.UpdatesDatabase;

import kotlin.jvm.functions.Function0;

/* Kind 4 compiles the query of its DatabaseLoader on the loader's database. */
public final class StatementInitializerLambda implements Function0<CompiledStatement> {
    public final int kind;
    public final DatabaseLoader loader;

    public StatementInitializerLambda(int kind, DatabaseLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public CompiledStatement invoke() {
        UpdatesDatabase db = (UpdatesDatabase) loader.db;
        // Both checks run before the writable database is opened, so a call from the main thread
        // or from inside a suspending transaction fails before anything is compiled.
        db.assertNotMainThread();
        db.assertNotSuspendingTransaction();
        return db.getOpenHelper().writableDatabase().compileStatement(loader.getQuery());
    }
}
