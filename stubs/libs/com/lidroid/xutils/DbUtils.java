// Stand-in for xUtils 2 (lidroid, not served): com.lidroid.xutils.DbUtils, the small ORM the app keeps drafts and
// banners with. Real work on SQLite: one table per entity class (name = class name with '.' -> '_'), one column per
// plain field (String, numbers, boolean); a field "id"/"_id" of an integer type is the auto-increment key (not
// inserted by save, as in xUtils). Entities without an id field are matched on all their columns when deleted.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final String TAG = "DbUtils";
    private static final Map<String, DbUtils> DAO_MAP = new HashMap<>();

    private final SQLiteDatabase database;
    private boolean debug;
    private boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener dbUpgradeListener) {
        // one per database file (xUtils keeps one per name; a new app's data folder is a new file)
        String path = context.getApplicationContext().getDatabasePath(dbName).getPath();
        DbUtils dao = DAO_MAP.get(path);
        if (dao == null) {
            SQLiteDatabase db = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            dao = new DbUtils(db);
            DAO_MAP.put(path, dao);
        }
        int oldVersion = dao.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                if (dbUpgradeListener != null) {
                    dbUpgradeListener.onUpgrade(dao, oldVersion, dbVersion);
                } else {
                    dao.dropAllTables();
                }
            }
            dao.database.setVersion(dbVersion);
        }
        return dao;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    // ---- tables ----

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(entityType)).append("\" (");
        Field id = idField(entityType);
        boolean first = true;
        if (id != null) {
            sql.append('"').append(id.getName()).append('"');
            sql.append(isAutoIncrement(id) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(id.getType()) + " PRIMARY KEY");
            first = false;
        }
        for (Field field : columns(entityType)) {
            if (id != null && field.getName().equals(id.getName())) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            sql.append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
            first = false;
        }
        if (first) {
            throw new DbException("no column in " + entityType.getName());
        }
        sql.append(')');
        execute(sql.toString());
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{tableName(entityType)});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void dropAllTables() {
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence'", null);
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        for (String name : names) {
            if (!name.startsWith("android_")) {
                database.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
            }
        }
    }

    // ---- writes ----

    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        insert(entity);
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            createTableIfNotExist(entities.get(0).getClass());
            for (Object entity : entities) {
                insert(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void update(Object entity, WhereBuilder whereBuilder) throws DbException {
        Class<?> type = entity.getClass();
        if (!tableIsExist(type)) {
            return;
        }
        ContentValues values = toValues(entity, true);
        try {
            if (debug) {
                Log.d(TAG, "UPDATE " + tableName(type) + " " + values + " WHERE " + whereBuilder.toSql());
            }
            database.update('"' + tableName(type) + '"', values, whereBuilder.toSql(), whereBuilder.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        if (!tableIsExist(entityType)) {
            return;
        }
        try {
            if (debug) {
                Log.d(TAG, "DELETE FROM " + tableName(entityType) + " WHERE " + whereBuilder.toSql());
            }
            database.delete('"' + tableName(entityType) + '"', whereBuilder.toSql(), whereBuilder.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty() || !tableIsExist(entities.get(0).getClass())) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                deleteEntity(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    private void deleteEntity(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        Field id = idField(type);
        List<String> clauses = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (Field field : columns(type)) {
            if (id != null && !field.getName().equals(id.getName())) {
                continue;
            }
            Object value = read(field, entity);
            if (value == null) {
                clauses.add("\"" + field.getName() + "\" IS NULL");
            } else {
                clauses.add("\"" + field.getName() + "\" = ?");
                args.add(String.valueOf(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value));
            }
        }
        String where = android.text.TextUtils.join(" AND ", clauses);
        try {
            if (id != null) {
                database.delete('"' + tableName(type) + '"', where, args.toArray(new String[0]));
            } else {
                // one matching row, as deleting this object would
                database.execSQL("DELETE FROM \"" + tableName(type) + "\" WHERE rowid IN (SELECT rowid FROM \""
                        + tableName(type) + "\" WHERE " + where + " LIMIT 1)", args.toArray());
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void insert(Object entity) throws DbException {
        ContentValues values = toValues(entity, false);
        try {
            if (debug) {
                Log.d(TAG, "INSERT INTO " + tableName(entity.getClass()) + " " + values);
            }
            database.insertOrThrow('"' + tableName(entity.getClass()) + '"', null, values);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---- reads ----

    public <T> List<T> findAll(Selector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) {
            return null;
        }
        return query(selector, null);
    }

    public <T> T findFirst(Selector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) {
            return null;
        }
        List<T> list = query(selector, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws DbException {
        Class<?> type = selector.getEntityType();
        WhereBuilder where = selector.getWhereBuilder();
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query('"' + tableName(type) + '"', null, where == null ? null : where.toSql(),
                    where == null ? null : where.getArgs(), null, null, null, limit);
            List<Field> fields = columns(type);
            while (cursor.moveToNext()) {
                Object entity = newInstance(type);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        write(field, entity, cursor, index);
                    }
                }
                result.add((T) entity);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    // ---- transactions ----

    private void beginTransaction() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void execute(String sql) throws DbException {
        try {
            if (debug) {
                Log.d(TAG, sql);
            }
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---- mapping ----

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static boolean isSupported(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || t == double.class || t == Double.class
                || t == float.class || t == Float.class || t == short.class || t == Short.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || !isSupported(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Field field : columns(type)) {
            if ("id".equals(field.getName()) || "_id".equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    private static boolean isAutoIncrement(Field id) {
        Class<?> t = id.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static ContentValues toValues(Object entity, boolean forUpdate) throws DbException {
        ContentValues values = new ContentValues();
        Field id = idField(entity.getClass());
        for (Field field : columns(entity.getClass())) {
            if (id != null && field.getName().equals(id.getName()) && (forUpdate || isAutoIncrement(field))) {
                continue;
            }
            Object value = read(field, entity);
            String key = field.getName();
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Boolean) {
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                values.put(key, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static Object read(Field field, Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static void write(Field field, Object entity, Cursor cursor, int index) {
        Class<?> t = field.getType();
        try {
            if (t == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (t == int.class || t == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (t == double.class || t == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (t == float.class || t == Float.class) {
                field.set(entity, cursor.getFloat(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) throws DbException {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}
