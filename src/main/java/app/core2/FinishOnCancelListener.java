/*
 * Finishes the activity supplied at construction whenever any dialog it is registered on is
 * cancelled.
 */
package app.core2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public FinishOnCancelListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Activity activity = this.activity;
        // Throws if the stored activity is null instead of calling finish on it.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        activity.finish();
    }
}
