// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public @interface Kroll
{
	/**
	 * Titanium's method annotation also takes elements such as name; this one takes none.
	 */
	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
	@interface method {}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
	@interface getProperty {}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
	@interface setProperty {}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
	@interface onAppCreate {}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	@interface module
	{
		String name() default "";
		String id() default "";
	}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	@interface proxy
	{
		/** Void.class: not created from a module. */
		Class<?> creatableInModule() default Void.class;
	}
}
