/*
 * Each rebind rewrites every view from the current view model, whatever bit marked it dirty. Each
 * of the five observable fields sets its own flag bit, a new view model sets 0x20 and
 * invalidateAll sets 0x40, and executeBindings clears them all before reading. A null view model
 * clears the title and message and hides the spinner, icon and message line, but leaves the
 * container's tint as it was.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

import app.charging2.ChargingViewModel;
import app.core2.ViewUtilsKt;

/**
 * Binding of charging_snackbar: the charging status strip over the map (and the one-off
 * confirmation snackbars). Title from loading.chargingLabel (a string id), message from
 * loading.message, the spinner while loading.isLoading, the icon while loading.isVisible, the
 * strip tinted with loading.chargingColor (a colour id). Slots: 0 container, 1 lottie, 2 icon,
 * 3 title, 4 message.
 */
public final class ChargingSnackbarBinding extends LottieLoadingBinding {

    private long mDirtyFlags = -1L;

    public ChargingSnackbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ChargingSnackbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (LottieAnimationView) bindings[1],
                (AppCompatImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.container.setTag(null);
        this.lottieView.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x40L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0L; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id. A null value is passed on and unbinds the model, while a value
        // of any other type is refused.
        if (variable == null || variable instanceof ChargingViewModel) {
            setLoading((ChargingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(ChargingViewModel loading) {
        this.mLoading = loading;
        synchronized (this) { mDirtyFlags |= 0x20L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId < 0 || localFieldId > 4) return false;
        // For example, a change to field 3 (isVisible) sets bit 1 << 3 = 0x8. Ids outside 0 to 4
        // are not registered here and are refused.
        synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0L; }
        ChargingViewModel loading = mLoading;
        // Registration comes before reading, so a change to any field after this bind lands in
        // onFieldChange. Passing null drops the old model's listener.
        updateRegistration(0, loading != null ? loading.getChargingLabel() : null);
        updateRegistration(1, loading != null ? loading.getMessage() : null);
        updateRegistration(2, loading != null ? loading.isLoading() : null);
        updateRegistration(3, loading != null ? loading.isVisible() : null);
        updateRegistration(4, loading != null ? loading.getChargingColor() : null);
        int label = loading != null ? loading.getChargingLabel().get() : 0;
        String message = loading != null ? loading.getMessage().get() : null;
        boolean busy = loading != null && loading.isLoading().get();
        boolean showIcon = loading != null && loading.isVisible().get();
        int color = loading != null ? loading.getChargingColor().get() : 0;
        // A label of 0 means no string resource, so the title is cleared instead of looking up id
        // 0.
        TextViewBindingAdapter.setText(titleText, label != 0 ? getRoot().getContext().getString(label) : null);
        TextViewBindingAdapter.setText(messageText, message);
        // An empty message hides the message line just as a null one does.
        ViewUtilsKt.setVisibleOrGone(messageText, message != null && !message.isEmpty());
        ViewUtilsKt.setVisibleOrGone(lottieView, busy);
        // The spinner wins over the icon: when both flags are true, only the lottie view shows.
        ViewUtilsKt.setVisibleOrGone(iconView, showIcon && !busy);
        // A colour id of 0 leaves the container's previous tint in place rather than clearing it.
        if (color != 0) {
            container.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getRoot().getContext(), color)));
        }
    }
}
