/*
 * Abstract binding that holds the five views of a counter layout as final fields: title, icon,
 * container, action button and value. It leaves the handling of the Integer count to setCount in a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CounterBinding extends ViewDataBinding {

    public Integer mCount;

    public final Button mActionButton;

    public final ImageView mIconView;

    public final ConstraintLayout mLayout;

    public final TextView mTitleView;

    public final TextView mValueView;

    public CounterBinding(Object obj, View view,
            TextView textView, ImageView imageView,
            ConstraintLayout constraintLayout, Button button,
            TextView textView2) {
        // A local field count of 0 means this binding registers no observable fields.
        super(obj, view, 0);
        this.mTitleView = textView;
        this.mIconView = imageView;
        this.mLayout = constraintLayout;
        this.mActionButton = button;
        this.mValueView = textView2;
    }

    public abstract void setCount(Integer num);
}
