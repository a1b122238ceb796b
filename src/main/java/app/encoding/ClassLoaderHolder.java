/*
 * DEFAULT_VALUE is always 0; the class-loader lookup runs once, at class initialization.
 */
package app.encoding;

public final class ClassLoaderHolder {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		ClassLoaderHolder.class.getClassLoader();
	}
}
