/*
 * Binds a table of thirteen views to a TermsView, and twelve of those views get click listeners
 * that report a fixed id back to onClick. onClick turns that id into a setTitleResource digit, an
 * accept call or a dismiss call on the current items. A long bit mask, dirtyFlags, records what
 * needs rebinding: setItems, invalidateAll and changes to the observable returned by
 * items.getBinding() each set a bit. executeBindings takes and clears that mask under the object
 * lock before touching any view. The observable's value decides whether the keys are clickable, so
 * whenever it changes all twelve listeners are reapplied with the new flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickCallback;
import app.core2.TermsView;

public final class DetailTableBinding2 extends DetailTableBinding
        implements ClickCallback.ClickHandler {

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 4; bit 0 (value 1) means the observed flag changed and bit 1
     * (value 2) means new items were set.
     */
    public long dirtyFlags = -1L;
    public final ClickCallback rowCallback7;
    public final ClickCallback rowCallback5;
    public final ClickCallback rowCallback3;
    public final ClickCallback rowCallback1;
    public final ClickCallback rowCallback9;
    public final ClickCallback rowCallback10;
    public final ClickCallback rowCallback8;
    public final ClickCallback rowCallback6;
    public final ClickCallback rowCallback4;
    public final ClickCallback rowCallback12;
    public final ClickCallback rowCallback2;
    public final ClickCallback rowCallback11;

    /**
     * Called when a registered observable changes; only slot 0 with change type 0 marks bit 0 and
     * returns true so a rebind follows, and anything else returns false and leaves the mask alone.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int typeId, Object object) {
        if (localFieldId != 0)
            return false;
        // The cast throws ClassCastException if slot 0 ever holds something other than an
        // ObservableBoolean.
        object = (ObservableBoolean) object;
        if (0 == typeId) {
            synchronized (this) {
                dirtyFlags = 1L | dirtyFlags;
            }
        } else {
            return false;
        }
        return true;
    }

    public DetailTableBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings locates 13 views under the root and returns them in the array order the
        // private constructor expects; the two nulls mean no included layouts and no id-to-index
        // map.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, null));
    }

    /**
     * Index 0 is the TableLayout root. Indices 1-9 are the digit keys, 10 and 11 the extra key and
     * firstLabel, and 12 the icon key.
     */
    private DetailTableBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ImageView) bindings[12], (TextView) bindings[10], (TableLayout) bindings[0]);
        // Tags left on the mapped views are cleared, while the root instead gets this binding
        // stored under the dataBinding id so the binding can be found from the view.
        firstLabel.setTag(null);
        secondLabel.setTag(null);
        thirdLabel.setTag(null);
        fourthLabel.setTag(null);
        fifthLabel.setTag(null);
        sixthLabel.setTag(null);
        seventhLabel.setTag(null);
        eighthLabel.setTag(null);
        ninthLabel.setTag(null);
        tenthLabel.setTag(null);
        iconView.setTag(null);
        footerView.setTag(null);
        table.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Each callback carries the id that onClick switches on; which view gets which id is
        // decided in executeBindings, not here.
        rowCallback7 = new ClickCallback(this, 7);
        rowCallback5 = new ClickCallback(this, 5);
        rowCallback3 = new ClickCallback(this, 3);
        rowCallback1 = new ClickCallback(this, 1);
        rowCallback9 = new ClickCallback(this, 9);
        rowCallback10 = new ClickCallback(this, 10);
        rowCallback8 = new ClickCallback(this, 8);
        rowCallback6 = new ClickCallback(this, 6);
        rowCallback4 = new ClickCallback(this, 4);
        rowCallback12 = new ClickCallback(this, 12);
        rowCallback2 = new ClickCallback(this, 2);
        rowCallback11 = new ClickCallback(this, 11);
        // Schedules the first binding pass; until it runs, no key has a listener.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock the writers use, so a bit set on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setItems(TermsView termsView) {
        // Bit 1 is ORed into whatever is already pending rather than replacing it, and the stored
        // items are what onClick reads at click time.
        mItems = termsView;
        synchronized (this) {
            dirtyFlags = 2L | dirtyFlags;
        }

        // Property id 86 is the same id setVariable accepts.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l = 0L;
        synchronized (this) {
            // Taking and clearing the mask in one locked step means a change arriving during the
            // pass sets a fresh bit and causes another pass instead of being lost.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }

        androidx.databinding.l_2 observablebool = null;
        TermsView items = mItems;
        // 7 covers all three bits, so any kind of change rebinds every listener; for example, a
        // mask of 2 after setItems still re-reads the flag from the new items.
        long changed = l & 7L;
        boolean enabled = false;
        if (changed != 0L) {
            // With null items, null is registered for slot 0 and enabled stays false, so every key
            // gets its listener but is not clickable.
            if (items != null) {
                observablebool = items.getBinding();
            }
            // Registering the flag in slot 0 is what routes its later changes to onFieldChange
            // with localFieldId 0.
            updateRegistration(0, observablebool);
            if (observablebool != null) {
                enabled = observablebool.get();
            }
        }
        // ViewBindingAdapter.setOnClick installs the listener and sets the view's clickable state
        // to enabled, so listeners stay attached even while the keys are disabled.
        if (changed != 0L) {
            // firstLabel uses callback 11, so pressing it calls setTitleResource(0), while keys 1-9 use
            // the callback with their own digit.
            ViewBindingAdapter.setOnClick(firstLabel, rowCallback11, enabled);
            ViewBindingAdapter.setOnClick(secondLabel, rowCallback1, enabled);
            ViewBindingAdapter.setOnClick(thirdLabel, rowCallback2, enabled);
            ViewBindingAdapter.setOnClick(fourthLabel, rowCallback3, enabled);
            ViewBindingAdapter.setOnClick(fifthLabel, rowCallback4, enabled);
            ViewBindingAdapter.setOnClick(sixthLabel, rowCallback5, enabled);
            ViewBindingAdapter.setOnClick(seventhLabel, rowCallback6, enabled);
            ViewBindingAdapter.setOnClick(eighthLabel, rowCallback7, enabled);
            ViewBindingAdapter.setOnClick(ninthLabel, rowCallback8, enabled);
            ViewBindingAdapter.setOnClick(tenthLabel, rowCallback9, enabled);
            // iconView reaches onDismiss through id 12, and footerView reaches onAcceptClick
            // through id 10.
            ViewBindingAdapter.setOnClick(iconView, rowCallback12, enabled);
            ViewBindingAdapter.setOnClick(footerView, rowCallback10, enabled);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any other id returns false; a value that is not a TermsView throws ClassCastException.
        if (86 == variableId) {
            setItems(((TermsView) (value)));
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping bits 0 and 1, which loses nothing because mask 7
            // in executeBindings treats all three bits alike.
            dirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    public final void onClick(int num) {
        // num is the id fixed in the constructor's ClickCallback; each case rereads mItems at
        // click time and does nothing when it is null, and unknown ids fall to default.
        switch (num) {
            case 1: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(1);
                break;
            }
            case 2: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(2);
                break;
            }
            case 3: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(3);
                break;
            }
            case 4: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(4);
                break;
            }
            case 5: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(5);
                break;
            }
            case 6: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(6);
                break;
            }
            case 7: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(7);
                break;
            }
            case 8: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(8);
                break;
            }
            case 9: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(9);
                break;
            }
            // Id 10 is the one bound to footerView.
            case 10: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.onAcceptClick();
                break;
            }
            // Id 11 belongs to firstLabel and therefore passes 0, not 11.
            case 11: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.setTitleResource(0);
                break;
            }
            // Id 12 is the one bound to iconView.
            case 12: {
                TermsView termsview = mItems;
                if (termsview != null)
                    termsview.onDismiss();
                break;
            }
            default:
                break;
        }
    }

}
