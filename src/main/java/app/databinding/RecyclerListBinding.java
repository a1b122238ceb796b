/*
 * Abstract data binding base for a RecyclerView inside a ConstraintLayout, with a
 * SettingsViewModel2 that a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import settings.SettingsViewModel2;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public SettingsViewModel2 mViewModel;

    /**
     * Unlike the other bindings here, the binding component comes last; it is still passed first
     * to super.
     */
    public RecyclerListBinding(View view, ConstraintLayout constraintLayout, RecyclerView recyclerView, Object obj) {
        super(obj, view, 1);
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SettingsViewModel2 settingsViewModel2);
}
