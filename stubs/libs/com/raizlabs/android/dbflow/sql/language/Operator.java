package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for DBFlow's Operator: "column = value", the value going to SQLite as a bound argument.
 */
public class Operator<T> {

    private final NameAlias column;
    private final T value;

    public Operator(NameAlias column, T value) {
        this.column = column;
        this.value = value;
    }

    String getQuery() {
        return QueryBuilder.quoteIfNeeded(column.name()) + "=?";
    }

    String getArgument() {
        return String.valueOf(value);
    }
}
