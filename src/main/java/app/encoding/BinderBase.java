package app.encoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Combines Binder with IInterface; the binder is its own interface.
 */
public class BinderBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
