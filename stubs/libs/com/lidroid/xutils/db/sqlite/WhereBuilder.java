// Stand-in for xUtils 2 (lidroid, not served): com.lidroid.xutils.db.sqlite.WhereBuilder, one "column op value"
// condition; the value goes to SQLite as a bound parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.Arrays;
import java.util.List;

public class WhereBuilder {

    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "LIKE", "like");

    private final String columnName;
    private final String op;
    private final Object value;

    private WhereBuilder(String columnName, String op, Object value) {
        if (!columnName.matches("[A-Za-z_][A-Za-z0-9_]*") || !OPERATORS.contains(op)) {
            throw new IllegalArgumentException("unsupported condition: " + columnName + " " + op);
        }
        this.columnName = columnName;
        this.op = op;
        this.value = value;
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder(columnName, op, value);
    }

    /** The SQL text with a ? for the value (IS NULL / IS NOT NULL for a null value). */
    public String toSql() {
        if (value == null) {
            return "\"" + columnName + "\"" + ("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        }
        return "\"" + columnName + "\" " + op + " ?";
    }

    /** The bound values for toSql(). */
    public String[] getArgs() {
        if (value == null) {
            return new String[0];
        }
        Object v = value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value;
        return new String[]{String.valueOf(v)};
    }
}
