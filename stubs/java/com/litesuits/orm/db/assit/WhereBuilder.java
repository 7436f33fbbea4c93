// Replacement for LiteOrm (com.litesuits.orm), which no registry serves: only the members this app
// calls.
package com.litesuits.orm.db.assit;

/** A WHERE clause "column = value" for one entity class; the value is bound as a parameter. */
public class WhereBuilder {

    private final Class<?> mTableClass;
    private String mColumn;
    private Object mValue;

    private WhereBuilder(Class<?> tableClass) {
        mTableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder equals(String column, Object value) {
        mColumn = column;
        mValue = value;
        return this;
    }

    public Class<?> getTableClass() {
        return mTableClass;
    }

    public String createWhereString() {
        return mColumn + "=?";
    }

    public Object getWhereArg() {
        return mValue;
    }
}
