// Stand-in for ActiveAndroid (not served by a registry): only the members this app calls, on android.database.sqlite.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
	transient Long mId; // transient: never seen by Gson

	public Model() {
	}

	public final Long getId() {
		return mId;
	}

	/**
	 * Returns nothing here, unlike ActiveAndroid, whose save returns the row id.
	 */
	public final void save() {
		String table = ActiveAndroid.tableOf(getClass());
		SQLiteDatabase db = ActiveAndroid.getDatabase();
		if (mId == null) {
			long id = db.insert(table, null, ActiveAndroid.values(this));
			if (id != -1) mId = id;
		} else {
			db.update(table, ActiveAndroid.values(this), "Id=?", new String[] {String.valueOf(mId)});
		}
	}
}
