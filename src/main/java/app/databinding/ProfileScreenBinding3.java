/*
 * Concrete binding for the profile and settings screen. It maps 37 views and seven included
 * layouts, binds a SettingsViewModel2 as contentState and an InstallationListViewModel as
 * userState, and turns three taps into navigation events on contentState. Setters and
 * observable-field changes only set bits in dirtyFlags and request a rebind. i() takes and clears
 * those bits under the lock, re-reads and re-registers only the affected fields, updates the
 * matching views, passes the models into the included bindings and then runs their pending
 * bindings. x() and q() extend the invalidate and dirty checks to every include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.binding.BindingAdapters;
import installations.InstallationListViewModel;
import settings.SettingsViewModel2;
import app.station.ScanViewBindings;
import app.core2.ViewUtilsKt;

public final class ProfileScreenBinding3 extends ComposeBinding implements ClickCallback.ClickHandler
{

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit map: 0x1 to 0x8000 follow observable slots 0 to 15, 0x10000 is userState, 0x20000 is
     * contentState and 0x40000 is the full pass from x(). 0x80000 and 0x100000 are set only inside
     * i(), to record whether hasPendingInstallations was false or true. The -1 start value is
     * replaced by x() in the constructor.
     */
    public long dirtyFlags = -1L;
    public final ClickCallback clickCallback2;
    public final ClickCallback clickCallback1;
    public final SelectableItemBinding settingsAppCell;
    public final ClickCallback clickCallback3;

    static {
        // 37 is the size of the bindings array. The six layouts included under binding 1 take
        // slots 13 to 18, matched by position across the slot, layout and tag-name arrays.
        INCLUDES = new ViewDataBinding.IncludedLayouts(37);
        INCLUDES.a(1, new int[] {
            13, 14, 15, 16, 17, 18
        }, new int[] {
            dk.ixvovo.app.R.layout.stored_cards_layout, dk.ixvovo.app.R.layout.settings_installations_cell, dk.ixvovo.app.R.layout.profile_screen_pending_installations_layout, dk.ixvovo.app.R.layout.charging_keys_module, dk.ixvovo.app.R.layout.power_subscriptions_module, dk.ixvovo.app.R.layout.settings_notifications_cell
        }, new String[] {
            "stored_cards_layout", "settings_installations_cell", "profile_screen_pending_installations_layout", "charging_keys_module", "power_subscriptions_module", "settings_notifications_cell"
        });
        // The app cell included under binding 9 takes slot 19, which the constructor keeps in
        // settingsAppCell.
        INCLUDES.a(9, new int[] {
            19
        }, new int[] {
            dk.ixvovo.app.R.layout.settings_app_cell
        }, new String[] {
            "settings_app_cell"
        });
        // Views without binding tags are found by resource id and placed in slots 20 to 36. Of
        // these, slots 24 and 25 (terms_divider, terms_item) are passed to the superclass.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(dk.ixvovo.app.R.id.header, 20);
        VIEW_IDS.put(dk.ixvovo.app.R.id.scroll_view, 21);
        VIEW_IDS.put(dk.ixvovo.app.R.id.user_background, 22);
        VIEW_IDS.put(dk.ixvovo.app.R.id.stored_cards_divider, 23);
        VIEW_IDS.put(dk.ixvovo.app.R.id.terms_divider, 24);
        VIEW_IDS.put(dk.ixvovo.app.R.id.terms_item, 25);
        VIEW_IDS.put(dk.ixvovo.app.R.id.divider_1, 26);
        VIEW_IDS.put(dk.ixvovo.app.R.id.installations_background, 27);
        VIEW_IDS.put(dk.ixvovo.app.R.id.divider_2, 28);
        VIEW_IDS.put(dk.ixvovo.app.R.id.charging_keys_background, 29);
        VIEW_IDS.put(dk.ixvovo.app.R.id.divider_4, 30);
        VIEW_IDS.put(dk.ixvovo.app.R.id.notifications_background, 31);
        VIEW_IDS.put(dk.ixvovo.app.R.id.app_background, 32);
        VIEW_IDS.put(dk.ixvovo.app.R.id.app, 33);
        VIEW_IDS.put(dk.ixvovo.app.R.id.divider_6, 34);
        VIEW_IDS.put(dk.ixvovo.app.R.id.progress_bar, 35);
        VIEW_IDS.put(dk.ixvovo.app.R.id.topGradientArea, 36);
    }

    public ProfileScreenBinding3(DataBindingComponent component, View view)
    {
        this(component, view, ViewDataBinding.mapBindings(component, view, 37, INCLUDES, VIEW_IDS));
    }

    private ProfileScreenBinding3(DataBindingComponent component, View view, Object[] bindings)
    {
        // Each cast must match what mapBindings stored in that slot. Slots 13 to 18 hold
        // included-layout bindings; the other slots used here hold views.
        super(component, view, (FrameLayout) bindings[9], (Button) bindings[4], (TokenListBinding) bindings[16], (ImageView) bindings[12], (TextView) bindings[10], (View) bindings[7], (RecyclerLayoutBinding) bindings[14], (Group) bindings[5], (FrameLayout) bindings[11], (RecyclerListBinding) bindings[18], (Group) bindings[8], (ConstraintLayout) bindings[0], (RecyclerListBinding2) bindings[15], (RecyclerBinding) bindings[17], (ConstraintLayout) bindings[1], (LinearItemBinding) bindings[13], (View) bindings[6], (View) bindings[24], (ComposeView) bindings[25], (TextView) bindings[3], (TextView) bindings[2]);
        // Clearing the tags removes the binding markers mapBindings used to locate these views.
        appCellContainer.setTag(null);
        addInstallationButton.setTag(null);
        ViewDataBinding chargingKeys = chargingKeysModule;
        if (chargingKeys != null) {
            // Each include gets this object as its containing binding, so its own rebind requests
            // are routed up to this parent. The null check skips a slot that mapBindings left
            // empty.
            chargingKeys.mContainingBinding = this;
        }
        installationListIcon.setTag(null);
        settingsHomeText.setTag(null);
        notificationPromptView.setTag(null);
        ViewDataBinding installationsCell = settingsInstallationsCell;
        if (installationsCell != null) {
            installationsCell.mContainingBinding = this;
        }
        installationsGroup.setTag(null);
        loadingContainer.setTag(null);
        settingsAppCell = (SelectableItemBinding) bindings[19];
        if (settingsAppCell != null) {
            settingsAppCell.mContainingBinding = this;
        }
        ViewDataBinding notificationsCell = settingsNotificationsCell;
        if (notificationsCell != null) {
            notificationsCell.mContainingBinding = this;
        }
        notificationPromptGroup.setTag(null);
        rootLayout.setTag(null);
        ViewDataBinding pendingInstallations = pendingInstallationsLayout;
        if (pendingInstallations != null) {
            pendingInstallations.mContainingBinding = this;
        }
        ViewDataBinding powerSubscriptions = powerSubscriptionsModule;
        if (powerSubscriptions != null) {
            powerSubscriptions.mContainingBinding = this;
        }
        contentLayout.setTag(null);
        ViewDataBinding lorvoLor = lorvoLorLayout;
        if (lorvoLor != null) {
            lorvoLor.mContainingBinding = this;
        }
        powerSubscriptionsDivider.setTag(null);
        searchHintText.setTag(null);
        searchQueryText.setTag(null);
        // Tagging the root with this binding lets the binding be looked up from the view later.
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // The ids 1, 2 and 3 come back to handleClick: add installation (button), logout (home
        // text) and installation list (icon), as wired in the full pass of i().
        clickCallback2 = new ClickCallback(this, 2);
        clickCallback1 = new ClickCallback(this, 1);
        clickCallback3 = new ClickCallback(this, 3);
        // x() marks the full pass and invalidates every include before the first rebind.
        x();
    }

    // Marks the dirty bit of an observed field when it reports a change.
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object)
    {
        boolean handled = true;
        // localFieldId is the slot given to updateRegistration and selects bit 1 << slot; for
        // example slot 9 (contentState.isLoading) sets 0x200. Only fieldId 0 counts. Any other
        // fieldId, or a slot above 15, returns false and leaves the flags unchanged.
        switch (localFieldId)
        {
        case 0:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 1:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 2:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 3:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 4:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 5:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 6:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 7:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 8:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 9:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 10:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 11:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 12:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 13:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 14:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
            } else {
                handled = false;
            }
            return handled;

        case 15:
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
            } else {
                handled = false;
            }
            return handled;

        default:
            return false;
        }
    }

    @Override
    public final boolean T(int variableId, Object value)
    {
        // Variable id 29 sets userState and 86 sets contentState; any other id returns false. A
        // value of the wrong type fails the cast.
        if (29 == variableId) {
            setUserState((InstallationListViewModel) value);
        } else {
            if (86 != variableId) {
                return false;
            }
            setContentState((SettingsViewModel2) value);
        }
        return true;
    }

    @Override
    public final void handleClick(int sourceId)
    {
        // With no contentState set, a tap posts no event.
        if (sourceId == 1) {
            SettingsViewModel2 settingsviewmodel2 = contentState;
            if (settingsviewmodel2 != null)
                settingsviewmodel2.getNavigationEvents().setValue(settings.SettingsViewModel2.SettingsEvent.ShowAddInstallation.INSTANCE);
        } else if (sourceId == 2) {
            SettingsViewModel2 settingsviewmodel2_1 = contentState;
            if (settingsviewmodel2_1 != null)
                settingsviewmodel2_1.getNavigationEvents().setValue(settings.SettingsViewModel2.SettingsEvent.LogoutRequested.INSTANCE);
        } else if (sourceId == 3) {
            SettingsViewModel2 settingsviewmodel2_2 = contentState;
            if (settingsviewmodel2_2 != null)
                settingsviewmodel2_2.getNavigationEvents().setValue(settings.SettingsViewModel2.SettingsEvent.ShowInstallationList.INSTANCE);
        }
    }

    @Override
    public final void setUserState(InstallationListViewModel installationlistviewmodel)
    {
        userState = installationlistviewmodel;
        synchronized (this) {
            // Bit 0x10000 makes i() re-read the pending flag and userState.isLoading and re-feed
            // the pending installations include. It touches none of the contentState views.
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setContentState(SettingsViewModel2 settingsviewmodel2)
    {
        contentState = settingsviewmodel2;
        synchronized (this) {
            // Bit 0x20000 is part of every contentState mask in i(), so replacing the model
            // re-reads all of its fields and re-feeds every include that takes it.
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void i()
    {
        long l;
        synchronized (this)
        {
            // Reading and clearing the bits in one locked step means a change made during this
            // pass sets a fresh bit for the next pass instead of being lost.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        InstallationListViewModel userState = this.userState;
        SettingsViewModel2 contentState = this.contentState;
        // 0x50802 covers the full pass, userState, observable slot 1 (hasPendingInstallations) and
        // slot 11 (userState.isLoading).
        long pendingFlags = l & 0x50802L;
        boolean hasPendingInstallations;
        if (pendingFlags != 0L)
        {
            ObservableBoolean pendingField = userState != null ? userState.hasPendingInstallations : null;
            // Re-registering slot 1 moves the listener to the current userState's field, or drops
            // it when userState is null; a missing field reads as false.
            updateRegistration(1, pendingField);
            hasPendingInstallations = pendingField != null ? pendingField.mValue : false;
            // The two extra bits record the outcome for later in this pass: 0x100000 when
            // installations are pending, 0x80000 when not. Only 0x80000 causes the loading flag to
            // be read below.
            if (pendingFlags != 0L) {
                if (hasPendingInstallations)
                    l |= 0x100000L;
                else
                    l |= 0x80000L;
            }
        } else {
            hasPendingInstallations = false;
        }
        List tokens;
        String keyDescription;
        boolean isLoading;
        boolean hasInstallations;
        boolean showNotificationPrompt;
        boolean powerSubscriptionsEnabled;
        String searchQuery;
        String searchHint;
        // 0x6A719 is the union of the contentState masks below. When none of them is dirty, every
        // value gets a default; no view sees it, because each view update is gated by the same
        // mask.
        if ((l & 0x6A719L) != 0L)
        {
            // Each mask is the full pass, plus contentState, plus the field's own slot bit; for
            // example 0x60001 for searchHint in slot 0. A null model or a null field yields null
            // or false.
            if ((l & 0x60001L) != 0L) {
                ObservableField searchHintField = contentState != null ? contentState.searchHint : null;
                updateRegistration(0, searchHintField);
                searchHint = searchHintField != null ? (String) searchHintField.mValue : null;
            } else {
                searchHint = null;
            }
            if ((l & 0x60008L) != 0L) {
                ObservableField tokensField = contentState != null ? contentState.tokens : null;
                updateRegistration(3, tokensField);
                tokens = tokensField != null ? (List) tokensField.mValue : null;
            } else {
                tokens = null;
            }
            if ((l & 0x60010L) != 0L) {
                ObservableField searchQueryField = contentState != null ? contentState.searchQuery : null;
                updateRegistration(4, searchQueryField);
                searchQuery = searchQueryField != null ? (String) searchQueryField.mValue : null;
            } else {
                searchQuery = null;
            }
            if ((l & 0x60100L) != 0L) {
                ObservableField keyDescriptionField = contentState != null ? contentState.keyDescription : null;
                updateRegistration(8, keyDescriptionField);
                keyDescription = keyDescriptionField != null ? (String) keyDescriptionField.mValue : null;
            } else {
                keyDescription = null;
            }
            if ((l & 0x60200L) != 0L) {
                ObservableBoolean isLoadingField = contentState != null ? contentState.isLoading : null;
                updateRegistration(9, isLoadingField);
                isLoading = isLoadingField != null ? isLoadingField.mValue : false;
            } else {
                isLoading = false;
            }
            if ((l & 0x60400L) != 0L) {
                ObservableField installationsField = contentState != null ? contentState.installations : null;
                updateRegistration(10, installationsField);
                List installations = installationsField != null ? (List) installationsField.mValue : null;
                // Only an empty list makes this false. A null field or a null list gives true.
                hasInstallations = !(installations != null ? installations.isEmpty() : false);
            } else {
                hasInstallations = false;
            }
            if ((l & 0x62000L) != 0L) {
                ObservableBoolean promptField = contentState != null ? contentState.showNotificationPrompt : null;
                updateRegistration(13, promptField);
                showNotificationPrompt = promptField != null ? promptField.mValue : false;
            } else {
                showNotificationPrompt = false;
            }
            if ((l & 0x68000L) != 0L) {
                ObservableBoolean subscriptionsField = contentState != null ? contentState.powerSubscriptionsEnabled : null;
                updateRegistration(15, subscriptionsField);
                powerSubscriptionsEnabled = subscriptionsField != null ? subscriptionsField.mValue : false;
            } else {
                powerSubscriptionsEnabled = false;
            }
        } else
        {
            powerSubscriptionsEnabled = false;
            searchQuery = null;
            keyDescription = null;
            searchHint = null;
            isLoading = false;
            hasInstallations = false;
            showNotificationPrompt = false;
            tokens = null;
        }
        // The pending installations view is shown while installations are pending or still loading.
        boolean showPendingInstallations;
        // Read only when hasPendingInstallations was false, so while installations are pending,
        // slot 11 is not re-registered in this pass.
        if ((l & 0x80000L) != 0L) {
            ObservableBoolean loadingField = userState != null ? userState.isLoading : null;
            updateRegistration(11, loadingField);
            showPendingInstallations = loadingField != null ? loadingField.mValue : false;
        } else {
            showPendingInstallations = false;
        }
        long visibilityFlags = l & 0x50802L;
        // The result is pending OR loading. Pending false and loading true sets 0x80000, reads
        // loading as true, and the layout is shown. Pending true skips the read and forces true.
        // If no bit of the mask is dirty, the value is not used.
        if (visibilityFlags != 0L) {
            if (hasPendingInstallations)
                showPendingInstallations = true;
        } else {
            showPendingInstallations = false;
        }
        // The click listeners, the insets and setEnabled(false) are applied only on the full pass
        // from x().
        if ((l & 0x40000L) != 0L)
        {
            addInstallationButton.setOnClickListener(clickCallback1);
            installationListIcon.setOnClickListener(clickCallback3);
            settingsHomeText.setOnClickListener(clickCallback2);
            BindingAdapters.applyInsets(rootLayout, true, true, false, false);
            pendingInstallationsLayout.setEnabled(false);
        }
        // Tokens and the key description reach the charging-keys include separately, each on its
        // own slot bit, so a change to one does not resend the other.
        if ((l & 0x60008L) != 0L)
            chargingKeysModule.setTokens(tokens);
        if ((l & 0x60100L) != 0L)
            chargingKeysModule.setTitle(keyDescription);
        if ((l & 0x62000L) != 0L)
        {
            ViewUtilsKt.setVisibleOrGone(notificationPromptView, showNotificationPrompt);
            ViewUtilsKt.setVisibleOrGone(notificationPromptGroup, showNotificationPrompt);
        }
        // On the full pass or a new contentState, every include that takes the settings model gets
        // it, even when it is null.
        if ((0x60000L & l) != 0L)
        {
            settingsInstallationsCell.setList(contentState);
            settingsAppCell.setItem(contentState);
            settingsNotificationsCell.setViewModel(contentState);
            powerSubscriptionsModule.setList(contentState);
            lorvoLorLayout.setViewModel(contentState);
        }
        if ((l & 0x60400L) != 0L)
            ViewUtilsKt.setVisibleOrGone(installationsGroup, hasInstallations);
        // isLoading drives ScanViewBindings.animateVisibility on loadingContainer instead of the
        // plain visible-or-gone switch used elsewhere.
        if ((l & 0x60200L) != 0L)
            ScanViewBindings.animateVisibility(loadingContainer, isLoading, null, null, 1, null);
        if (visibilityFlags != 0L)
            ViewUtilsKt.setVisibleOrGone(pendingInstallationsLayout.mRoot, showPendingInstallations);
        // 0x50000 means the full pass or a new userState.
        if ((0x50000L & l) != 0L)
            pendingInstallationsLayout.setViewModel(userState);
        if ((l & 0x68000L) != 0L)
        {
            ViewUtilsKt.setVisibleOrGone(powerSubscriptionsModule.mRoot, powerSubscriptionsEnabled);
            ViewUtilsKt.setVisibleOrGone(powerSubscriptionsDivider, powerSubscriptionsEnabled);
        }
        if ((l & 0x60001L) != 0L)
            TextViewBindingAdapter.setText(searchHintText, searchHint);
        if ((l & 0x60010L) != 0L)
            TextViewBindingAdapter.setText(searchQueryText, searchQuery);
        // The includes run their own pending bindings after receiving their values, so they render
        // from the models set above in this same pass.
        executeBindingsOn(lorvoLorLayout);
        executeBindingsOn(settingsInstallationsCell);
        executeBindingsOn(pendingInstallationsLayout);
        executeBindingsOn(chargingKeysModule);
        executeBindingsOn(powerSubscriptionsModule);
        executeBindingsOn(settingsNotificationsCell);
        executeBindingsOn(settingsAppCell);
    }

    @Override
    public final boolean q()
    {
        // The binding's own flags are read under the lock. The includes are then checked in a
        // fixed order, and the first dirty one ends the search.
        synchronized (this)
        {
            if (dirtyFlags != 0L)
                return true;
        }
        if (lorvoLorLayout.q())
            return true;
        if (settingsInstallationsCell.q())
            return true;
        if (pendingInstallationsLayout.q())
            return true;
        if (chargingKeysModule.q())
            return true;
        if (powerSubscriptionsModule.q())
            return true;
        if (settingsNotificationsCell.q())
            return true;
        if (settingsAppCell.q())
            return true;
        return false;
    }

    @Override
    public final void x()
    {
        synchronized (this) {
            // Assigning rather than OR-ing leaves only the full-pass bit, and i() treats that bit
            // as part of every userState and contentState mask.
            dirtyFlags = 0x40000L;
        }
        // Each include is invalidated too, so its next pass is also a full one.
        lorvoLorLayout.x();
        settingsInstallationsCell.x();
        pendingInstallationsLayout.x();
        chargingKeysModule.x();
        powerSubscriptionsModule.x();
        settingsNotificationsCell.x();
        settingsAppCell.x();
        requestRebind();
    }
}
