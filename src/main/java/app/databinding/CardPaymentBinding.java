/*
 * Binds a credit-card sheet layout to a CreditCardViewModel. setData stores the model and sets a
 * dirty bit, D turns changes in the model's observable or the included card binding into more
 * bits, and executeBindings clears the bits under the lock before it updates views. On each pass
 * the sheet state observable decides whether the included card layout is enabled. Taps on the card
 * and on the image come back to onClick with ids 1 and 2 and go on to the model's listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import dk.ixvovo.app.R;
import creditcard.sheet.CreditCardViewModel;

public final class CardPaymentBinding extends ScrollContentBinding implements ClickCallback.ClickHandler {
    /**
     * Describes the included credit_card_layout for mapBindings. Its size of 5 matches the
     * five-slot bindings array that the constructor requests.
     */
    public static final ViewDataBinding.IncludedLayouts includeBinding;

    public static final SparseIntArray sparseIds;

    /**
     * Bit set of pending work: 0x1 means the sheet-state observable changed, 0x2 the included card
     * binding changed, 0x4 a model was set and 0x8 a full rebind is due. It is only read or
     * written inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * Given to the card binding as its click listener, with id 1 for the onConfirm case in
     * onClick. imageClickListener below uses id 2 for onClose.
     */
    public final ClickCallback cardClickListener;

    public final ClickCallback imageClickListener;

    static {
        includeBinding = new ViewDataBinding.IncludedLayouts(5);
        String[] layoutNames = new String[] {"credit_card_layout"};
        includeBinding.a(1, new int[] {3},new int[] {R.layout.credit_card_layout}, layoutNames);
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.title, 4);
    }

    public CardPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includeBinding, sparseIds));
    }

    /**
     * Slots from mapBindings are 0 scroll view, 1 constraint layout, 2 image, 3 included card
     * binding and 4 title, found by id through sparseIds. Tags are cleared after lookup, and the
     * root is tagged with this binding.
     */
    private CardPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
              , (ImageView) bindings[2]
              , (CardViewBinding) bindings[3]
              , (NestedScrollView) bindings[0]
              , (TextView) bindings[4]);
        imageView.setTag(null);
        setContainedBinding(this.cardBinding);
        ((ConstraintLayout) bindings[1]).setTag(null);
        scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        cardClickListener = new ClickCallback(this, 1);
        imageClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces every bit with 0x8 alone. executeBindings treats 0x8 both as the signal to
            // attach listeners and as part of the 0xd mask, so one full pass rebuilds everything.
            dirtyFlags = 0x8L;
        }
        cardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included card binding also counts, because executeBindings ends by
        // running it.
        if (cardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is accepted, and any other id returns false. A value of another type
        // throws ClassCastException at the cast.
        if (86 == variableId) {
            setData((CreditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setData(@Nullable CreditCardViewModel data) {
        this.mData = data;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the sheet-state ObservableBoolean that executeBindings registers, and slot 1
        // is the included card binding. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDataEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCardBinding((CardViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataEnabled(ObservableBoolean DataEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardBinding(CardViewBinding CardBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit that a setter sets during this pass
            // is kept for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean dataEnabled = null;
        CreditCardViewModel data = mData;
        boolean dataEnabledGet = false;

        // 0xd is 0x1 | 0x4 | 0x8, so this runs after an observable change, a new model or a full
        // rebind. With a null model, slot 0 is registered with null and the card ends up disabled.
        if ((dirtyFlags & 0xdL) != 0) {
            if (data != null) {
                // read data.enabled
                dataEnabled = data.getSheetState();
            }
            updateRegistration(0, dataEnabled);

            if (dataEnabled != null) {
                // read data.enabled.get()
                dataEnabledGet = dataEnabled.get();
            }
        }
        // The listeners are fixed objects, so they are attached only on a full rebind, which the
        // constructor triggers through invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView.setOnClickListener(imageClickListener);
            this.cardBinding.setClickListener(cardClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.cardBinding.setEnabled(dataEnabledGet);
        }
        // Runs the included binding's own pending work after this binding has pushed the click
        // listener and enabled state to it.
        executeBindingsOn(cardBinding);
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            // Calls onConfirm only when both the model and its listener are non-null. Otherwise
            // the tap is dropped; case 2 does the same for onClose.
            case 1: {
                // data
                CreditCardViewModel data = mData;
                // data.listener
                CreditCardViewModel.SheetActions dataListener = null;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    dataListener = data.getListener();

                    if (dataListener != null) {
                        dataListener.onConfirm();
                    }
                }
                break;
            }
            case 2: {
                // data
                CreditCardViewModel data = mData;
                // data.listener
                CreditCardViewModel.SheetActions dataListener = null;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    dataListener = data.getListener();

                    if (dataListener != null) {
                        dataListener.onClose();
                    }
                }
                break;
            }
        }
    }
}
