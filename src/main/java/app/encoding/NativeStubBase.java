/*
 * Abstract binder base implementing NativeTextRecognizerCreator; DEFAULT_FLAGS is 0.
 */
package app.encoding;

public abstract class NativeStubBase extends BinderBase implements NativeTextRecognizerCreator {

	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
	}
}
