/*
 * Abstract data-binding base for a clickable row with a left and a right area, each a frame with a
 * text view inside a constraint layout. The subclass constructor supplies all six views. The
 * abstract setters take one click listener per side, a title, a subtitle and an enabled flag, and
 * subclasses implement them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableRowBinding extends ViewDataBinding {
    public ClickableRowBinding(Object obj, View view, View view2, ConstraintLayout constraintlayout, FrameLayout framelayout, TextView textView, FrameLayout framelayout2, TextView textView2) {
        super(obj, view, 0);
        this.rowView = view2;
        this.containerLayout = constraintlayout;
        this.leftFrame = framelayout;
        this.leftText = textView;
        this.rightFrame = framelayout2;
        this.rightText = textView2;
    }

    public final View rowView;
    public final ConstraintLayout containerLayout;
    public final FrameLayout leftFrame;
    public final TextView leftText;
    public final FrameLayout rightFrame;
    public final TextView rightText;
    /**
     * One listener per side; setLeftClickListener and setRightClickListener replace them
     * separately.
     */
    public View.OnClickListener mLeftClickListener;
    public View.OnClickListener mRightClickListener;
    public String mTitle;
    public String mSubtitle;
    /**
     * Primitive boolean, so unlike a boxed field it is false until setEnabled is called and can
     * never be null.
     */
    public boolean mEnabled;

    public abstract void setLeftClickListener(View.OnClickListener leftClickListener);

    public abstract void setRightClickListener(View.OnClickListener rightClickListener);

    public abstract void setTitle(String str);

    public abstract void setSubtitle(String str);

    public abstract void setEnabled(boolean z);


}
