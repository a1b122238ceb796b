package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the consumption_divider layout: a single view without variables, used as a divider
 * row in the consumption list and as an include in the consumption screens.
 */
public class SingleViewBinding extends ViewDataBinding {

    public SingleViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    }

    /** Inflates consumption_divider into its binding. */
    public static SingleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_divider, root, attachToRoot);
    }
}
