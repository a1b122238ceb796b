/*
 * Abstract binding for a header row with left and right icons and a TextSwitcher in a
 * ConstraintLayout. Its variables (expanded, enabled, title and the two click listeners) are plain
 * fields reached through abstract setters. The superclass is given no observable slots, so only
 * calls to these setters can change what a subclass shows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding5 extends ViewDataBinding {

    public boolean mEnabled;

    public final ConstraintLayout mLayout;

    public final ImageView mLeftIcon;

    public View.OnClickListener mLeftClick;

    public String mTitle;

    public View.OnClickListener mRightClick;

    public final TextSwitcher mSwitcher;

    public final ImageView mRightIcon;

    public boolean mExpanded;

    public ToggleBinding5(Object obj, View view,
            ConstraintLayout constraintLayout, ImageView imageView,
            ImageView imageView2, TextSwitcher textSwitcher) {
        super(obj, view, 0);
        this.mLayout = constraintLayout;
        this.mLeftIcon = imageView;
        this.mRightIcon = imageView2;
        this.mSwitcher = textSwitcher;
    }

    public abstract void setExpanded(boolean z);

    public abstract void setEnabled(boolean z);

    public abstract void setTitle(String str);

    public abstract void setLeftClick(View.OnClickListener onClickListener);

    public abstract void setRightClick(View.OnClickListener onClickListener);
}
