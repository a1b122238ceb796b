/*
 * Binds the charging keys heading and grid to a reading state. This binding owns the dirty flags
 * and the field registrations, while the inner KeyList holds the two values and writes them to the
 * views. Each rebind reads the state's token list and token text, hands both to the KeyList and
 * makes it bind at once. A new state, a change to either observed field and invalidateAll all lead
 * to that same full rebind.
 */
package app.databinding;

import android.view.View;
import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.content.AccountViewModel;
import app.garage.TokenAdapter;
import dk.ixvovo.bright.garage.model.TokenItem;

/**
 * The car profile's charging keys (profile_screen_charging_keys_layout): the heading (the reading state's token
 * text) and the grid of the selected car's keys, handed to the grid's TokenAdapter that the screen sets.
 */
public final class ChargingKeysLayoutBinding extends ToolbarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the grid is found by id, at index 2. The root and heading, at indices 0 and 1, are
        // the tagged views whose tags the constructor clears after mapping.
        sViewsWithIds.put(dk.ixvovo.app.R.id.usage_recycler_view, 2);
    }

    public long mDirtyFlags = -1L;

    public ChargingKeysLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ChargingKeysLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, new KeyList(bindingComponent, root, (TextView) bindings[1], (RecyclerView) bindings[2]));
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setReadingState(AccountViewModel readingState) {
        this.mReadingState = readingState;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, so the reading state arrives only through setReadingState.
        return false;
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Ids 0 and 1 are the token list and token text registered in executeBindings. A change to
        // either marks the binding dirty, and any other id is refused.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        AccountViewModel state = this.mReadingState;
        // With no reading state both values are null, so the heading is cleared and the grid
        // receives a null list.
        ObservableField<List<TokenItem>> tokens = state == null ? null : state.getTokens();
        ObservableField<String> title = state == null ? null : state.getTokenText();
        // Registering on every bind moves the listeners to the current state's fields, so changes
        // in a previously bound state no longer reach this binding.
        updateRegistration(0, tokens);
        updateRegistration(1, title);
        tokenList.setTitle(title == null ? null : title.get());
        tokenList.setTokens(tokens == null ? null : tokens.get());
        // The key list keeps no pending flag of its own, so it is bound here directly.
        ((KeyList) tokenList).executeBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /** The heading and grid, on the same layout. */
    static final class KeyList extends TokenListBinding {
        KeyList(DataBindingComponent bindingComponent, View root, TextView titleView, RecyclerView recycler) {
            super(bindingComponent, root, titleView, recycler);
        }

        @Override
        public void setTokens(List<TokenItem> tokens) {
            this.mTokens = tokens;
        }

        @Override
        public void setTitle(String title) {
            this.mTitle = title;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            return false;
        }

        @Override
        public final boolean D(int localFieldId, int fieldId, Object object) {
            return false;
        }

        @Override
        public final void executeBindings() {
            titleView.setText(mTitle);
            // When the grid has no TokenAdapter yet, the keys are not delivered and only the
            // heading changes. The keys reach the grid on the first rebind after the adapter is
            // set.
            if (tokenList.getAdapter() instanceof TokenAdapter) {
                ((TokenAdapter) tokenList.getAdapter()).submitList(mTokens);
            }
        }

        @Override
        public final boolean hasPendingBindings() {
            // The KeyList never reports pending work and its invalidateAll does nothing, so its
            // views change only when the outer binding calls its executeBindings.
            return false;
        }

        @Override
        public final void invalidateAll() {
        }
    }
}
