/*
 * Binds a roaming onboarding view model to a button-bar layout: a title built from the model's
 * message and operator fields, a secondary button whose visibility follows the close-event flag,
 * and click handling on both buttons. Pending changes are kept as bits in mDirtyFlags: 1 is
 * operator, 2 is message, 4 is close event, 8 is a new view model and 16 is a full invalidate.
 * Field change notifications arrive through D, which sets the field's bit. setScheduleListState
 * sets bit 8 and requests a rebind. executeBindings then clears the flags and refreshes only the
 * views whose mask matches them. Button clicks return through handleClick with the callback's
 * source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

import app.binding.BindingAdapters;
import app.analytics.UserSettings;
import app.core2.ViewUtilsKt;
import callback.ClickCallback;
import dk.ixvovo.app.R;
import roaming.RoamingOnboardingViewModel;

public final class RoamingOnboardingBinding3 extends ButtonBarBinding implements ClickCallback.ClickHandler {
   /**
    * Maps the ids of views without binding expressions to slots 5–13 of the 14-slot array from
    * mapBindings; slots 0–4 hold the tagged views that get bound.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout mboundView0;
   public final ClickCallback mCallback1;
   public final ClickCallback mCallback2;
   /**
    * Pending-change bits, always read and written under the instance lock; executeBindings shows
    * which mask drives each view update.
    */
   public long mDirtyFlags;

   static {
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.onboarding_background, 5);
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.onboarding_poi_icon, 6);
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.roaming_operator_text_background, 7);
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.roaming_onboarding_scroll_view, 8);
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.roaming_onboarding_title, 9);
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.roaming_onboarding_text, 10);
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.roaming_onboarding_info_recycler_view, 11);
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.gradient_top, 12);
      RoamingOnboardingBinding3.sViewsWithIds.put(R.id.gradient_bottom, 13);
   }

   public RoamingOnboardingBinding3(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
   }

   private RoamingOnboardingBinding3(DataBindingComponent bindingComponent, View root, Object[] views) {
      // Slot 4 is the primary button, 3 the secondary, 11 the list, 2 the root layout and 1 the
      // title; these casts depend on that slot order.
      super(bindingComponent, root, (Button)views[4], (Button)views[3], (RecyclerView)views[11], (ConstraintLayout)views[2], (TextView)views[1]);
      this.mDirtyFlags = -1L;
      // Clears the layout tags mapBindings used to locate these views, so the root's tag can then
      // hold this binding.
      this.primaryButton.setTag((Object)null);
      this.secondaryButton.setTag((Object)null);
      this.mboundView0 = (ConstraintLayout)views[0];
      this.mboundView0.setTag((Object)null);
      this.rootLayout.setTag((Object)null);
      this.titleText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Source ids are crossed with field names: mCallback1 (id 2, primary button) only closes,
      // while mCallback2 (id 1, secondary button) also stores the operator.
      this.mCallback1 = new ClickCallback(this, 2);
      this.mCallback2 = new ClickCallback(this, 1);
      // Sets bit 16, so the first pass wires the listeners and insets and reads every field.
      this.invalidateAll();
   }

   /**
    * Each change handler sets its field's dirty bit only for fieldId 0, meaning the whole
    * observable changed, and returns whether it did.
    */
   private boolean onChangeScheduleListStateCloseEvent(ObservableBoolean closeEvent, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeScheduleListStateMessageLiveData(ObservableField<String> messageLiveData, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeScheduleListStateOperatorLiveData(ObservableField<String> operatorLiveData, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   // Source id 1 stores the shown operator before closing; source id 2 only closes.
   @Override
   public final void handleClick(int sourceId) {
      if(sourceId == 1) {
         RoamingOnboardingViewModel viewModel = this.mScheduleListState;
         if(viewModel != null) {
            String operator = (String)viewModel.operatorLiveData.get();
            if(operator != null) {
               UserSettings settings = viewModel.getRoamingService();
               // Copies the stored set and saves a new one instead of changing it in place; adding
               // an operator already present, e.g. {A, B} plus A, gives {A, B} again, in insertion
               // order.
               LinkedHashSet<String> operators = new LinkedHashSet<>(settings.getRoamingOnboardingBlacklist());
               operators.add(operator);
               settings.setRoamingOnboardingBlacklist(operators);
            }

            // The close listener still runs when no operator is set, so the screen closes either
            // way.
            RoamingOnboardingViewModel.CloseListener closeListener = viewModel.closeListener;
            if(closeListener != null) {
               closeListener.close();
            }
         }
      } else if(sourceId == 2) {
         RoamingOnboardingViewModel viewModel = this.mScheduleListState;
         if(viewModel != null) {
            RoamingOnboardingViewModel.CloseListener closeListener = viewModel.closeListener;
            if(closeListener != null) {
               closeListener.close();
            }
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets a
         // fresh bit for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      RoamingOnboardingViewModel viewModel = this.mScheduleListState;
      String operator;
      String message;
      boolean closeEvent;
      // Mask 31 is any bit; 27 is operator, message, new model or full invalidate; 28 is close
      // event, new model or full invalidate. Example: only the message changed (2), so 27&2 is set
      // and both strings are reread, but 28&2 is 0, so the button's visibility is left alone.
      if((31L & dirtyFlags) != 0L) {
         if((27L & dirtyFlags) != 0L) {
            ObservableField operatorLiveData;
            ObservableField messageLiveData;
            if(viewModel != null) {
               operatorLiveData = viewModel.operatorLiveData;
               messageLiveData = viewModel.messageLiveData;
            } else {
               operatorLiveData = null;
               messageLiveData = null;
            }

            // Local ids 0, 1 and 2 must match D's cases and bits 1, 2 and 4, or notifications
            // would mark the wrong view dirty.
            this.updateRegistration(0, operatorLiveData);
            this.updateRegistration(1, messageLiveData);
            operator = operatorLiveData != null ? (String)operatorLiveData.get() : null;
            if(messageLiveData != null) {
               message = (String)messageLiveData.get();
            } else {
               message = null;
            }
         } else {
            operator = null;
            message = null;
         }

         if((28L & dirtyFlags) != 0L) {
            ObservableBoolean closeEventField;
            if(viewModel != null) {
               closeEventField = viewModel.closeEvent;
            } else {
               closeEventField = null;
            }

            this.updateRegistration(2, closeEventField);
            if(closeEventField != null) {
               closeEvent = closeEventField.get();
            } else {
               // closeEvent falls back to false when there is no model or no field.
               closeEvent = false;
            }
         } else {
            closeEvent = false;
         }
      } else {
         closeEvent = false;
         operator = null;
         message = null;
      }

      // Listeners and inset padding are applied only on a full invalidate, since they don't depend
      // on the model.
      if((16L & dirtyFlags) != 0L) {
         this.primaryButton.setOnClickListener(this.mCallback1);
         this.secondaryButton.setOnClickListener(this.mCallback2);
         BindingAdapters.applyInsetPadding(this.mboundView0, true, true, false, false);
      }

      if((28L & dirtyFlags) != 0L) {
         ViewUtilsKt.setVisibleOrGone(this.secondaryButton, closeEvent);
      }

      if((27L & dirtyFlags) != 0L) {
         // Both strings are null when the model is unset.
         BindingAdapters.bindText(this.titleText, message, operator, null);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any set bit, including 16 from invalidateAll, means a rebind is still pending.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs; bit 16 alone matches all three view masks.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean D(int localFieldId, int fieldId, Object object) {
      switch(localFieldId) {
      case 0:
         return this.onChangeScheduleListStateOperatorLiveData((ObservableField)object, fieldId);
      case 1:
         return this.onChangeScheduleListStateMessageLiveData((ObservableField)object, fieldId);
      case 2:
         return this.onChangeScheduleListStateCloseEvent((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only variable id 86 is accepted; any other id returns false without changing anything.
      if(86 == variableId) {
         this.setScheduleListState((RoamingOnboardingViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setScheduleListState(RoamingOnboardingViewModel viewModel) {
      this.mScheduleListState = viewModel;
      synchronized(this) {
         // Bit 8 makes the next pass reread and re-register every field of the new model.
         this.mDirtyFlags = 8L | this.mDirtyFlags;
      }

      this.notifyPropertyChanged(86);
      this.requestRebind();
   }
}
