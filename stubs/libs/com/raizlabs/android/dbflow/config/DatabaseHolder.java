package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's DatabaseHolder: the databases an app declares (its annotation processor
 * output, written by hand now), each with its tables and migrations.
 */
public class DatabaseHolder {

    private final List<DatabaseDefinition> databases = new ArrayList<>();

    protected void putDatabase(DatabaseDefinition database) {
        databases.add(database);
    }

    List<DatabaseDefinition> getDatabases() {
        return databases;
    }
}
