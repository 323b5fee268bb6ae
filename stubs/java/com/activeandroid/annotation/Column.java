// Stand-in for ActiveAndroid (not served by a registry): only the members this app calls, on android.database.sqlite.
package com.activeandroid.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	enum ConflictAction { ROLLBACK, ABORT, FAIL, IGNORE, REPLACE }

	String name() default "";
	boolean unique() default false;
	ConflictAction onUniqueConflict() default ConflictAction.FAIL;
	boolean index() default false;
}
