package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for DBFlow's DatabaseDefinition: one SQLite database file (name + ".db") at a version,
 * its tables (created on first open) and the migrations run when an older file is upgraded.
 */
public class DatabaseDefinition {

    private final String name;
    private final int version;
    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private final Map<Integer, List<AlterTableMigration<?>>> migrations = new TreeMap<>();
    private SQLiteOpenHelper openHelper;

    public DatabaseDefinition(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public void addModelAdapter(ModelAdapter<?> modelAdapter) {
        modelAdapters.add(modelAdapter);
    }

    public void addMigration(int version, AlterTableMigration<?> migration) {
        if (!migrations.containsKey(version)) {
            migrations.put(version, new ArrayList<AlterTableMigration<?>>());
        }
        migrations.get(version).add(migration);
    }

    List<ModelAdapter<?>> getModelAdapters() {
        return modelAdapters;
    }

    public DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(openHelper.getWritableDatabase());
    }

    void open(Context context) {
        openHelper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> modelAdapter : modelAdapters) {
                    db.execSQL(modelAdapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
                DatabaseWrapper database = new DatabaseWrapper(db);
                // Migrations run with no enclosing transaction and no onPostMigrate call, whereas
                // DBFlow wraps them in a transaction and calls onPostMigrate after each migrate.
                for (Map.Entry<Integer, List<AlterTableMigration<?>>> entry : migrations.entrySet()) {
                    if (entry.getKey() > oldVersion && entry.getKey() <= newVersion) {
                        for (AlterTableMigration<?> migration : entry.getValue()) {
                            migration.onPreMigrate();
                            migration.migrate(database);
                        }
                    }
                }
            }
        };
        openHelper.getWritableDatabase();
    }

    void close() {
        openHelper.close();
    }
}
