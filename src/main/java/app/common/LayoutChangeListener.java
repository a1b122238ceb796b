/*
 * Reacts to layout changes for one of three targets chosen by kind. A PreviewView refreshes itself
 * when its size changes. The power consumption and power profile fragments republish view-model
 * flags derived from their MotionLayout state. Each branch casts the target it was built with, so
 * the kind and target type must match.
 */
package app.common;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.camera.core.impl.utils.Threads;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.databinding.MainScreenBinding;
import app.databinding.ScrollableDetailBinding;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.common.view.RestoreStateMotionLayout;
import dk.ixvovo.bright.power.PowerConsumptionFragment;

import app.power.PowerConsumptionViewModel;

import app.content.PowerProfileFragment;
import app.content.PowerProfileViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.binding.BindingAdapters;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public LayoutChangeListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                PreviewView previewView = (PreviewView) this.target;
                int previewConstant = PreviewView.l;
                previewView.getClass();
                // Only size matters. A move that keeps width and height, such as left 0 to 10 with
                // right 100 to 110, leaves the width at 100 and does nothing.
                if ((right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) ? false : true) {
                    // a() runs before Threads.checkMainThread, which throws when the change
                    // arrives off the main thread. The display and viewport are read but their
                    // values are not kept.
                    previewView.a();
                    Threads.checkMainThread();
                    previewView.getDisplay();
                    previewView.getViewPort();
                    return;
                }
                return;
            case 1:
                PowerConsumptionFragment consumptionFragment = (PowerConsumptionFragment) this.target;
                int noIndex = PowerConsumptionFragment.NO_INDEX;
                Intrinsics.checkNotNullParameter(consumptionFragment, "this$0");
                MainScreenBinding binding = consumptionFragment.binding;
                // checkNotNull throws if the fragment's binding is already gone, so this listener
                // must not outlive the view binding.
                Intrinsics.checkNotNull(binding);
                MotionLayout motionLayout = binding.motionLayout;
                PowerConsumptionViewModel viewModel = consumptionFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(motionLayout, "onViewCreated$lambda$2$lambda$1");
                // && binds tighter than ||. graphCollapsed is true when the layout is at rest in
                // consumption_up or graph_collapse, or whenever graph_collapse is the start or end
                // state, even during a transition.
                viewModel.graphCollapsed.setValue(!BindingAdapters.isInTransition(motionLayout) && (motionLayout.getCurrentState() == R.id.consumption_up || motionLayout.getCurrentState() == R.id.graph_collapse) || (motionLayout.getStartState() == R.id.graph_collapse || motionLayout.getEndState() == R.id.graph_collapse));
                return;
            default:
                PowerProfileFragment profileFragment = (PowerProfileFragment) this.target;
                int defaultTabIndex = PowerProfileFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                PowerProfileViewModel profileViewModel = profileFragment.getViewModel();
                ScrollableDetailBinding scrollableDetailBinding = profileFragment.binding;
                Intrinsics.checkNotNull(scrollableDetailBinding);
                RestoreStateMotionLayout restoreStateMotionLayout = scrollableDetailBinding.motionLayout;
                Intrinsics.checkNotNullExpressionValue(restoreStateMotionLayout, "binding.motionLayout");
                boolean showUsageDetail = false;
                // showUsageDetail is true only when the layout is not in a transition and its
                // current state is profile_up. During any transition it is false.
                if (!BindingAdapters.isInTransition(restoreStateMotionLayout)) {
                    ScrollableDetailBinding scrollableDetailBinding2 = profileFragment.binding;
                    Intrinsics.checkNotNull(scrollableDetailBinding2);
                    if (scrollableDetailBinding2.motionLayout.getCurrentState() == R.id.profile_up) {
                        showUsageDetail = true;
                    }
                }
                profileViewModel.showUsageDetail.setValue(showUsageDetail);
                return;
        }
    }
}
