package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's OperatorGroup: conditions joined with AND.
 */
public class OperatorGroup {

    private final List<Operator<?>> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> condition) {
        conditions.add(condition);
        return this;
    }

    String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Operator<?> condition : conditions) {
            // Conditions are only ever joined with AND; DBFlow's OperatorGroup also offers or().
            query.append(query.length() == 0 ? "" : " AND ").append(condition.getQuery());
        }
        return query.toString();
    }

    String[] getArguments() {
        String[] arguments = new String[conditions.size()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = conditions.get(i).getArgument();
        }
        return arguments;
    }
}
