package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow's SQLite query entry points. Each starts a statement that from() aims at a
 * model's table.
 */
public class SQLite {

    public static Query select() {
        return new Query("SELECT *");
    }

    public static Query selectCountOf() {
        return new Query("SELECT COUNT(*)");
    }

    public static Query delete() {
        return new Query("DELETE");
    }

    /**
     * The start of a statement, before its FROM.
     */
    public static final class Query {

        private final String statement;

        Query(String statement) {
            this.statement = statement;
        }

        public <T> From<T> from(Class<T> table) {
            return new From<>(statement, table);
        }
    }
}
