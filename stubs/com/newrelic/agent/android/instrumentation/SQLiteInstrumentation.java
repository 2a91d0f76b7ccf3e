// Stand-in for the New Relic Android agent's SQLite wrapper (the agent is not served by the
// registry). It runs the statement on the database, without timing it.
package com.newrelic.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public final class SQLiteInstrumentation {
    private SQLiteInstrumentation() {
    }

    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
