package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Stand-in for DBFlow's From/Where: a statement on one model's table, with optional conditions,
 * run on that table's database. Condition values are bound, never written into the SQL.
 */
public class From<T> {

    private final String statement;
    private final ModelAdapter<T> modelAdapter;
    private OperatorGroup conditions = OperatorGroup.clause();

    From(String statement, Class<T> table) {
        this.statement = statement;
        modelAdapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(OperatorGroup conditions) {
        this.conditions = conditions;
        return this;
    }

    private String getQuery() {
        String where = conditions.getQuery();
        return statement + " FROM " + modelAdapter.getTableName() + (where.isEmpty() ? "" : " WHERE " + where);
    }

    /**
     * Runs a statement that returns no rows, such as a DELETE.
     */
    public void query() {
        modelAdapter.getDatabaseDefinition().getWritableDatabase().execSQL(getQuery(), conditions.getArguments());
    }

    /**
     * The first matching row loaded into a new model, or null when none matches.
     */
    public T querySingle() {
        FlowCursor cursor = modelAdapter.getDatabaseDefinition().getWritableDatabase()
                .rawQuery(getQuery() + " LIMIT 1", conditions.getArguments());
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelAdapter.newInstance();
            modelAdapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * For a count statement: whether the count is above zero.
     */
    public boolean hasData(DatabaseWrapper database) {
        return database.longForQuery(getQuery(), conditions.getArguments()) > 0;
    }
}
