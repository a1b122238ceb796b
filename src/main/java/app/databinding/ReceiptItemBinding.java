/*
 * Binds a CardDataModel to one payment row: its icon resource and two strings go to an image view
 * and two text views. setPayment sets bit 0x1, x() sets 0x2, and i() applies all three values
 * whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.cards.CardDataModel;
import app.station.ScanViewBindings;

public final class ReceiptItemBinding extends PaymentItemBinding {

    public long mDirtyFlags = -1L;

    public ReceiptItemBinding(DataBindingComponent bindingComponent, View root) {
        // No view ids are mapped; all four slots are cast by the constructor, with slot 0 as the
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ReceiptItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], bindingComponent);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        x();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // 36 is the payment variable id; any other id returns false.
        if (36 == variableId) {
            setPayment((CardDataModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPayment(CardDataModel Payment) {
        this.payment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        h(36);
        I();
    }

    @Override
    public final void i() {
        // Flags are taken and cleared under the lock before payment is read, so a setPayment call
        // during this pass sets a bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int paymentIconRes = 0;
        java.lang.String paymentPrimaryText = null;
        java.lang.String paymentSecondaryText = null;
        CardDataModel payment = this.payment;

        if ((dirtyFlags & 0x3) != 0) {
            // A null payment leaves the icon resource at 0 and both strings null, and those values
            // are still passed to the views.
            if (payment != null) {
                // read payment.iconRes
                paymentIconRes = payment.iconRes;
                // read payment.primaryText
                paymentPrimaryText = payment.primaryText;
                // read payment.secondaryText
                paymentSecondaryText = payment.secondaryText;
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            ScanViewBindings.setImageIfNonZero(this.iconImage, paymentIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, paymentPrimaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, paymentSecondaryText);
        }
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
            // Replaces pending bits with 0x2, so the first i() applies the payment even if none
            // has been set.
            mDirtyFlags = 0x2L;
        }
        I();
    }
}
