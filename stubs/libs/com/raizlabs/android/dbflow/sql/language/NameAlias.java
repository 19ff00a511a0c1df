package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow's NameAlias: a column's name.
 */
public class NameAlias {

    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
