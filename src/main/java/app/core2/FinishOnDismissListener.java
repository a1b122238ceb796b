/*
 * Finishes the activity supplied at construction whenever a dialog it listens to is dismissed,
 * which includes dismissal after a cancel or a button press.
 */
package app.core2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public FinishOnDismissListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Activity activity = this.activity;
        // Throws on a null activity before finish is reached.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        activity.finish();
    }
}
