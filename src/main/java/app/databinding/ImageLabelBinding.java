/*
 * Binds an image, a text label and their ConstraintLayout container, with a label getter and a
 * static inflate for the icon text button layout. Unlike most bindings here, its constructor takes
 * the root view first and the binding component last, and swaps them back into ViewDataBinding's
 * usual order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract  class ImageLabelBinding extends ViewDataBinding {
    public final ImageView imageView;

    public final TextView labelView;

    /** Kotlin callers read the label as {@code binding.label}. */
    public TextView getLabel() { return labelView; }
    public final ConstraintLayout containerLayout;

    static {
        // Assigns defaultIndex by simple name before its declaration further down. Java permits
        // this for a static final field, which holds 0 once class initialization has run.
        defaultIndex = 0;
    }

    public ImageLabelBinding(View view,
                                ImageView imageView,
                                TextView labelView,
                                ConstraintLayout containerLayout, Object obj
    ) {
        // obj, received last, goes first to ViewDataBinding, together with a local field count of
        // 0.
        super(obj, view, 0);
        this.imageView = imageView;
        this.labelView = labelView;
        this.containerLayout = containerLayout;
    }

    public static final int defaultIndex;

    /** Inflates R.layout.icon_text_button, whose binding is registered as this class's implementation. */
    public static ImageLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.icon_text_button, root, attachToRoot);
    }
}
