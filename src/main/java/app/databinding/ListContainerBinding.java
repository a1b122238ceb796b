/*
 * Abstract binding for a layout with a RecyclerView inside a FrameLayout, driven by an
 * InstallationListViewModel. The model goes through setViewModel, although the field that holds it
 * for subclasses is named mData. The subclass constructor supplies both views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import installations.InstallationListViewModel;

public abstract class ListContainerBinding extends ViewDataBinding {

    public InstallationListViewModel mData;

    public ListContainerBinding(Object component, View view, RecyclerView recyclerView, FrameLayout frameLayout) {
        super(component, view, 1);
        this.recyclerView = recyclerView;
        this.containerLayout = frameLayout;
    }

    public final RecyclerView recyclerView;
    public final FrameLayout containerLayout;

    public abstract void setViewModel(InstallationListViewModel installationlistviewmodel);

}
