/*
 * Shows the settings view model's app version in a title view and turns taps on the layout into a
 * hidden gesture. The version is an ObservableField: executeBindings registers it as local field
 * 0, so later changes arrive through onFieldChange and set bit 0x1 for another pass. The layout's
 * click listener is a ClickCallback that routes to onCallback. onCallback counts rapid taps on the
 * view model and, on the fifth, posts a navigation event chosen by comparing a stored password
 * with a remote-config value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.config.RemoteConfigManager;
import app.core2.SingleLiveEvent;
import app.analytics.UserSettings;
import settings.SettingsViewModel2;

@SuppressWarnings({"unchecked","deprecation"})
public final class VersionInfoBinding extends SelectableItemBinding implements ClickCallback.ClickHandler {

    // Maps the version label's id to index 2, so mapBindings also places that view, found by id,
    // in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits: 0x1 appVersion content changed, 0x2 item changed, 0x4 full rebind.
    public long mDirtyFlags = -1L;
    public final ClickCallback mCallback;

    static {
        sViewsWithIds.put(dk.ixvovo.app.R.id.version_number_label, 2);
    }

    public VersionInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private VersionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent);
        this.mLayout.setTag(null);
        this.mTitleView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Source id 1 comes back as onCallback's argument, which ignores it because this binding
        // has a single callback.
        this.mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the appVersion field registered in executeBindings. Any other
                // id returns false.
                return onChangeItemAppVersion((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAppVersion(ObservableField ItemAppVersion, int fieldId) {
        // Only fieldId 0 marks the version dirty. Any other property id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setItem((SettingsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(SettingsViewModel2 Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAppVersionValue = null;
        SettingsViewModel2 item = mItem;
        ObservableField<String> itemAppVersion = null;

        // Any of the three bits re-reads the version, because the item, the field's content or a
        // full rebind can each change it.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.appVersion
                    itemAppVersion = item.appVersion;
                }
                // Called even with null, which drops the listener left on a previous item's field.
                // With a field, it listens for changes that return through onFieldChange as local
                // field 0.
                updateRegistration(0, itemAppVersion);

                if (itemAppVersion != null) {
                    // read item.appVersion.get()
                    itemAppVersionValue = itemAppVersion.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind. The same callback serves later items, because
            // onCallback reads mItem at tap time.
            this.mLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null item or field writes null and clears the label.
            TextViewBindingAdapter.setText(this.mTitleView, itemAppVersionValue);
        }
    }

    // Counts taps on the version label; the fifth tap within a second of the previous ones
    // opens either the feature flags or the password prompt.
    @Override
    public final void onCallback(int sourceId) {
        // A tap while no item is bound does nothing.
        SettingsViewModel2 item = mItem;
        if (item != null) {
            // The tap count and timestamp live on the view model, not the binding, so each item
            // keeps its own tap state.
            Long lastTapTime = item.getLastUpdated();
            long currentTimeMillis = System.currentTimeMillis();
            // After a reset the count is 0 and the timestamp null, so the next tap takes the
            // increment branch and counts as 1. Example: taps at 0, 300, 600, 900 and 1200 ms
            // count 1 to 5 and fire on the last. A gap of over 1000 ms before any of them restarts
            // the count at 1.
            if (lastTapTime != null && currentTimeMillis - lastTapTime.longValue() > 1000) {
                item.setRetryCount(1);
                item.setLastUpdated(currentTimeMillis);
            } else {
                item.setRetryCount(item.getRetryCount() + 1);
            }
            // Fires only at exactly 5. The count resets to 0 right after, so a sixth rapid tap
            // starts again at 1.
            if (item.getRetryCount() == 5) {
                SingleLiveEvent navigationEvent = item.getNavigationEvents();
                UserSettings userSettings = item.getNotificationSettings();
                RemoteConfigManager remoteConfigManager = item.getTokenRepository();
                // Objects.equals is null-safe: two nulls count as equal, and one null as unequal.
                // A match opens the feature flags; otherwise the password prompt is requested.
                navigationEvent.setValue(Objects.equals(
                        userSettings.getFeatureFlagUiPassword(),
                        remoteConfigManager.getRemoteConfig().getString("feature_flag_ui_password"))
                        ? SettingsViewModel2.SettingsEvent.OpenFeatureFlags.INSTANCE
                        : SettingsViewModel2.SettingsEvent.AskForPassword.INSTANCE);
                item.setRetryCount(0);
                // Clearing the timestamp makes the next tap start a fresh sequence.
                item.setLastUpdated(null);
            } else {
                // Each tap that does not fire stamps its time, so the one-second window is
                // measured from the previous tap, not from the first.
                item.setLastUpdated(currentTimeMillis);
            }
        }
    }
}
