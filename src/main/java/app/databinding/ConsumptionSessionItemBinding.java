/*
 * Binds one consumption session row from a ConsumptionSessionItem, showing either a default or a
 * redesign group with date, location, value and payment icon. setVariable stores the item and sets
 * dirty bit 1, while invalidateAll sets bit 2. executeBindings takes and clears the bits under the
 * lock and rewrites every view when either bit is set. One ClickCallback on the action icon sends
 * taps to handleClick, which calls the item's onSessionClicked function when both the item and the
 * function are present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.consumption.ConsumptionSessionItem;
import app.core2.ViewUtilsKt;
import dk.ixvovo.bright.consumption.model.ConsumptionSession;
import kotlin.jvm.functions.Function0;
import app.station.ScanViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.Unit;

public final class ConsumptionSessionItemBinding extends ContentGroupBinding implements ClickCallback.ClickHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 means the item changed and 2 a full rebind. The -1 start value is replaced when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Source id 1; handleClick ignores the id because this is the only callback.
     */
    public final ClickCallback mClickCallback;

    static {
        sViewsWithIds.put(dk.ixvovo.app.R.id.payment_option_barrier, 12);
        sViewsWithIds.put(dk.ixvovo.app.R.id.session_value_header_barrier, 13);
    }

    public ConsumptionSessionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 14 view slots under root; slots 12 and 13 are located through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ConsumptionSessionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12 and 13 (payment_option_barrier, session_value_header_barrier) are mapped but not
        // kept.
        super(bindingComponent, root, (Group) bindings[7], (Group) bindings[11], (ImageView) bindings[6], (ConstraintLayout) bindings[0],
                (ImageView) bindings[1], (ImageView) bindings[8], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[10]);
        defaultGroup.setTag(null);
        redesignGroup.setTag(null);
        actionIcon.setTag(null);
        sessionLayout.setTag(null);
        paymentIcon.setTag(null);
        alternatePaymentIcon.setTag(null);
        sessionDateText.setTag(null);
        sessionLocationText.setTag(null);
        sessionValueText.setTag(null);
        sessionValueHeader.setTag(null);
        alternateSessionValueHeader.setTag(null);
        alternateSessionValueText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, after every kept view's tag has
        // been cleared.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        mClickCallback = new ClickCallback(this, 1);
        // Bit 2 makes the first pass bind every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public final void handleClick(int sourceId) {
        // The item is read at tap time; a null item or a null onSessionClicked makes the tap a
        // no-op.
        ConsumptionSessionItem item = this.item;
        if((item != null ? 1 : 0) != 0) {
            Function0<Unit> onSessionClicked = item.getOnSessionClicked();
            if(!(onSessionClicked != null ? true : false)) {
                return;
            }

            onSessionClicked.invoke();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ConsumptionSessionItem item = this.item;
        // 3 is bits 1 and 2, so both an item change and a full rebind recompute all row values.
        long itemDirtyFlags = 3L & dirtyFlags;
        String sessionDate = null;
        boolean showRedesign = false;
        int actionIconRes;
        boolean showPaymentIcon;
        boolean showDefaultGroup;
        String itemValueText;
        String sessionLocation;
        int valueHeaderRes;
        int paymentIconRes;
        if(itemDirtyFlags != 0L) {
            ConsumptionSession session;
            if(item != null) {
                paymentIconRes = item.getIconResId();
                // Example: getIconResId returning 0 hides both payment icons. Any other id shows
                // both, and both receive the same id.
                showPaymentIcon = item.getIconResId() != 0;
                session = item.getSession();
                valueHeaderRes = item.getTitleResId();
                showRedesign = item.getShowConsumptionRedesign();
                // With the redesign shown, the action icon is the chevron. Otherwise a session
                // with corrupted data gives ic_receipt_error and any other session ic_receipt; the
                // session is read here only in the non-redesign case.
                actionIconRes = showRedesign ? dk.ixvovo.app.R.drawable.ic_chevron_arrow_right
                        : session.getSessionDataCorrupted() ? dk.ixvovo.app.R.drawable.ic_receipt_error
                        : dk.ixvovo.app.R.drawable.ic_receipt;
                itemValueText = item.getValueText();
            } else {
                // With no item every value is null or 0 and showRedesign stays false, so the
                // default group is shown with empty texts.
                itemValueText = null;
                session = null;
                paymentIconRes = 0;
                showPaymentIcon = false;
                valueHeaderRes = 0;
                actionIconRes = 0;
            }

            if(session != null) {
                sessionLocation = session.getSessionLocation();
                sessionDate = session.getSessionDate();
            } else {
                sessionLocation = null;
            }

            // Exactly one of the two groups is visible, chosen by showRedesign.
            showDefaultGroup = !showRedesign;
        } else {
            // These defaults go unused, because the view writes below check the same bits.
            sessionLocation = null;
            showRedesign = false;
            showPaymentIcon = false;
            paymentIconRes = 0;
            valueHeaderRes = 0;
            actionIconRes = 0;
            showDefaultGroup = false;
            itemValueText = null;
        }

        if(itemDirtyFlags != 0L) {
            // Both payment icons, both value headers and both value texts get the same data, so
            // whichever group is visible shows it.
            ViewUtilsKt.setVisibleOrGone(this.defaultGroup, showDefaultGroup);
            ViewUtilsKt.setVisibleOrGone(this.redesignGroup, showRedesign);
            ViewUtilsKt.bindImageSrcOrVisible(this.actionIcon, actionIconRes);
            ViewUtilsKt.setVisibleOrGone(this.paymentIcon, showPaymentIcon);
            ScanViewBindings.setImageIfNonZero(this.paymentIcon, paymentIconRes);
            ViewUtilsKt.setVisibleOrGone(this.alternatePaymentIcon, showPaymentIcon);
            ScanViewBindings.setImageIfNonZero(this.alternatePaymentIcon, paymentIconRes);
            TextViewBindingAdapter.setText(this.sessionDateText, sessionDate);
            TextViewBindingAdapter.setText(this.sessionLocationText, sessionLocation);
            TextViewBindingAdapter.setText(this.sessionValueText, itemValueText);
            this.sessionValueHeader.setText(valueHeaderRes);
            this.alternateSessionValueHeader.setText(valueHeaderRes);
            TextViewBindingAdapter.setText(this.alternateSessionValueText, itemValueText);
        }

        if((dirtyFlags & 2L) != 0L) {
            // The listener is attached once per full rebind. The callback looks up the item only
            // when tapped, so swapping items leaves it valid.
            this.actionIcon.setOnClickListener(this.mClickCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags with bit 2 alone and schedules a rebind of every view and the
        // listener.
        synchronized(this) {
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 36, the item, is accepted. The field is written before bit 1 is set and
        // the rebind requested.
        boolean handled = 36 == variableId ? true : false;
        if(handled) {
            this.item = ((ConsumptionSessionItem)variable);
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            notifyPropertyChanged(36);
            requestRebind();
            return true;
        }

        return false;
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
