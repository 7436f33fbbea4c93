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
import com.litesuits.orm.db.enums.AssignType;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Object store over SQLite. An entity class maps to the table named by @Table; each non-static
 * field of type String, int, long, double, float or boolean (or their boxes) is a column, named by
 * @Column or else by the field. The table is created on first use. Values always go in as bound
 * parameters.
 */
public class LiteOrm {

    private static final Map<String, LiteOrm> INSTANCES = new HashMap<>();

    private final SQLiteDatabase mDb;
    private final Set<Class<?>> mCreatedTables = new HashSet<>();

    private LiteOrm(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * One instance per database path (an absolute path, or a name in the app's database folder).
     * Parent folders are created; a path that cannot be opened throws SQLiteCantOpenDatabaseException.
     */
    public static synchronized LiteOrm newSingleInstance(Context context, String dbPath) {
        LiteOrm orm = INSTANCES.get(dbPath);
        if (orm == null || !orm.mDb.isOpen()) {
            File file = dbPath.startsWith(File.separator) ? new File(dbPath) : context.getDatabasePath(dbPath);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            orm = new LiteOrm(SQLiteDatabase.openOrCreateDatabase(file, null));
            INSTANCES.put(dbPath, orm);
        }
        return orm;
    }

    /**
     * Inserts the entity, or replaces the row with the same primary key. An AUTO_INCREMENT key
     * that is still 0 is assigned by the database and written back into the entity.
     * Returns the row id, or -1 on failure.
     */
    public synchronized long save(Object entity) {
        Class<?> type = entity.getClass();
        ensureTable(type);
        ContentValues values = new ContentValues();
        Field autoKey = null;
        try {
            for (Field field : columns(type)) {
                Object value = field.get(entity);
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null && key.value() == AssignType.AUTO_INCREMENT
                        && (value == null || ((Number) value).longValue() == 0)) {
                    autoKey = field;
                    continue;
                }
                put(values, columnName(field), value);
            }
            long rowId = mDb.insertWithOnConflict(quote(tableName(type)), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (autoKey != null && rowId != -1) {
                autoKey.set(entity, convert(autoKey.getType(), rowId));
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
        List<Field> fields = columns(type);
        try (Cursor cursor = mDb.rawQuery("SELECT * FROM " + quote(tableName(type)), null)) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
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
        ensureTable(where.getTableClass());
        SQLiteStatement statement = mDb.compileStatement("DELETE FROM " + quote(tableName(where.getTableClass()))
                + " WHERE " + where.createWhereString());
        try {
            Object[] args = where.getWhereArgs();
            for (int i = 0; i < args.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private void ensureTable(Class<?> type) {
        if (!mCreatedTables.add(type)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type))).append(" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            if (key != null) {
                sql.append(" PRIMARY KEY");
                if (key.value() == AssignType.AUTO_INCREMENT) {
                    sql.append(" AUTOINCREMENT");
                }
            }
        }
        mDb.execSQL(sql.append(')').toString());
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.value() : type.getName().replace('.', '_');
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else {
            values.put(key, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == String.class) {
            return cursor.getString(index);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return convert(t, cursor.getDouble(index));
        }
        return convert(t, cursor.getLong(index));
    }

    /** The number as the field's numeric type. */
    private static Object convert(Class<?> t, Number n) {
        if (t == int.class || t == Integer.class) {
            return n.intValue();
        }
        if (t == long.class || t == Long.class) {
            return n.longValue();
        }
        if (t == float.class || t == Float.class) {
            return n.floatValue();
        }
        return n.doubleValue();
    }
}
