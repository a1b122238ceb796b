/*
 * Binds one selectable location item, showing its image and capacity text, and handles a click on
 * the whole row. setLocationItem sets bit 1 of mDirtyFlags, setLocationDetails sets bit 2, and bit
 * 4 marks the one-time setup. i() applies only the item's image and capacity. handleClick reads
 * both stored values at click time: it copies the item's lottieId into the AnimationViewModel and
 * sets its state to LOAD_LOTTIE. Clicks therefore do nothing until both setters have been called
 * with non-null values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.station.AnimationViewModel;
import app.station.ChargeLottieState;
import app.station.ScanViewBindings;
import app.station.StationSelectionItem;

public final class LottieLoaderBinding extends LocationItemBinding implements ClickCallback.ClickHandler {

    public long mDirtyFlags = -1L;
    /**
     * Built with this binding as its handler and source id 1. handleClick ignores the id because
     * this is the only source.
     */
    public final ClickCallback mClickListener;

    public LottieLoaderBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The array is indexed 0 to 2: root layout, icon and title, matching the casts below.
        this(component, view, ViewDataBinding.C(component, view, 3, null, null));
    }

    private LottieLoaderBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(view, (ImageView) bindings[1],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0],
                component);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Must be assigned before i() handles bit 4, or the root would receive a null click
        // listener.
        mClickListener = new ClickCallback(this, 1);
        x();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean T(int variableId, Object value) {
        if (36 == variableId) {
            setLocationItem((StationSelectionItem) value);
        } else {
            if (86 != variableId) {
                return false;
            }
            setLocationDetails((AnimationViewModel) value);
        }
        return true;
    }

    @Override
    public final void handleClick(int sourceId) {
        StationSelectionItem locationItem = mLocationItem;
        AnimationViewModel locationDetails = mLocationDetails;
        if (locationDetails != null && locationItem != null) {
            locationDetails.selectedLottieId = locationItem.lottieId;
            locationDetails.state3.setValue(ChargeLottieState.LOAD_LOTTIE);
        }
    }

    @Override
    public final void setLocationItem(StationSelectionItem stationSelectionItem) {
        mLocationItem = stationSelectionItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        h(36);
        I();
    }

    @Override
    public final void setLocationDetails(AnimationViewModel animationViewModel) {
        mLocationDetails = animationViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        h(86);
        I();
    }

    @Override
    public final void i() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StationSelectionItem locationItem = mLocationItem;
        int animationRes = 0;
        String amount = null;
        // Mask 5 means bit 1 (a new item) or bit 4 (the first pass). Bit 2 changes no view,
        // because the details model is only read in handleClick.
        long itemChanged = dirtyFlags & 5;
        // A null item leaves image id 0 and null text, and these are still applied below.
        if (itemChanged != 0 && locationItem != null) {
            animationRes = locationItem.imageId;
            amount = locationItem.capacity;
        }
        if ((dirtyFlags & 4) != 0) {
            // The click listener is installed only on the first pass.
            rootLayout.setOnClickListener(mClickListener);
        }
        if (itemChanged != 0) {
            ScanViewBindings.setImageIfNonZero(iconView, animationRes);
            TextViewBindingAdapter.setText(titleView, amount);
        }
    }

    @Override
    public final boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void x() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        I();
    }
}
