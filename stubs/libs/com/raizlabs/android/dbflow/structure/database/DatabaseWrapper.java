package com.raizlabs.android.dbflow.structure.database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for DBFlow's DatabaseWrapper: an open Android SQLite database.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, String[] arguments) {
        database.execSQL(sql, arguments);
    }

    public FlowCursor rawQuery(String sql, String[] arguments) {
        return new FlowCursor(database.rawQuery(sql, arguments));
    }

    public long longForQuery(String sql, String[] arguments) {
        return DatabaseUtils.longForQuery(database, sql, arguments);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }
}
