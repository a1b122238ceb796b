/*
 * Binds the forecast module's link and its included graph to one view model. The binding observes
 * no fields, so only setViewModel (or its alias setItem) and invalidateAll mark it dirty.
 * executeBindings then rewires the link's click listener and passes the graph state into the
 * included GraphPagerBinding, which it binds at once. Pending work and invalidation both reach the
 * included binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.content.ProfileForecastViewModel;

/**
 * The profiles' forecast module (forecast_module_layout), included by the car profile (as forecastModuleLayout)
 * and the home-power profile (as forecastModule): its link opens the forecast screen through the view model's
 * reload listener; the graph shows the view model's graph state, its pagers registered by the screen.
 */
public final class ForecastModuleBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.a(0, new int[]{2}, new int[]{dk.ixvovo.app.R.layout.power_graph_container},
                new String[]{"power_graph_container"});
        // Indices 3 to 7 are found by id. The title at index 7 is mapped but kept in no field.
        sViewsWithIds.put(dk.ixvovo.app.R.id.forecast_selector, 3);
        sViewsWithIds.put(dk.ixvovo.app.R.id.error_message, 4);
        sViewsWithIds.put(dk.ixvovo.app.R.id.local_energy, 5);
        sViewsWithIds.put(dk.ixvovo.app.R.id.sketch_frame, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.forecast_module_title, 7);
    }

    public final TextView seeMore;
    public final GraphPagerBinding forecastGraph;
    public final TabLayout forecastSelector;
    public final TextView errorMessage;
    public final TextView localEnergy;
    public final View sketchFrame;
    public ProfileForecastViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public ForecastModuleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ForecastModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed-field slots nothing is ever registered, which is why D can simply
        // return false.
        super(bindingComponent, root, 0);
        this.seeMore = (TextView) bindings[1];
        this.forecastGraph = (GraphPagerBinding) bindings[2];
        this.forecastSelector = (TabLayout) bindings[3];
        this.errorMessage = (TextView) bindings[4];
        this.localEnergy = (TextView) bindings[5];
        this.sketchFrame = (View) bindings[6];
        ((View) bindings[0]).setTag(null);
        this.seeMore.setTag(null);
        setContainedBinding(this.forecastGraph);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(ProfileForecastViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The car profile's name for the same variable. */
    public void setItem(ProfileForecastViewModel viewModel) {
        setViewModel(viewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id; the view model is set only through setViewModel or setItem.
        return false;
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        final ProfileForecastViewModel viewModel = this.mViewModel;
        // The click looks up the reload listener when it happens, so a listener set on the view
        // model after this bind is still used. A null view model removes the click handler.
        this.seeMore.setOnClickListener(viewModel == null ? null : v -> {
            ProfileForecastViewModel.ReloadListener listener = viewModel.getListener();
            if (listener != null) listener.onReload();
        });
        this.forecastGraph.setGraphState(viewModel == null ? null : viewModel.getGraphState());
        // Binding the included graph now updates the link and the graph in the same pass, instead
        // of waiting for the graph's own rebind.
        executeBindingsOn(this.forecastGraph);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        // The module counts as pending while its graph still has pending bindings, even when its
        // own flags are clear.
        return this.forecastGraph.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // This makes a full rebind cover the included graph as well.
        this.forecastGraph.invalidateAll();
        requestRebind();
    }
}
