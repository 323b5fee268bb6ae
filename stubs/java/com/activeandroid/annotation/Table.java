// Stand-in for ActiveAndroid (not served by a registry): only the members this app calls, on android.database.sqlite.
package com.activeandroid.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String name();
}
