/*
 * Abstract binding for a two-line row with title and subtitle TextViews, holding a BririFenItem in
 * mItem with no observable slots. inflate builds it from power_subscription_item through
 * DataBindingUtil, which returns the layout's generated binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bririfen.BririFenItem;

public abstract class TwoTextBinding2 extends ViewDataBinding {
    public static final int sLayoutIndex = 0;

    public BririFenItem mItem;

    public final TextView mSubtitleView;

    public final TextView mTitleView;

    public TwoTextBinding2(Object obj, View view, TextView textView,
            TextView textView2) {
        // A count of 0 means the item is bound only through direct assignment, never through
        // registered observables.
        super(obj, view, 0);
        this.mTitleView = textView;
        this.mSubtitleView = textView2;
    }

    /** Inflates power_subscription_item, one power subscription row of the settings screen. */
    public static TwoTextBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.power_subscription_item, root, attachToRoot);
    }
}
