/*
 * Abstract binder base typed as a TextRecognizerCreator, with VERSION set to 0 in a static block.
 */
package app.encoding;

public abstract class BinderConstants extends BinderBase implements TextRecognizerCreator {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
