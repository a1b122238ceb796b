/*
 * Binds one payment option row to a DisplayPaymentOption and a PaymentSelectionViewModel handler.
 * executeBindings picks which views to refresh from a dirty-bit word. It loads a car image with
 * Coil, or otherwise shows a card, brand or wallet icon in a shapeable image view, and fills the
 * description, subscription and detail texts. The handler's enabled flag decides whether the
 * action button is clickable. The description field and the enabled flag are observed, so D sets
 * dirty bits when they change, and clicks on the row or the button go through onCallback to the
 * handler.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.analytics.AndroidUtilsKt;
import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import dk.ixvovo.bright.garage.model.DisplayPaymentOption;
import dk.ixvovo.bright.payment_options.model.PaymentOptionType;
import paymentoptions.PaymentSelectionViewModel;

public final class PaymentOptionItemBinding extends PaymentOptionBinding implements ClickCallback.ClickHandler {

    /**
     * Gives the two untagged layout views fixed slots 7 and 8 after the tagged views in slots 0 to
     * 6.
     */
    public static final SparseIntArray idIndexMap;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(dk.ixvovo.app.R.id.background, 7);
        idIndexMap.put(dk.ixvovo.app.R.id.end_barrier, 8);
    }

    public final ConstraintLayout rootView;
    // The base class's views and variables under the names this binding uses for them.
    public final ShapeableImageView shapeImageView;
    public final ImageButton actionButton;
    public DisplayPaymentOption paymentOption;
    public PaymentSelectionViewModel handler;
    public final ClickCallback firstCallback;
    public final ClickCallback secondCallback;
    /**
     * Dirty bits: 1 description field changed, 2 handler's enabled flag changed, 4 payment option
     * replaced, 8 handler replaced, 16 full rebind; every write happens under synchronized(this).
     */
    public long dirtyFlags;

    public PaymentOptionItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, idIndexMap));
    }

    private PaymentOptionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 6 become the base class's icon, shape icon, title, subtitle, detail and
        // remove button views; slot 0 is kept below as the row's root.
        super(bindingComponent, view, (ImageView) bindings[4], (ShapeableImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (ImageButton) bindings[6]);
        this.dirtyFlags = -1;
        this.shapeImageView = shapeIconView;
        this.actionButton = removeButton;
        this.iconView.setTag(null);
        this.shapeImageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.actionButton.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Source id 1 goes to the root row and 2 to the action button, matching what
        // executeBindings attaches.
        this.firstCallback = new ClickCallback(this, 1);
        this.secondCallback = new ClickCallback(this, 2);
        // Replaces the initial -1 with 16, which is in every mask in executeBindings, so the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object obj) {
        boolean result = false;
        // Slot 0 is the description field and slot 1 the handler's enabled flag, as registered in
        // executeBindings; other slots return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return result;
            }
            result = onChangeHandlerIsEnabled((ObservableBoolean) obj, fieldId);
            return result;
        }
        result = onChangePaymentOptionDescription((ObservableField) obj, fieldId);
        return result;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DisplayPaymentOption paymentOption = this.paymentOption;
        PaymentSelectionViewModel handler = this.handler;
        String carImageUrl;
        String brand;
        String description;
        String id;
        String details;
        String subscriptionText;
        boolean hasDetails;
        PaymentOptionType type;
        // Masks: 29 = 16|8|4|1, 28 = 16|8|4, 21 = 16|4|1, 20 = 16|4, 30 = 16|8|4|2, 26 = 16|8|2.
        // For example, setPaymentOption alone sets bit 4, which matches 20, 21 and 28 but not 26,
        // so texts and icons refresh while the button's click state is left as it was.
        if ((dirtyFlags & 29) != 0) {
            // Any dirty state that matches 20 also matches 28, so carImageUrl is always loaded
            // before the icon block under mask 20 reads it.
            if ((dirtyFlags & 28) != 0 && paymentOption != null) {
                carImageUrl = paymentOption.getCarImageUrl();
                brand = paymentOption.getBrand();
                type = paymentOption.getType();
            } else {
                carImageUrl = null;
                brand = null;
                type = null;
            }
            if ((dirtyFlags & 21) != 0) {
                ObservableField descriptionField;
                if (paymentOption != null) {
                    descriptionField = paymentOption.getDescription();
                } else {
                    descriptionField = null;
                }
                // Moves observer slot 0 to the current option's description field, or clears it
                // when there is no option.
                updateRegistration(0, descriptionField);
                if (descriptionField != null) {
                    description = (String) descriptionField.b;
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 20) != 0) {
                if (paymentOption != null) {
                    id = paymentOption.getId();
                    subscriptionText = paymentOption.getSubscriptionText();
                    details = paymentOption.getExtraSubscriptionText();
                } else {
                    details = null;
                    id = null;
                    subscriptionText = null;
                }
                // The detail view is shown only when the extra subscription text is non-null; an
                // empty string still counts as having details.
                hasDetails = details != null;
            } else {
                hasDetails = false;
                details = null;
                id = null;
                subscriptionText = null;
            }
        } else {
            hasDetails = false;
            details = null;
            carImageUrl = null;
            description = null;
            id = null;
            brand = null;
            type = null;
            subscriptionText = null;
        }
        boolean isEnabled;
        app.binding.ImageBinder imageLoader;
        if ((dirtyFlags & 30) != 0) {
            if ((dirtyFlags & 26) != 0) {
                ObservableBoolean isEnabledField;
                if (handler != null) {
                    isEnabledField = handler.isEnabled;
                } else {
                    isEnabledField = null;
                }
                // Observer slot 1 follows the handler's enabled flag; with no handler the flag
                // reads false and the button is bound as not clickable.
                updateRegistration(1, isEnabledField);
                if (isEnabledField != null) {
                    isEnabled = isEnabledField.b;
                } else {
                    isEnabled = false;
                }
            } else {
                isEnabled = false;
            }
            // The image binder for brand logos is taken from the handler, so without a handler a
            // stored card's brand image is not bound.
            if ((dirtyFlags & 28) != 0 && handler != null) {
                imageLoader = handler.chargePointSession;
            } else {
                imageLoader = null;
            }
        } else {
            imageLoader = null;
            isEnabled = false;
        }
        if ((dirtyFlags & 20) != 0) {
            ImageView imageView = this.iconView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            // The car image view is hidden only when there is no car URL and the id does not start
            // with the fixed prefix (case-sensitive). With a matching id and a null URL it stays
            // visible and Coil shows the fallback drawable.
            if (carImageUrl == null && !(id != null && kotlin.text.StringsKt.startsWith(id, "XXXXXXXX", false))) {
                imageView.setVisibility(8);
            } else {
                imageView.setVisibility(0);
                coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
                coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(imageView.getContext());
                request.data(carImageUrl);
                request.target(imageView);
                request.placeholder(dk.ixvovo.app.R.drawable.fallback_model);
                request.error(dk.ixvovo.app.R.drawable.fallback_model);
                request.fallback(dk.ixvovo.app.R.drawable.fallback_model);
                // Coil loads asynchronously into the view, using the same fallback_model drawable
                // while loading, on error and for null data.
                loader.enqueue(request.build());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subscriptionText);
            ViewUtilsKt.setVisibleOrGone(this.detailView, hasDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, details);
        }
        if ((dirtyFlags & 28) != 0) {
            ShapeableImageView imageView = this.shapeImageView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            // The shape icon is the reverse of the car image: visible only when there is no car
            // URL, so exactly one of the two image sources is used.
            imageView.setVisibility(carImageUrl == null ? 0 : 8);
            float cornerRadius = 0.0f;
            // With a car URL present, the shape icon's image and corner shape are left untouched
            // apart from being hidden.
            if (carImageUrl == null) {
                if (type == PaymentOptionType.STORED_CARD) {
                    Context context = imageView.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
                    // Stored cards get 4dp corners converted to pixels for the view's display
                    // density; every other type keeps radius 0.
                    cornerRadius = AndroidUtilsKt.dpToPx(4.0f, context);
                    if (imageLoader != null) {
                        imageLoader.bind(brand == null ? "" : brand, imageView, dk.ixvovo.app.R.drawable.ic_card,
                                dk.ixvovo.app.R.drawable.ic_cover_credit_card);
                    }
                } else {
                    int iconRes;
                    if (type == null) {
                        iconRes = 0;
                    } else {
                        // Only credit card and Google Pay have fixed icons; any other type, or no
                        // type, sets resource 0.
                        switch (type) {
                            case CREDIT_CARD:
                                iconRes = dk.ixvovo.app.R.drawable.ic_cover_credit_card;
                                break;
                            case GOOGLE_PAY:
                                iconRes = dk.ixvovo.app.R.drawable.ic_payment_method_google_pay_mark;
                                break;
                            default:
                                iconRes = 0;
                                break;
                        }
                    }
                    imageView.setImageResource(iconRes);
                }
                // Rounded corners of cornerRadius on all four: 0 for every type except stored cards.
                imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().toBuilder()
                        .setAllCorners(com.google.android.material.shape.CornerFamily.ROUNDED, cornerRadius).build());
            }
        }
        if ((dirtyFlags & 21) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, description);
        }
        if ((dirtyFlags & 26) != 0) {
            // Attaches the button's click listener and sets its clickability from isEnabled, so a
            // disabled handler leaves the button unclickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.actionButton, this.secondCallback, isEnabled);
        }
        if ((dirtyFlags & 16) != 0) {
            // The root row's listener is attached only on a full rebind, because onCallback reads
            // the option and handler at click time.
            this.rootView.setOnClickListener(this.firstCallback);
        }
    }

    private boolean onChangePaymentOptionDescription(ObservableField observableField, int fieldId) {
        // Only fieldId 0 (the whole field changing) marks bit 1; other property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHandlerIsEnabled(ObservableBoolean observableBoolean, int fieldId) {
        // Marks bit 2, which only masks 26 and 30 contain, so a flag change rebinds just the
        // action button's click state.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts id 36 for the payment option and 86 for the handler; any other id returns false.
        if (36 == variableId) {
            setPaymentOption((DisplayPaymentOption) variable);
        } else if (86 != variableId) {
            return false;
        } else {
            setHandler((PaymentSelectionViewModel) variable);
        }
        return true;
    }

    @Override // app.databinding.PaymentOptionBinding
    public final void setPaymentOption(DisplayPaymentOption paymentOption) {
        this.paymentOption = paymentOption;
        synchronized (this) {
            // Bit 4 causes the next pass to re-register the description field of the new option.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override // app.databinding.PaymentOptionBinding
    public final void setHandler(PaymentSelectionViewModel paymentSelectionViewModel) {
        this.handler = paymentSelectionViewModel;
        synchronized (this) {
            // Bit 8 refreshes the image binder and re-registers the enabled flag of the new
            // handler.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override // app.callback.ClickCallback.ClickHandler
    public final void onCallback(int sourceId) {
        // Both sources pass the current option, which may be null, to onPaymentOptionClicked;
        // nothing happens without a handler, and any other id is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                DisplayPaymentOption displayPaymentOption = this.paymentOption;
                PaymentSelectionViewModel paymentSelectionViewModel = this.handler;
                if (paymentSelectionViewModel != null) {
                    paymentSelectionViewModel.onPaymentOptionClicked(displayPaymentOption);
                }
            }
        } else {
            DisplayPaymentOption displayPaymentOption = this.paymentOption;
            PaymentSelectionViewModel paymentSelectionViewModel = this.handler;
            if (paymentSelectionViewModel != null) {
                paymentSelectionViewModel.onPaymentOptionClicked(displayPaymentOption);
            }
        }
    }
}
