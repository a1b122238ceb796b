/*
 * Binds a view model's state flow of subscription details to a scrolling sheet. The agreement id
 * and customer id go to two text views, a formatted title goes to a third, and the detail list is
 * submitted to a recycler view. Setting the model or a flow emission marks dirty bits under this
 * object's lock and requests a rebind. executeBindings then takes and clears the bits,
 * re-registers the flow, reads its current value and pushes it into the views. Bit 1 is a flow
 * change, bit 2 a new model and bit 4 a full pass, which also adds the divider decoration.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.consumption.ViewAnimations;
import androidx.appcompat.content.res.AppCompatResources;
import app.bririfen.SubscriptionDetail;
import app.bririfen.BririFenDetailsUiState;
import app.bririfen.BririFenViewModel;
import kotlinx.coroutines.flow.StateFlow;

public final class BririFenBinding extends ListBinding4 {

    /**
     * Maps the layout ids of views that have no binding expression to slots 5 to 8 of the array
     * that mapBindings fills. Slots 0 to 4 hold the tagged views read in the constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(dk.ixvovo.app.R.id.modal_handle, 5);
        viewIds.put(dk.ixvovo.app.R.id.customer_title, 6);
        viewIds.put(dk.ixvovo.app.R.id.customer_agreement_divider, 7);
        viewIds.put(dk.ixvovo.app.R.id.agreement_title, 8);
    }

    /**
     * Starts as -1, so every bit reads dirty until the constructor's invalidateAll replaces it
     * with 4.
     */
    public long dirtyFlags = -1L;

    public BririFenBinding(DataBindingComponent dataBindingComponent, View view) {
        // 9 is the size of the views array: five tagged views plus the four listed in viewIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIds));
    }

    private BririFenBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, (TextView) objs[3], (TextView) objs[2], (RecyclerView) objs[4], (TextView) objs[1]);

        ((TextView) objs[3]).setTag(null);
        ((TextView) objs[2]).setTag(null);
        ((NestedScrollView) objs[0]).setTag(null);
        ((RecyclerView) objs[4]).setTag(null);
        ((TextView) objs[1]).setTag(null);

        // Stores this binding on its root view under the dataBinding tag, so the view leads back
        // to it.
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Only slot 0, the ui state flow, is observed, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        StateFlow<?> observableField = (StateFlow<?>) obj;
        // Field id 0 is a change of the whole value; it sets bit 1 so the next pass re-reads the
        // flow.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean variableSet = true;
        // 86 is the id of the list model variable; any other id returns false, telling the caller
        // it was not taken.
        if (86 == variableId) {
            setListModel((BririFenViewModel) obj);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setListModel(BririFenViewModel listModel) {
        this.mListModel = listModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        String address = null;
        String customerId = null;
        List<SubscriptionDetail> details = null;
        String agreementId = null;

        BririFenViewModel viewModel = mListModel;
        // 0x7 covers the flow, model and full-pass bits, so any one of them re-reads the whole
        // state.
        if ((flags & 0x7) != 0) {
            StateFlow<BririFenDetailsUiState> uiStateFlow = viewModel != null ? viewModel.getUiStateFlow() : null;
            // Moves the slot 0 observer from the old flow to the new one, or drops it when the
            // model is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiStateFlow);
            // The flow's value must be a BririFenDetailsUiState, or the cast throws.
            BririFenDetailsUiState uiState = uiStateFlow != null ? (BririFenDetailsUiState) uiStateFlow.getValue() : null;

            if (uiState != null) {
                address = uiState.getAddress();
                customerId = uiState.getCustomerId();
                details = uiState.getSubscriptionDetails();
                agreementId = uiState.getAgreementId();
            }

            // The title is formatted even when no state is available yet
            Resources resources = footerText.getResources();
            // With no state yet, address is still null and that null is passed to format as its
            // argument.
            address = String.format(resources.getString(dk.ixvovo.app.R.string.power_subscription_title), address);
        }

        if ((flags & 0x7) != 0) {
            TextViewBindingAdapter.setText(titleText, agreementId);
            TextViewBindingAdapter.setText(subtitleText, customerId);
            ViewAnimations.submitFilterItems(recyclerView, details);
            TextViewBindingAdapter.setText(footerText, address);
        }

        // Bit 4 is set only by invalidateAll, so the decoration is added on full passes and not on
        // each state change.
        if ((flags & 0x4) != 0) {
            RecyclerView view = recyclerView;
            Context context = view.getContext();
            ViewAnimations.addDrawableDecoration(view, AppCompatResources.getDrawable(context, dk.ixvovo.app.R.drawable.divider_empty_space_unit));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
