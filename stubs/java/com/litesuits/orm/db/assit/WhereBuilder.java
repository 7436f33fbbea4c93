// Replacement for LiteOrm (com.litesuits.orm), which no registry serves: only the members this app
// calls.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/** A WHERE clause for one entity class; values are kept apart and bound as parameters. */
public class WhereBuilder {

    private final Class<?> mTableClass;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<>();

    private WhereBuilder(Class<?> tableClass) {
        mTableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /** column = value (joined to earlier conditions with AND). */
    public WhereBuilder equals(String column, Object value) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('"').append(column).append("\"=?");
        mArgs.add(value);
        return this;
    }

    public Class<?> getTableClass() {
        return mTableClass;
    }

    public String createWhereString() {
        return mWhere.toString();
    }

    public Object[] getWhereArgs() {
        return mArgs.toArray();
    }
}
