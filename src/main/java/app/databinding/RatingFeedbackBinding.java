/*
 * Shows a ChargingDoneViewModel row as an icon and a title. The model's hasCustomFeedback flag
 * picks between the model's own customFeedback text and a fixed string resource, and it also picks
 * the icon and the title's maximum width. Bits 0x1 and 0x2 come from changes to customFeedback and
 * hasCustomFeedback, 0x4 from replacing the model and 0x8 from a full rebind. executeBindings sets
 * further bits on its local copy to record which branch of the flag it took.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.station.ChargingDoneViewModel;
import dk.ixvovo.app.R;

public final class RatingFeedbackBinding extends SelectableRowBinding {
    public final ImageView icon;
    public long dirtyFlags;

    public RatingFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots from tags only: 0 row layout, 1 icon, 2 title.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, null, null));
    }

    private RatingFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.rowLayout.setTag(null);
        this.titleView.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int var, final Object obj) {
        boolean variableSet = true;
        // Only variable id 0x56 sets the row item; other ids return false.
        if (0x56 == var) {
            setRowItem((ChargingDoneViewModel) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        // Slot 0 is customFeedback and slot 1 is hasCustomFeedback, the indices given to
        // updateRegistration in executeBindings. Each handler marks its bit only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeRowItemCustomFeedback((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeRowItemHasCustomFeedback((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRowItemCustomFeedback(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowItemHasCustomFeedback(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setRowItem(ChargingDoneViewModel RowItem) {
        // Bit 0x4 lies in masks 0xf and 0xe, so a new model rereads the flag, the text, the width
        // and the icon.
        this.mRowItem = RowItem;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(0x56);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String rowItemCustomFeedbackGet = null;
        String textString = null;
        boolean rowItemHasCustomFeedbackGet = false;
        int customFeedbackRowItemHasCustomFeedbackGetInteger100 = 0;
        Drawable customFeedbackRowItemHasCustomFeedbackGetIcEditIcPlus = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChargingDoneViewModel RowItem = this.mRowItem;

        // Any of the four input bits rereads hasCustomFeedback; a null model or field leaves it
        // false.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableBoolean RowItemHasCustomFeedback = null;
            if (RowItem != null) {
                RowItemHasCustomFeedback = RowItem.hasCustomFeedback;
            }
            updateRegistration(1, RowItemHasCustomFeedback);

            if (RowItemHasCustomFeedback != null) {
                rowItemHasCustomFeedbackGet = RowItemHasCustomFeedback.mValue;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // 0x20 marks the custom-text branch and is read below to decide whether
                // customFeedback is read at all; 0x10 marks the resource branch.
                if (rowItemHasCustomFeedbackGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Mask 0xe leaves out 0x1, so a change to the custom text alone never restyles the
            // width or icon.
            if ((dirtyFlags & 0xeL) != 0) {
                if (rowItemHasCustomFeedbackGet) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // Example: with the flag true the title gets at most 10 ems and the edit icon;
                // with it false, it gets 100 ems and the plus icon.
                customFeedbackRowItemHasCustomFeedbackGetInteger100 = (rowItemHasCustomFeedbackGet) ? 10 : 100;
                customFeedbackRowItemHasCustomFeedbackGetIcEditIcPlus = (rowItemHasCustomFeedbackGet)
                        ? AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_edit)
                        : AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_plus);
            }
        }

        // The custom feedback text is only observed while the row has custom feedback
        if ((dirtyFlags & 0x20L) != 0) {
            ObservableField<String> RowItemCustomFeedback = null;
            if (RowItem != null) {
                RowItemCustomFeedback = RowItem.customFeedback;
            }
            // Slot 0 is registered only here, on the custom branch; a null field leaves the text
            // null.
            updateRegistration(0, RowItemCustomFeedback);

            if (RowItemCustomFeedback != null) {
                rowItemCustomFeedbackGet = RowItemCustomFeedback.mValue;
            }
        }

        // Example: a true flag with customFeedback "Slow" gives "Slow", and a true flag with a
        // null field gives null. A false flag gives the resource title whatever customFeedback
        // holds.
        textString = ((dirtyFlags & 0xfL) != 0)
                ? (rowItemHasCustomFeedbackGet) ? rowItemCustomFeedbackGet : this.titleView.getResources().getString(R.string.app_rating_feedback_custom_title)
                : null;

        // Width and icon change only on flag, model or full-rebind bits.
        if ((dirtyFlags & 0xeL) != 0) {

            this.titleView.setMaxEms(customFeedbackRowItemHasCustomFeedbackGetInteger100);
            this.icon.setImageDrawable(customFeedbackRowItemHasCustomFeedbackGetIcEditIcPlus);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, textString);
        }
    }
}
