// Stand-in for ActiveAndroid (not served by a registry): only the members this app calls, on android.database.sqlite.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
	public From from(Class<? extends Model> type) {
		return new From(type, true);
	}
}
