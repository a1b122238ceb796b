package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.station.PaymentOptionAdapter;
import paymentoptions.PaymentSelectionViewModel;

/**
 * Binding of payment_methods_module, the list of payment options to choose from: the payment
 * selection's adapter on the list.
 */
public final class PaymentMethodsModuleBinding extends RecyclerBinding3 {

    private long mDirtyFlags = -1L;

    public PaymentMethodsModuleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PaymentMethodsModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (View) bindings[1], (RecyclerView) bindings[2]);
        this.mLayout.setTag(null);
        this.mPaymentMethods.setTag(null);
        this.mRecyclerView.setTag(null);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (86 != variableId) return false;
        setViewModel((PaymentSelectionViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(PaymentSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentSelectionViewModel viewModel = mViewModel;
        if ((dirtyFlags & 7L) != 0) {
            ObservableField<PaymentOptionAdapter> adapter = viewModel != null ? viewModel.getAdapter() : null;
            updateRegistration(0, adapter);
            PaymentOptionAdapter value = adapter != null ? adapter.get() : null;
            if (this.mRecyclerView.getAdapter() != value) this.mRecyclerView.setAdapter(value);
        }
    }
}
