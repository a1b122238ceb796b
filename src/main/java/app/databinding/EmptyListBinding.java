/*
 * Exposes one RecyclerView from the subscription selector dialog layout and an abstract refresh()
 * for a concrete subclass to implement. inflate delegates to DataBindingUtil, so itemList on the
 * returned binding is that dialog's list. The constructor passes 0 as ViewDataBinding's local
 * field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyListBinding extends ViewDataBinding {

    public static final int tagIndex = 0;

    public final RecyclerView itemList;

    public EmptyListBinding(Object _bindingComponent,
                               View _root,
                               RecyclerView itemList) {
        super(_bindingComponent, _root, 0);

        this.itemList = itemList;
    }


    public abstract void refresh();

    /** Inflates R.layout.subscription_selector_dialog, whose binding is registered as this class's implementation. */
    public static EmptyListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.subscription_selector_dialog, root, attachToRoot);
    }
}
