/*
 * Binds a car card. A DisplayCar fills an image switcher and two text switchers, count and index
 * drive a tab strip, and visible shows or hides the subtitle. A click on the image view reports
 * the car's subscription id to the SelectionListener state. Each setter sets one bit (state 0x1,
 * count 0x2, index 0x4, car 0x8, visible 0x10), and x() sets the full bit 0x20. i() updates each
 * group of views only when a mask containing its bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import dk.ixvovo.api.dto.auth.Subscription;
import dk.ixvovo.bright.garage.model.DisplayCar;
import app.content.ProfileViewModel.SelectionListener;
import callback.ClickCallback;
import callback.ClickCallback.ClickHandler;
import app.core2.ViewUtilsKt;
import app.core2.ViewUtilsKt;
import app.map.ui.MapBindingsKt;

public final class SwapCarsBinding extends GarageCarBinding implements ClickHandler {

    /**
     * Maps nine ids to slots 6 to 14; slots 0 to 5 are the root and the five views handed to the
     * superclass, fifteen slots in all.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.swap_cars_header, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.swap_cars_info_view, 7);
        sViewsWithIds.put(dk.ixvovo.app.R.id.car_icon_background, 8);
        sViewsWithIds.put(dk.ixvovo.app.R.id.image_view_car_1, 9);
        sViewsWithIds.put(dk.ixvovo.app.R.id.image_view_car_2, 10);
        sViewsWithIds.put(dk.ixvovo.app.R.id.text_view_car_1, 11);
        sViewsWithIds.put(dk.ixvovo.app.R.id.text_view_car_2, 12);
        sViewsWithIds.put(dk.ixvovo.app.R.id.text_view_sub_1, 13);
        sViewsWithIds.put(dk.ixvovo.app.R.id.text_view_sub_2, 14);
    }

    public final ClickCallback mOnClickCallback;
    public long mDirtyFlags = -1L;

    public SwapCarsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private SwapCarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TabLayout) bindings[1], (ImageSwitcher) bindings[2], (TextSwitcher) bindings[3], (TextSwitcher) bindings[4], (ImageView) bindings[5]);
        this.tabLayout.setTag(null);
        this.imageSwitcher.setTag(null);
        this.titleSwitcher.setTag(null);
        this.subtitleSwitcher.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        mOnClickCallback = new ClickCallback(this, 1);
        x();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Ids: 76 state, 8 count, 16 index, 41 car, 70 visible; any other id returns false.
        if (76 == variableId) {
            setState((SelectionListener) object);
        }
        else if (8 == variableId) {
            setCount((Integer) object);
        }
        else if (16 == variableId) {
            setIndex((Integer) object);
        }
        else if (41 == variableId) {
            setCar((DisplayCar) object);
        }
        else if (70 == variableId) {
            setVisible((Boolean) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void handleClick(int sourceId) {
        // localize variables for thread safety
        SelectionListener localState = this.state;
        DisplayCar localCar = this.car;
        boolean localStateJavaLangObjectNull = false;
        boolean localCarJavaLangObjectNull = false;
        // The click is dropped unless both state and car are set; it sends the car's subscription
        // id, and sourceId is not read.
        localStateJavaLangObjectNull = (localState) != (null);
        localCarJavaLangObjectNull = (localCar) != (null);
        if (localStateJavaLangObjectNull) {
            if (localCarJavaLangObjectNull) {
                localState.onCarSelected(localCar.getSubscriptionId());
            }
        }
    }
    @Override
    public final void setCount(Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        h(8);
        I();
    }

    @Override
    public final void setIndex(Integer Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        h(16);
        I();
    }

    @Override
    public final void setCar(DisplayCar Car) {
        this.car = Car;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        h(41);
        I();
    }

    @Override
    public final void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        h(70);
        I();
    }

    @Override
    public final void i() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String carName = null;
        String subscriptionProductName = null;
        java.lang.Integer count = this.count;
        int countPOJONonNull = 0;
        int indexPOJONonNull = 0;
        java.lang.Integer index = this.index;
        String carImageUrl = null;
        DisplayCar car = this.car;
        boolean visibleINDEX1 = false;
        java.lang.Boolean visible = this.visible;
        boolean visibleINDEX3 = false;
        Subscription carSubscription = null;

        // Mask 0x26 covers count, index and the full bit. Tab visibility also needs the count or
        // full bit, so an index-only change leaves visibleINDEX1 false and never applies it.
        // Example: count 3 gives true; count 2 or null (unboxed to 0) gives false.
        if ((dirtyFlags & 0x26) != 0) {
            countPOJONonNull = ViewDataBinding.safeUnbox(count);
            indexPOJONonNull = ViewDataBinding.safeUnbox(index);
            // tabs are only shown for more than two cars
            visibleINDEX1 = (dirtyFlags & 0x22) != 0 && (countPOJONonNull) > (2);
        }
        if ((dirtyFlags & 0x28) != 0) {
            // A null car leaves name, image url and subscription null, and a null subscription
            // leaves the product name null; these nulls are still pushed to the switchers.
            if (car != null) {
                // read car.carName
                carName = car.getCarName();
                // read car.smallImageUrl
                carImageUrl = car.getSmallImageUrl();
                // read car.subscription
                carSubscription = car.getSubscription();
            }
            if (carSubscription != null) {
                // read car.subscription.productName
                subscriptionProductName = carSubscription.getProductName();
            }
        }
        if ((dirtyFlags & 0x30) != 0) {
            // A null visible unboxes to false, which hides the subtitle switcher.
            visibleINDEX3 = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x22) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.tabLayout, visibleINDEX1);
        }
        if ((dirtyFlags & 0x26) != 0) {
            // setupTabs gets both values whenever either one changes; a null count or index
            // reaches it as 0.
            ViewUtilsKt.setupTabs(this.tabLayout, countPOJONonNull, indexPOJONonNull);
        }
        if ((dirtyFlags & 0x28) != 0) {
            MapBindingsKt.loadImageIntoSwitcher(this.imageSwitcher, carImageUrl);
            this.titleSwitcher.setText(carName);
            this.subtitleSwitcher.setText(subscriptionProductName);
        }
        if ((dirtyFlags & 0x30) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.subtitleSwitcher, visibleINDEX3);
        }
        // Only a full pass installs the click listener.
        if ((dirtyFlags & 0x20) != 0) {
            this.imageView.setOnClickListener(mOnClickCallback);
        }
    }
    /**
     * Bit 0x1 is set, but no mask in i() checks it alone; the state is read when a click arrives,
     * so a new listener needs no view update.
     */
    @Override
    public final void setState(SelectionListener State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        h(76);
        I();
    }
    @Override
    public final boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void x() {
        synchronized(this) {
            // Replaces pending bits with 0x20, which every mask in i() includes, so the next pass
            // redoes all views and the listener.
            mDirtyFlags = 0x20L;
        }
        I();
    }
}
