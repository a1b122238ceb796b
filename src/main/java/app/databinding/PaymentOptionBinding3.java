/*
 * Binds one payment-option row to a DisplayPaymentOption and a PaymentSelectionViewModel. The two
 * setters and the option's description observable set separate bits in mDirtyFlags.
 * executeBindings then uses one mask per view group, so each change redoes only the views that
 * read it: the three icons, the description, and the subscription texts. All three image views are
 * filled by ScanViewBindings.bindPaymentIcon from the same option fields plus the selection's
 * chargePointSession. Taps on the row and on the selection icon both end in
 * selection.onPaymentOptionClicked with the current option.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import app.binding.ImageBinder;
import paymentoptions.PaymentSelectionViewModel;
import app.station.ScanViewBindings;
import dk.ixvovo.bright.garage.model.DisplayPaymentOption;
import dk.ixvovo.bright.payment_options.model.PaymentOptionType;

public final class PaymentOptionBinding3 extends PaymentOptionBinding2 implements ClickCallback.ClickHandler {

    /**
     * Only the background view is mapped by id, to slot 7; slots 0 to 6 hold the root and the six
     * bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.background, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public final ClickCallback rootClickListener;
    public final ClickCallback cardClickListener;

    public PaymentOptionBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in all, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PaymentOptionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageButton) bindings[4]
            , (ShapeableImageView) bindings[6]
            );
        this.carImage.setTag(null);
        this.descriptionText.setTag(null);
        this.subscriptionText.setTag(null);
        this.subtitle.setTag(null);
        this.selectionIcon.setTag(null);
        // The root layout is kept in its own field because executeBindings attaches the row click
        // listener to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardImage.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Id 1 marks the row tap and id 2 the selection-icon tap; onClick handles both the same
        // way.
        rootClickListener = new ClickCallback(this, 1);
        cardClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 86 routes to setSelection and id 36 to setPaymentOption; any other id returns false.
        if (86 == variableId) {
            setSelection((PaymentSelectionViewModel) variable);
        }
        else if (36 == variableId) {
            setPaymentOption((DisplayPaymentOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the option's description observable, is watched; the selection has
        // no observed fields here.
        switch (localFieldId) {
            case 0 :
                return onChangePaymentOptionDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentOptionDescription(ObservableField<String> PaymentOptionDescription, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setSelection(@Nullable PaymentSelectionViewModel Selection) {
        // Bit 0x4 lies only in mask 0xe, so a new selection redoes the three icons and nothing
        // else.
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }
    @Override
    public final void setPaymentOption(@Nullable DisplayPaymentOption PaymentOption) {
        // Bit 0x2 lies in 0xe, 0xb and 0xa, so a new option redoes the icons, the description and
        // the subscription texts, and moves the description registration.
        this.mPaymentOption = PaymentOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // paymentOption
        DisplayPaymentOption paymentOption = mPaymentOption;
        // selection
        PaymentSelectionViewModel selection = mSelection;
        // paymentOption.extraSubscriptionText != null
        boolean extraSubscriptionTextNotNull = false;
        // paymentOption.description.b
        String paymentOptionDescriptionB;
        // paymentOption.extraSubscriptionText
        String paymentOptionExtraSubscriptionText;
        // paymentOption.subscriptionText
        String paymentOptionSubscriptionText;
        // paymentOption.isSubscription
        boolean paymentOptionIsSubscription;
        // paymentOption.carImageUrl
        String paymentOptionCarImageUrl;
        // paymentOption.brand
        String paymentOptionBrand;
        // paymentOption.type
        PaymentOptionType paymentOptionType;

        // Masks: 0xe (option|selection|initial) for the icons, 0xb (description|option|initial)
        // for the description, 0xa (option|initial) for the subscription texts, and 0x8 for the
        // listeners. Example: a description change sets only 0x1; 0xe and 0xa are clear, so the
        // icon inputs fall back to defaults but are not applied, and only descriptionText is
        // rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
            // With a null option, the icon inputs become false and nulls, and bindPaymentIcon
            // receives them as they are.
            if ((dirtyFlags & 0xeL) != 0 && paymentOption != null) {
                    paymentOptionCarImageUrl = paymentOption.getCarImageUrl();
                    paymentOptionIsSubscription = paymentOption.isSubscription();
                    paymentOptionBrand = paymentOption.getBrand();
                    paymentOptionType = paymentOption.getType();
            }
            else {
                    paymentOptionIsSubscription = false;
                    paymentOptionCarImageUrl = null;
                    paymentOptionBrand = null;
                    paymentOptionType = null;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    ObservableField<String> paymentOptionDescription = null;
                    if (paymentOption != null) {
                        // read paymentOption.description
                        paymentOptionDescription = paymentOption.getDescription();
                    }
                    // Pointing registration 0 at the current option's description keeps D firing
                    // for the option on screen; a null option or description drops it and the text
                    // is cleared.
                    updateRegistration(0, paymentOptionDescription);

                    if (paymentOptionDescription != null) {
                        // read paymentOption.description.b
                        paymentOptionDescriptionB = paymentOptionDescription.b;
                    }
                    else {
                        paymentOptionDescriptionB = null;
                    }
            }
            else {
                    paymentOptionDescriptionB = null;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                    if (paymentOption != null) {
                        // read paymentOption.subscriptionText
                        paymentOptionSubscriptionText = paymentOption.getSubscriptionText();
                        // read paymentOption.extraSubscriptionText
                        paymentOptionExtraSubscriptionText = paymentOption.getExtraSubscriptionText();
                    }
                    else {
                        paymentOptionExtraSubscriptionText = null;
                        paymentOptionSubscriptionText = null;
                    }
                    // A null extra text leaves the flag false, which hides the subtitle below.
                    if (paymentOptionExtraSubscriptionText != null) {
                        extraSubscriptionTextNotNull = true;
                    }
            }
            else {
                    paymentOptionExtraSubscriptionText = null;
                    paymentOptionSubscriptionText = null;
            }
        }
        else {
            paymentOptionIsSubscription = false;
            paymentOptionCarImageUrl = null;
            paymentOptionDescriptionB = null;
            paymentOptionBrand = null;
            paymentOptionType = null;
            paymentOptionExtraSubscriptionText = null;
            paymentOptionSubscriptionText = null;
        }
        // The icon mask gates both reading chargePointSession and the three bind calls, so the
        // selection is read only when the icons will be redrawn.
        long iconDirtyFlags = 0xeL & dirtyFlags;
        // selection.chargePointSession
        ImageBinder selectionChargePointSession = iconDirtyFlags != 0 && selection != null ? selection.chargePointSession : null;
        if (iconDirtyFlags != 0) {
            // All three views get the same inputs; only the view and the final int argument
            // differ.
            ScanViewBindings.bindPaymentIcon(this.carImage, paymentOptionIsSubscription, paymentOptionCarImageUrl, paymentOptionBrand, paymentOptionType, selectionChargePointSession, 1);
            ScanViewBindings.bindPaymentIcon(this.selectionIcon, paymentOptionIsSubscription, paymentOptionCarImageUrl, paymentOptionBrand, paymentOptionType, selectionChargePointSession, 3);
            ScanViewBindings.bindPaymentIcon(this.cardImage, paymentOptionIsSubscription, paymentOptionCarImageUrl, paymentOptionBrand, paymentOptionType, selectionChargePointSession, 2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, paymentOptionDescriptionB);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subscriptionText, paymentOptionSubscriptionText);
            // Visibility is set before the text; with a null extra text the subtitle is hidden and
            // its text cleared.
            ViewUtilsKt.setVisibleOrGone(this.subtitle, extraSubscriptionTextNotNull);
            TextViewBindingAdapter.setText(this.subtitle, paymentOptionExtraSubscriptionText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once, on initial bind; the callbacks read the current option and selection
            // when tapped, so later setter calls need no re-attach.
            this.selectionIcon.setOnClickListener(cardClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                // paymentOption
                DisplayPaymentOption paymentOption = mPaymentOption;
                // selection
                PaymentSelectionViewModel selection = mSelection;
                if ((selection) != (null)) {
                    selection.onPaymentOptionClicked(paymentOption);
                }
                break;
            }
            case 2: {
                // paymentOption
                DisplayPaymentOption paymentOption = mPaymentOption;
                // selection
                PaymentSelectionViewModel selection = mSelection;
                if ((selection) != (null)) {
                    selection.onPaymentOptionClicked(paymentOption);
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting only 0x8 reaches every mask in executeBindings, so all views and listeners
            // are rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag: 0x1 paymentOption.description, 0x2 paymentOption, 0x4 selection, 0x8 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
