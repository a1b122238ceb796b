package app.encoding;

import android.os.Binder;
import android.os.IInterface;

/**
 * Combines Binder with IInterface and adds no members of its own.
 */
public class BinderBase extends Binder implements IInterface {
}
