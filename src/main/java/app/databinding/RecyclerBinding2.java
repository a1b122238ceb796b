/*
 * Holds a RecyclerView plus an empty-state frame and text, and declares a setter for the
 * InstallationListViewModel a concrete subclass uses to drive them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import installations.InstallationListViewModel;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public InstallationListViewModel mListState;

    public final FrameLayout emptyContainer;

    public final TextView emptyText;

    public RecyclerBinding2(Object bindingComponent, View root, RecyclerView recyclerView, FrameLayout emptyContainer, TextView emptyText) {
        // Two observable-field slots are reserved for the subclass.
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
    }

    public abstract void setListState(InstallationListViewModel listState);

}
