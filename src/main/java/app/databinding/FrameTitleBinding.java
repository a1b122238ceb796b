/*
 * Abstract binding for a title frame with three text views and no bound variables; inflate goes
 * through DataBindingUtil, which returns the generated subclass for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTitleBinding extends ViewDataBinding
{

    public final FrameLayout FrameLayout;
    public final TextView caption_text;
    public final TextView subtitle_text;
    public final TextView title_text;

    public FrameTitleBinding(Object obj, View view, FrameLayout frameLayout, TextView textview, TextView textview1, TextView textview2)
    {
        // Zero observable slots means nothing here registers for change callbacks. By argument
        // order, the first text view becomes title_text, the second caption_text and the third
        // subtitle_text, which differs from the field order.
        super(obj, view, 0);
        this.FrameLayout = frameLayout;
        title_text = textview;
        caption_text = textview1;
        subtitle_text = textview2;
    }

    public static final int LAYOUT_VERSION = 0;

    /** Inflates consumption_graph_quarter into its generated binding. */
    public static FrameTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_graph_quarter, root, attachToRoot);
    }
}
