/*
 * Abstract data binding base for the remote charging step item that StationInfoStepBinding
 * includes as mStepItem. It stores the item's views and a nested RecyclerBinding3, and leaves
 * binding a RemoteChargingViewModel to setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.station.RemoteChargingViewModel;

import dk.ixvovo.bright.map.MotionLayoutNullHandler;

public abstract class MotionLayoutBinding extends ViewDataBinding {
    public final View backgroundView;
    public final RecyclerBinding3 recyclerBinding;
    public final ConstraintLayout rootLayout;
    /**
     * Typed as MotionLayoutNullHandler, not the framework MotionLayout.
     */
    public final MotionLayoutNullHandler motionLayout;
    public final TextView footerView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public RemoteChargingViewModel mViewModel;

    public MotionLayoutBinding(Object obj, View view,
                               View view2,
                               Button button,
                               Button button2,
                               ConstraintLayout constraintLayout,
                               MotionLayoutNullHandler motionLayoutNullHandler,
                               RecyclerBinding3 recyclerBinding2,
                               TextView textView,
                               TextView textView2,
                               TextView textView3) {
        // 13 observable field slots are reserved. The three TextView arguments become title,
        // subtitle and footer, and the first Button becomes the primary one, strictly by position.
        super(obj, view, 13);
        this.backgroundView = view2;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.rootLayout = constraintLayout;
        this.motionLayout = motionLayoutNullHandler;
        this.recyclerBinding = recyclerBinding2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.footerView = textView3;
    }

    public abstract void setViewModel(RemoteChargingViewModel remoteChargingViewModel);
}
