package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A binding whose only view is itemList; subclasses must implement refresh().
 */
public abstract class EmptyListBinding extends ViewDataBinding {

    /**
     * A compile-time constant, so callers inline it.
     */
    public static final int tagIndex = 0;

    public final RecyclerView itemList;

    public EmptyListBinding(Object _bindingComponent,
                               View _root,
                               RecyclerView itemList) {
        super(0, _root, _bindingComponent);

        this.itemList = itemList;
    }


    public abstract void refresh();

}
