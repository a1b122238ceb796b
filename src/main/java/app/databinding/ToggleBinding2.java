/*
 * Binds one toggle row to a PlugOption. The root shows the option's icon, title, visibility and
 * selected state. A tap flips the selected observable and reports the new value to the option's
 * onToggle. setData sets bit 0x2, a change to the selected observable arrives through D as bit
 * 0x1, and executeBindings applies only the groups of view updates those bits touch. The root
 * layout is kept in this class, while the image and title views come from the base.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickCallback;
import app.carselect.PlugOption;
import app.core2.ViewUtilsKt;
import dk.ixvovo.app.R;
import app.forms.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleBinding2 extends DetailRowBinding implements ClickCallback.ClickHandler {
    /**
     * 0x1 means selected changed, 0x2 a model was set and 0x4 a full rebind is due. It is guarded
     * by synchronized(this).
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Attached to rootLayout in executeBindings. onClick does not branch on its id of 1.
     */
    public final ClickCallback clickListener;

    public ToggleBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ToggleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
              , (ImageView) bindings[1]
              , (TextView) bindings[2]);
        // The root is not passed to the base class, so it is taken from slot 0 here.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        imageView.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 58 is accepted; other ids return false.
        if (58 == variableId) {
            setData((PlugOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setData(@Nullable PlugOption data) {
        this.mData = data;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the selected observable registered in executeBindings; other slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeDataSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataSelected(ObservableBoolean DataSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int dataLabelTextInteger = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataEnabled = false;
        ObservableBoolean dataSelected = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataIconImage = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataSelected = false;
        PlugOption data = mData;

        if ((dirtyFlags & 0x7L) != 0) {
            // The plain model values are read only when a model was set or a full rebind is due.
            // When only the selected observable changed (0x1), they keep their defaults, but they
            // are also not applied, because the view updates that use them need 0x6 as well.
            if ((dirtyFlags & 0x6L) != 0 && data != null) {
                // read data.labelText
                dataLabelTextInteger = data.getTitleRes();

                // read data.enabled
                androidxDatabindingViewDataBindingSafeUnboxDataEnabled = data.getEnabled();

                // read data.visibility
                androidxDatabindingViewDataBindingSafeUnboxDataVisibility = data.getVisibility();

                // read data.iconImage
                androidxDatabindingViewDataBindingSafeUnboxDataIconImage = data.getIconRes();
            }

            // The selected observable is read again and registered again in slot 0 on every pass,
            // so a new model's observable replaces the old one. With a null model the slot gets
            // null and the row is unselected.
            if (data != null) {
                // read data.selected
                dataSelected = data.getSelected();
            }
            updateRegistration(0, dataSelected);

            if (dataSelected != null) {
                // read data.selected.get()
                androidxDatabindingViewDataBindingSafeUnboxDataSelected = dataSelected.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Attaches the listener with clickability taken from getEnabled, so the row of a
            // disabled option does not take taps.
            ViewBindingAdapter.setOnClick(this.rootLayout, clickListener, androidxDatabindingViewDataBindingSafeUnboxDataEnabled);
            ViewUtilsKt.setImageResourceSafe(this.imageView, androidxDatabindingViewDataBindingSafeUnboxDataIconImage);
            ViewUtilsKt.setTextResource(this.titleView, dataLabelTextInteger);
            this.rootLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits. For example, after onClick flips selected only 0x1
            // is set, and this is the only view change made.
            this.rootLayout.setSelected(androidxDatabindingViewDataBindingSafeUnboxDataSelected);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.enabled
        boolean dataEnabled = false;
        // data
        PlugOption data = mData;
        // data.selected
        ObservableBoolean dataSelected = null;
        // !data.selected.get()
        boolean dataSelectedTNot = false;
        // data.onToggle
        Function1<Boolean, Unit> dataOnToggle = null;
        // data.onToggle != null
        boolean dataOnToggleJavaLangObjectNull = false;

        // Nothing happens when the model is null or disabled.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
            dataEnabled = data.getEnabled();

            if (dataEnabled) {
                dataSelected = data.getSelected();
                dataSelectedTNot = !dataSelected.get();
                // The observable is flipped before onToggle runs, so the callback gets the new
                // value and D sets 0x1 for the rebind. For example, selected false becomes true,
                // and onToggle receives true.
                dataSelected.set(dataSelectedTNot);

                dataOnToggle = data.getOnToggle();

                // If onToggle is null, the flipped selection still stays in place.
                dataOnToggleJavaLangObjectNull = (dataOnToggle) != (null);
                if (dataOnToggleJavaLangObjectNull) {
                    dataOnToggle.invoke(dataSelectedTNot);
                }
            }
        }
    }
}
