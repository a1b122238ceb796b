/*
 * Concrete picker-item binding that shows the selected StationSelectionItem's image and capacity
 * text. A tap on the root layout asks an AnimationViewModel to load that item's animation. The
 * setters store their variable, set a dirty bit and request a rebind. i() then takes and clears
 * the bits under the lock and pushes only the affected values to the views: bit 1 is the picker
 * state, bit 2 the animation model, bit 4 the full pass set by x().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.station.AnimationViewModel;
import app.station.ChargeLottieState;
import app.station.ScanViewBindings;
import app.station.StationSelectionItem;

public final class LottieViewBinding extends PickerBinding implements ClickCallback.ClickHandler
{

    /**
     * Starts with all bits set, but the constructor's call to x() replaces this with 4, so the
     * first pass attaches the listener and binds the item.
     */
    public long dirtyFlags = -1L;
    public final ClickCallback clickCallback;

    public LottieViewBinding(DataBindingComponent component, View view)
    {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private LottieViewBinding(DataBindingComponent component, View view, Object[] bindings)
    {
        // mapBindings filled three slots: 0 the root ConstraintLayout, 1 the icon, 2 the title.
        // The setTag(null) calls drop the tags it used to find them.
        super(view, (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], component);
        rootLayout.setTag(null);
        iconImage.setTag(null);
        titleText.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Source id 1 is handed back to handleClick, which ignores it because the root layout is
        // the only view given this listener.
        clickCallback = new ClickCallback(this, 1);
        x();
    }

    @Override
    public final boolean T(int variableId, Object value)
    {
        if (36 == variableId) {
            setPickerState((StationSelectionItem) value);
        } else {
            if (86 != variableId) {
                return false;
            }
            setPickerItemState((AnimationViewModel) value);
        }
        return true;
    }

    @Override
    public final void handleClick(int sourceId)
    {
        StationSelectionItem selectionItem = mPickerState;
        AnimationViewModel animationViewModel = mPickerItemState;
        // Nothing happens unless both variables are set. The lottie id is copied before state3
        // changes, so it is already in place when the new state is published.
        if (animationViewModel != null && selectionItem != null)
        {
            animationViewModel.selectedLottieId = selectionItem.lottieId;
            animationViewModel.state3.setValue(ChargeLottieState.LOAD_LOTTIE);
        }
    }

    @Override
    public final void setPickerState(StationSelectionItem stationselectionitem)
    {
        mPickerState = stationselectionitem;
        synchronized (this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void setPickerItemState(AnimationViewModel animationviewmodel)
    {
        mPickerItemState = animationviewmodel;
        synchronized (this)
        {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void i()
    {
        long l;
        synchronized (this)
        {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        StationSelectionItem selectionItem = mPickerState;
        int iconRes = 0;
        String title = null;
        // Bit 2 alone touches no view, since the animation model is read only at click time. For
        // example, l = 2 gives 2 & 5 = 0, so nothing is rebound; l = 4 on the first pass binds
        // even a null item, passing 0 and null.
        long l1 = l & 5L;
        if (l1 != 0L && selectionItem != null)
        {
            iconRes = selectionItem.imageId;
            title = selectionItem.capacity;
        }
        if ((l & 4L) != 0L)
        {
            rootLayout.setOnClickListener(clickCallback);
        }
        if (l1 != 0L)
        {
            ScanViewBindings.setImageIfNonZero(iconImage, iconRes);
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public final boolean q()
    {
        synchronized (this)
        {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void x()
    {
        synchronized (this)
        {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object)
    {
        return false;
    }
}
