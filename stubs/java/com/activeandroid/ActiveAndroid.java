// Stand-in for ActiveAndroid (not served by a registry): only the members this app calls, on android.database.sqlite.
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.*;

public final class ActiveAndroid {
	private static SQLiteOpenHelper helper;
	private static SQLiteDatabase db;
	private static final Set<Class<?>> made = new HashSet<Class<?>>();

	private ActiveAndroid() {
	}

	public static synchronized void initialize(Context context) {
		// Each call closes the old helper, reopens the database and forgets which tables were
		// made, unlike ActiveAndroid, which ignores a call once it is initialized.
		if (helper != null) helper.close();
		made.clear();
		helper = new SQLiteOpenHelper(context, "cyvitia.db", null, 1) {
			@Override public void onCreate(SQLiteDatabase d) { }
			@Override public void onUpgrade(SQLiteDatabase d, int from, int to) { }
		};
		db = helper.getWritableDatabase();
	}

	public static synchronized SQLiteDatabase getDatabase() {
		if (db == null) throw new IllegalStateException("ActiveAndroid.initialize not called");
		return db;
	}

	// creates the table and indexes on first use after initialize
	public static synchronized String tableOf(Class<? extends Model> type) {
		// In this stub a class's table and indexes are made on its first save or query, unlike
		// ActiveAndroid, which creates every model's table when the database is created; the
		// onCreate here is empty.
		String table = type.getAnnotation(Table.class).name();
		if (made.contains(type)) return table;
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : columns(type)) {
			Column c = f.getAnnotation(Column.class);
			Class<?> t = f.getType();
			sql.append(", ").append(name(f)).append(t == String.class ? " TEXT"
					: t == double.class || t == Double.class ? " REAL" : " INTEGER");
			if (c.unique()) sql.append(" UNIQUE ON CONFLICT ").append(c.onUniqueConflict());
		}
		getDatabase().execSQL(sql.append(')').toString());
		for (Field f : columns(type)) {
			if (f.getAnnotation(Column.class).index()) {
				getDatabase().execSQL("CREATE INDEX IF NOT EXISTS index_" + table + "_" + name(f)
						+ " ON " + table + "(" + name(f) + ")");
			}
		}
		made.add(type);
		return table;
	}

	public static <T extends Model> T load(Class<T> type, Cursor cur) {
		try {
			Constructor<T> k = type.getDeclaredConstructor();
			k.setAccessible(true);
			T m = k.newInstance();
			m.mId = cur.getLong(cur.getColumnIndexOrThrow("Id"));
			for (Field f : columns(type)) {
				int i = cur.getColumnIndex(name(f));
				if (i < 0) continue;
				Class<?> t = f.getType();
				if (cur.isNull(i)) {
					if (!t.isPrimitive()) f.set(m, null);
				} else if (t == int.class || t == Integer.class) f.set(m, cur.getInt(i));
				else if (t == long.class || t == Long.class) f.set(m, cur.getLong(i));
				else if (t == boolean.class || t == Boolean.class) f.set(m, cur.getInt(i) != 0);
				else if (t == double.class || t == Double.class) f.set(m, cur.getDouble(i));
				else if (t == Date.class) f.set(m, new Date(cur.getLong(i)));
				else f.set(m, cur.getString(i));
			}
			return m;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static ContentValues values(Model m) {
		ContentValues cv = new ContentValues();
		try {
			for (Field f : columns(m.getClass())) {
				Object v = f.get(m);
				String n = name(f);
				if (v == null) cv.putNull(n);
				else if (v instanceof Date) cv.put(n, ((Date) v).getTime());
				else if (v instanceof Boolean) cv.put(n, (Boolean) v ? 1 : 0);
				else if (v instanceof Integer) cv.put(n, (Integer) v);
				else if (v instanceof Long) cv.put(n, (Long) v);
				else if (v instanceof Double) cv.put(n, (Double) v);
				else cv.put(n, v.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return cv;
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> out = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(Column.class)) {
					f.setAccessible(true);
					out.add(f);
				}
			}
		}
		return out;
	}

	private static String name(Field f) {
		String n = f.getAnnotation(Column.class).name();
		return n.isEmpty() ? f.getName() : n;
	}
}
