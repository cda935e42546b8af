package unnamed;

import android.database.sqlite.SQLiteStatement;

/* A statement compiled on the updates database, kept for reuse with new bindings. */
public final class CompiledStatement {
    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        this.statement = statement;
    }
}
