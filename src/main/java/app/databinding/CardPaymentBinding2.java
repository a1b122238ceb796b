/*
 * Binds a card-payment layout (card view, root layout, progress bar, submit button) to three
 * variables: a click listener, a nullable selection flag and a loading flag. Each setter stores
 * its value, ORs in one dirty bit (0x1 listener, 0x2 selection, 0x4 loading) and requests a
 * rebind. executeBindings takes and clears the bits under the lock, then applies only the view
 * updates whose masks match. Bit 0x8 comes only from invalidateAll and is part of every mask, so
 * it forces a full pass, including the root layout state that no setter triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adyen.checkout.card.CardView;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.core2.ViewUtilsKt;
import app.binding.BindingAdapters;
import dk.ixvovo.app.R;

public final class CardPaymentBinding2 extends CardSubmitBinding {
    /**
     * Only the card view is located by id, into slot 3 of the four-slot array the private
     * constructor reads.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_view, 3);
    }

    public CardPaymentBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, viewsWithIds));
    }

    private CardPaymentBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
                dataBindingComponent,
                view,
                (CardView) bindings[3],
                (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[2],
                (Button) bindings[1]);

        this.dirtyFlags = -1L;

        this.rootLayout.setTag(null);

        this.progressBar.setTag(null);

        this.submitButton.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // invalidateAll replaces the -1 set above with 0x8 and requests the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a setter running during the
            // pass marks bits for the next pass instead of having them cleared unseen.
            dirty = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.clickListener;

        Boolean isEnabled = this.isSelected;
        boolean isLoading = this.isLoading;

        long clickDirty = dirty & 0xDL;
        // E.g. the listener is set while isLoading is true: clickDirty is nonzero and clickable is
        // false, so the listener is passed with clicks disabled.
        boolean clickable = clickDirty != 0L ? !isLoading : false;

        long enabledDirty = dirty & 0xAL;
        // A null isSelected unboxes to false, which disables the button.
        boolean enabled = enabledDirty != 0L ? ViewDataBinding.safeUnbox(isEnabled) : false;
        if ((dirty & 0x8L) != 0L)

            BindingAdapters.applyState(this.rootLayout, false, true, false, false);
        if ((dirty & 0xCL) != 0L) {

            ViewUtilsKt.setVisibleOrGone(this.progressBar, isLoading);

            ViewUtilsKt.setButtonLoading(this.submitButton, isLoading);
        }
        if (enabledDirty != 0L)

            this.submitButton.setEnabled(enabled);

        if (clickDirty != 0L)

            ViewBindingAdapter.setOnClick(this.submitButton, onClickListener, clickable);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {

            if (this.dirtyFlags != 0L)

                return true;

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {

            // The value is assigned rather than ORed; 0x8 alone is enough because every mask in
            // executeBindings includes it.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {

            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized (this) {

            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public final void setIsSelected(Boolean isEnabled) {
        this.isSelected = isEnabled;
        synchronized (this) {

            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids 48, 53 and 32 match the ones each setter passes to notifyPropertyChanged, and any
        // other id returns false. For id 32 the value is unboxed into setIsLoading's boolean
        // parameter, so it must not be null.
        if (48 == variableId) {
            setClickListener((View.OnClickListener) value);
            return true;
        }
        if (53 == variableId) {
            setIsSelected((Boolean) value);
            return true;
        }
        if (32 == variableId) {
            setIsLoading((Boolean) value);
            return true;
        }
        return false;
    }
}
