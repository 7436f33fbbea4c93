// Replacement for LiteOrm (com.litesuits.orm), which no registry serves: only the members this app
// calls.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Object store over SQLite. An entity class maps to the table named by @Table; each non-static
 * String or int field (the types the app's entity has) is a column, named by @Column or else by
 * the field. The @PrimaryKey is AUTO_INCREMENT, the only AssignType. The table is created on first
 * use. Values always go in as bound parameters.
 */
public class LiteOrm {

    private static final Map<String, LiteOrm> INSTANCES = new HashMap<>();

    private final SQLiteDatabase mDb;

    private LiteOrm(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * One instance per database path (absolute). Parent folders are created; a path that cannot be
     * opened throws SQLiteCantOpenDatabaseException.
     */
    public static synchronized LiteOrm newSingleInstance(Context context, String dbPath) {
        LiteOrm orm = INSTANCES.get(dbPath);
        if (orm == null) {
            File file = new File(dbPath);
            file.getParentFile().mkdirs();
            orm = new LiteOrm(SQLiteDatabase.openOrCreateDatabase(file, null));
            INSTANCES.put(dbPath, orm);
        }
        return orm;
    }

    /**
     * Inserts the entity, or replaces the row with the same primary key. A key that is still 0 is
     * assigned by the database and written back into the entity. Returns the row id, or -1 on failure.
     */
    public synchronized long save(Object entity) {
        Class<?> type = entity.getClass();
        ensureTable(type);
        ContentValues values = new ContentValues();
        Field autoKey = null;
        try {
            for (Field field : columns(type)) {
                Object value = field.get(entity);
                if (field.isAnnotationPresent(PrimaryKey.class) && value.equals(0)) {
                    autoKey = field;
                } else if (value instanceof Integer) {
                    values.put(columnName(field), (Integer) value);
                } else {
                    values.put(columnName(field), (String) value);
                }
            }
            long rowId = mDb.insertWithOnConflict(tableName(type), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (autoKey != null && rowId != -1) {
                autoKey.setInt(entity, (int) rowId);
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Every stored row of the class, in table order. */
    public synchronized <T> ArrayList<T> query(Class<T> type) {
        ensureTable(type);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = mDb.rawQuery("SELECT * FROM " + tableName(type), null)) {
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndex(columnName(field));
                    field.set(entity, field.getType() == int.class ? cursor.getInt(index) : cursor.getString(index));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /** Deletes the rows that match; returns how many. */
    public synchronized int delete(WhereBuilder where) {
        Class<?> type = where.getTableClass();
        ensureTable(type);
        try (SQLiteStatement statement = mDb.compileStatement(
                "DELETE FROM " + tableName(type) + " WHERE " + where.createWhereString())) {
            DatabaseUtils.bindObjectToProgram(statement, 1, where.getWhereArg());
            return statement.executeUpdateDelete();
        }
    }

    private void ensureTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
        for (Field field : columns(type)) {
            sql.append(columnName(field)).append(field.getType() == int.class ? " INTEGER" : " TEXT")
                    .append(field.isAnnotationPresent(PrimaryKey.class) ? " PRIMARY KEY AUTOINCREMENT, " : ", ");
        }
        sql.setLength(sql.length() - 2);
        mDb.execSQL(sql.append(')').toString());
    }

    private static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).value();
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            Class<?> t = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) && (t == String.class || t == int.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
