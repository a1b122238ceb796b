/*
 * Binds a NotificationItem to a row holding a title, a description and a switch, and handles the
 * switch click. Dirty bits: 0x1 means item.active changed, 0x2 a new item, 0x4 a new view model
 * and 0x8 a full invalidation. executeBindings refreshes the text on item or full changes,
 * re-registers the active observable, and sets the switch from it. onClick flips that observable,
 * and the change returns through D to update the switch.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.analytics.UserSettings;
import settings.SettingsViewModel2;
import dk.ixvovo.bright.settings.model.NotificationItem;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationItemBinding extends NotificationSettingBinding implements ClickCallback.ClickHandler {
  /**
   * Built in the constructor with this class as handler and attached to the switch on a full
   * invalidation.
   */
  public final ClickCallback mClickCallback;
  public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (SwitchCompat) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.toggleSwitch.setTag(null);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // Created before invalidateAll, so the first bind pass attaches a non-null listener.
    mClickCallback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 36 is the item and id 86 is the view model; other ids return false.
    if (36 == variableId) {
      setItem((NotificationItem) variable);
    }
    else if (86 == variableId) {
      setViewModel((SettingsViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(NotificationItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(SettingsViewModel2 ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 appears in none of the masks in executeBindings (0xb, 0xa, 0x8), so a new view
      // model changes no views; it is read only in onClick.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered observable: the item's active flag.
        return onChangeItemActive((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemActive(ObservableBoolean ItemActive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NotificationItem item = mItem;
    String itemDescription = null;
    boolean itemActiveGet = false;
    String itemName = null;
    ObservableBoolean itemActive = null;

    // 0xb covers a full invalidation, a new item or a change to active; any of these makes the
    // switch state be read again.
    if ((dirtyFlags & 0xbL) != 0) {


      if ((dirtyFlags & 0xaL) != 0) {

          if (item != null) {
            // read item.description
            itemDescription = item.getDescription();
            // read item.name
            itemName = item.getName();
          }
      }

          if (item != null) {
            // read item.active
            itemActive = (ObservableBoolean) item.getActive();
          }
          // Slot 0 moves to the current item's active observable, or is unregistered when there is
          // no item.
          updateRegistration(0, itemActive);


          if (itemActive != null) {
            // read item.active.get()
            itemActiveGet = itemActive.get();
          }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, itemActiveGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The click listener is set only on a full invalidation, since the callback object never
      // changes.
      this.toggleSwitch.setOnClickListener(mClickCallback);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // The title view shows the item's description and the description view shows its name.
      TextViewBindingAdapter.setText(this.titleText, itemDescription);
      TextViewBindingAdapter.setText(this.descriptionText, itemName);
    }
  }
  // Toggles the item's active state; the ongoing-charge channel also stores it in the user settings.
  public final void onClick(int callbackArg) {
    // Does nothing while no view model is set. With a view model but a null item,
    // checkNotNullParameter throws NullPointerException.
    NotificationItem item = mItem;
    SettingsViewModel2 viewModel = mViewModel;
    if (viewModel != null) {
      Intrinsics.checkNotNullParameter(item, "item");
      // For example, active false becomes true; set() notifies the observable, and D case 0 then
      // marks 0x1 so the switch is checked again.
      boolean active = !item.getActive().get();
      item.getActive().set(active);
      // Only the item whose id equals the ongoing-charge channel string resource also saves the
      // new state to the user settings.
      if (item.getId() == dk.ixvovo.app.R.string.notification_channel_id_ongoing_charge) {
        UserSettings settings = (UserSettings) viewModel.getNotificationSettings();
        settings.setHasAcceptedNotificationNorriNia(active);
      }
    }
  }
  public long mDirtyFlags = -1L;
}
