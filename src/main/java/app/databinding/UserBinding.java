/*
 * Abstract binding that holds a row's name and subtitle TextViews in a ConstraintLayout, with the
 * TutorialStep set through setUser kept in mUser.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.station.TutorialStep;

public abstract class UserBinding extends ViewDataBinding {

    public final ConstraintLayout mLayout;

    public final TextView mNameView;

    public final TextView mSubtitleView;

    public TutorialStep mUser;

    /**
     * The root view comes first and the binding component last, and they are reordered for the
     * superclass call.
     */
    public UserBinding(View view, TextView textView, TextView textView2,
            ConstraintLayout constraintLayout, Object obj) {
        super(obj, view, 0);
        this.mNameView = textView;
        this.mSubtitleView = textView2;
        this.mLayout = constraintLayout;
    }

    public abstract void setUser(TutorialStep tutorialStep);
}
