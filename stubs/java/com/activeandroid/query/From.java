// Stand-in for ActiveAndroid (not served by a registry): only the members this app calls, on android.database.sqlite.
package com.activeandroid.query;

import android.database.Cursor;
import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import java.util.*;

public final class From {
	private final Class<? extends Model> type;
	private final boolean delete;
	private final StringBuilder where = new StringBuilder();
	private final List<String> args = new ArrayList<String>();
	private String orderBy;

	From(Class<? extends Model> type, boolean delete) {
		this.type = type;
		this.delete = delete;
	}

	public From where(String clause, Object... whereArgs) {
		if (where.length() > 0) where.append(" AND ");
		where.append('(').append(clause).append(')');
		if (whereArgs != null) {
			for (Object a : whereArgs) {
				if (a instanceof Date) args.add(String.valueOf(((Date) a).getTime()));
				else if (a instanceof Boolean) args.add((Boolean) a ? "1" : "0");
				else args.add(String.valueOf(a));
			}
		}
		return this;
	}

	public From orderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	public <T extends Model> List<T> execute() {
		return run(null);
	}

	public <T extends Model> T executeSingle() {
		List<T> rows = run("1");
		return rows == null || rows.isEmpty() ? null : rows.get(0);
	}

	@SuppressWarnings("unchecked")
	private <T extends Model> List<T> run(String limit) {
		String table = ActiveAndroid.tableOf(type);
		String sel = where.length() == 0 ? null : where.toString();
		String[] sa = args.isEmpty() ? null : args.toArray(new String[0]);
		if (delete) {
			ActiveAndroid.getDatabase().delete(table, sel, sa);
			return null;
		}
		List<T> out = new ArrayList<T>();
		Cursor c = ActiveAndroid.getDatabase().query(table, null, sel, sa, null, null, orderBy, limit);
		try {
			while (c.moveToNext()) out.add((T) ActiveAndroid.load(type, c));
		} finally {
			c.close();
		}
		return out;
	}
}
