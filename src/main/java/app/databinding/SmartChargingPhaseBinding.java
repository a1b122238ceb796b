/*
 * Draws one phase option as a card of four text views and a background. It shows maxAmount as
 * digits with a singular or plural unit word and shows two caller-supplied labels, and it styles
 * the whole card as selected when maxAmount equals minAmount. Each of the four setters stores its
 * value, sets its bit and requests a rebind; executeBindings takes the bits and rewrites only what
 * they reach. Pairing by the code: minLabelView gets the digits, maxLabelView the unit word,
 * minAmountView the min label and maxAmountView the max label.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.forms.CoroutineLauncher;
import dk.ixvovo.app.R;

/**
 * Dirty bits: 0x1 setMaxLabel, 0x2 minAmount, 0x4 setMinLabel, 0x8 maxAmount, 0x10 full rebind.
 * Mask 0x1a restyles all views, 0x18 rewrites the count texts, and 0x14 and 0x11 rewrite the two
 * labels.
 */
public final class SmartChargingPhaseBinding extends AmountLabelsBinding {
    /**
     * Slot 0 of the mapped bindings; its background switches between the selected and unselected
     * drawables.
     */
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public SmartChargingPhaseBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots from tags only, slot 0 being the root layout and the other four passed on to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private SmartChargingPhaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // The -1 is replaced by the full-rebind bit 0x10 when invalidateAll runs at the end.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.minLabelView.setTag(null);
        this.maxLabelView.setTag(null);
        this.minAmountView.setTag(null);
        this.maxAmountView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(final int var, final Object obj) {
        boolean variableSet = true;
        // Variable ids: 82 max label, 56 min amount, 75 min label, 66 max amount; any other id
        // returns false. Amounts must be Integer and labels String, or the cast throws.
        if (82 == var) {
            setMaxLabel((java.lang.String) obj);
        } else if (56 == var) {
            setMinAmount((java.lang.Integer) obj);
        } else if (75 == var) {
            setMinLabel((java.lang.String) obj);
        } else if (66 == var) {
            setMaxAmount((java.lang.Integer) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMinAmount(Integer MinAmount) {
        // Bit 0x2 is only in the restyle mask 0x1a, so changing minAmount recolors the card but
        // rewrites no text.
        this.mMinAmount = MinAmount;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public final void setMaxAmount(Integer MaxAmount) {
        // Bit 0x8 is in 0x1a and 0x18, so a new maxAmount both restyles the card and rewrites the
        // digit and unit texts.
        this.mMaxAmount = MaxAmount;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(66);
        this.requestRebind();
    }

    @Override
    public final void setMinLabel(String MinLabel) {
        // Bit 0x4 reaches only mask 0x14, which writes this label into minAmountView.
        this.mMinLabel = MinLabel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(75);
        this.requestRebind();
    }

    @Override
    public final void setMaxLabel(String MaxLabel) {
        // Bit 0x1 reaches only mask 0x11, which writes this label into maxAmountView.
        this.mMaxLabel = MaxLabel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String minLabel = null;
        Integer minAmount = null;
        java.lang.String maxLabel = null;
        Integer maxAmount = null;
        java.lang.String minAmountStringUnittoString = null;
        java.lang.String minAmountUnitPhaseUnitPhases = null;
        boolean safeUnboxMinAmountEqualsMaxAmount = false;
        int minAmountSelectedColorWhiteColorForeground = 0;
        int minAmountSelectedColorWhiteColorForegroundWhiteColorForeground = 0;
        Drawable minAmountSelectedPhaseSelectedBackgroundPhaseUnselectedBackground = null;
        int minLabelSelectedColorWhiteColorForegroundWhiteColorForeground = 0;
        int minLabelSelectedColorWhiteColorForegroundWhiteColorForeground2 = 0;
        // Snapshot and clear under the lock, so a setter call during this pass leaves bits for the
        // next pass instead of being cleared here.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All four values are read every pass, even those whose bits are clear; the masks alone
        // decide which views get written.
        minLabel = this.mMinLabel;
        minAmount = this.mMinAmount;
        maxLabel = this.mMaxLabel;
        maxAmount = this.mMaxAmount;

        if ((dirtyFlags & 0x1aL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                // The option's own count (maxAmount); a null one unboxes to 0. For example, 1 gives
                // "1" plus the singular unit string, while 3 or 0 give the digit plus the plural string.
                final int minAmountUnboxed = ViewDataBinding.safeUnbox(maxAmount);
                minAmountStringUnittoString = String.valueOf(minAmountUnboxed);

                final boolean minAmountEqualsOnePhase = (minAmountUnboxed == 1);

                if ((dirtyFlags & 0x18L) != 0) {
                    // 0x400 and 0x200 record the singular or plural branch on the local copy only;
                    // they never reach this.dirtyFlags.
                    dirtyFlags |= minAmountEqualsOnePhase ? 0x400L : 0x200L;
                }
                minAmountUnitPhaseUnitPhases = this.maxLabelView.getResources()
                        .getString(minAmountEqualsOnePhase ? R.string.smart_charging_effect_sheet_unit_phase
                                : R.string.smart_charging_effect_sheet_unit_phases);
            }
            // Value comparison of the unboxed amounts
            safeUnboxMinAmountEqualsMaxAmount = ViewDataBinding.safeUnbox(maxAmount) == ViewDataBinding.safeUnbox(minAmount);

            if ((dirtyFlags & 0x1aL) != 0) {
                // Example: minAmount 3 and maxAmount 3 select white text and the selected
                // background, while minAmount 2 and maxAmount 3 select the accent color and the
                // unselected one. Both null unbox to 0 and count as equal. These branch bits also
                // stay in the local copy.
                dirtyFlags |= safeUnboxMinAmountEqualsMaxAmount ? 0x40L : 0x20L;
                dirtyFlags |= safeUnboxMinAmountEqualsMaxAmount ? 0x100L : 0x80L;
                dirtyFlags |= safeUnboxMinAmountEqualsMaxAmount ? 0x1000L : 0x800L;
                dirtyFlags |= safeUnboxMinAmountEqualsMaxAmount ? 0x4000L : 0x2000L;
                dirtyFlags |= safeUnboxMinAmountEqualsMaxAmount ? 0x10000L : 0x8000L;
            }
            // All four text views take the same color, white when selected and the accent color
            // otherwise, each looked up through its own view.
            minAmountSelectedColorWhiteColorForeground = safeUnboxMinAmountEqualsMaxAmount ? ViewDataBinding.getColorFromResource(this.minAmountView, R.color.white)
                    : ViewDataBinding.getColorFromResource(this.minAmountView, R.color.colorAccent);
            minAmountSelectedColorWhiteColorForegroundWhiteColorForeground = safeUnboxMinAmountEqualsMaxAmount ? ViewDataBinding.getColorFromResource(this.minLabelView, R.color.white)
                    : ViewDataBinding.getColorFromResource(this.minLabelView, R.color.colorAccent);
            minAmountSelectedPhaseSelectedBackgroundPhaseUnselectedBackground = (safeUnboxMinAmountEqualsMaxAmount) ? AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.phase_selected_background)
                    : AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.phase_unselected_background);
            minLabelSelectedColorWhiteColorForegroundWhiteColorForeground = safeUnboxMinAmountEqualsMaxAmount ? ViewDataBinding.getColorFromResource(this.maxAmountView, R.color.white)
                    : ViewDataBinding.getColorFromResource(this.maxAmountView, R.color.colorAccent);
            minLabelSelectedColorWhiteColorForegroundWhiteColorForeground2 = safeUnboxMinAmountEqualsMaxAmount ? ViewDataBinding.getColorFromResource(this.maxLabelView, R.color.white)
                    : ViewDataBinding.getColorFromResource(this.maxLabelView, R.color.colorAccent);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            this.minLabelView.setTextColor(minAmountSelectedColorWhiteColorForegroundWhiteColorForeground);
            this.maxLabelView.setTextColor(minLabelSelectedColorWhiteColorForegroundWhiteColorForeground2);
            this.minAmountView.setTextColor(minAmountSelectedColorWhiteColorForeground);
            this.maxAmountView.setTextColor(minLabelSelectedColorWhiteColorForegroundWhiteColorForeground);

            this.rootLayout.setBackground(minAmountSelectedPhaseSelectedBackgroundPhaseUnselectedBackground);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The digits and unit word go to minLabelView and maxLabelView; the two labels go to
            // minAmountView and maxAmountView below.
            TextViewBindingAdapter.setText(this.minLabelView, minAmountStringUnittoString);
            TextViewBindingAdapter.setText(this.maxLabelView, minAmountUnitPhaseUnitPhases);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.minAmountView, minLabel);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.maxAmountView, maxLabel);
        }
    }
}
