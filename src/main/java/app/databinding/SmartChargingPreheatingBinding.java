/*
 * Binds a preheating sheet with a progress bar and two buttons: the primary button dismisses the
 * dialog and the secondary one starts preheating, both through the ProgressState model's listener.
 * The loading variable picks the secondary button's text and tint. The model's loading StateFlow
 * drives the progress bar, the button's loading look and whether the secondary button can be
 * tapped. That one flow is registered in two observable slots so each group of views has its own
 * dirty bit, and D maps slot 0 to bit 1 and slot 1 to bit 2. executeBindings clears all bits under
 * the lock and updates only the views whose bits are set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.core2.ViewUtilsKt;
import app.progress.ProgressState;

import callback.ClickCallback;

public final class SmartChargingPreheatingBinding extends ProgressButtonsBinding implements ClickCallback.ClickHandler {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bits 1 and 2 are flow changes from slots 0 and 1, bit 4 is the loading variable, bit 8 the
    * model and bit 16 a full invalidation; the constructor replaces the -1 start value with 16.
    */
   public long mDirtyFlags = -1L;
   public final ClickCallback mCallback6;
   public final ClickCallback mCallback7;

   static {
      // These views have ids but no bindings and are listed only to give them slots 5 to 8 in the
      // bindings array.
      sViewsWithIds.put(dk.ixvovo.app.R.id.dragger, 5);
      sViewsWithIds.put(dk.ixvovo.app.R.id.preheating_icon, 6);
      sViewsWithIds.put(dk.ixvovo.app.R.id.header, 7);
      sViewsWithIds.put(dk.ixvovo.app.R.id.description, 8);
   }

   public SmartChargingPreheatingBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
   }

   private SmartChargingPreheatingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (ProgressBar) bindings[4], (Button) bindings[2], (Button) bindings[3],
              (NestedScrollView) bindings[0]);
      // Views that have ids but no bindings.
      TextView descriptionView = (TextView) bindings[8];
      ImageView draggerView = (ImageView) bindings[5];
      TextView headerView = (TextView) bindings[7];
      ImageView preheatingIcon = (ImageView) bindings[6];
      progress.setTag(null);
      ((ConstraintLayout) bindings[1]).setTag(null);
      primaryButton.setTag(null);
      secondaryButton.setTag(null);
      scrollView.setTag(null);
      view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
      // Source ids choose the branch in onCallback: 2 is the secondary button's start action and 1
      // the primary button's dismiss action.
      mCallback6 = new ClickCallback(this, 2);
      mCallback7 = new ClickCallback(this, 1);
      invalidateAll();
   }

   @Override
   public final boolean D(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }
         kotlinx.coroutines.flow.StateFlow<?> inProgress = (kotlinx.coroutines.flow.StateFlow<?>) object;
         if (fieldId == 0) {
            synchronized (this) {
               mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      kotlinx.coroutines.flow.StateFlow<?> inProgress = (kotlinx.coroutines.flow.StateFlow<?>) object;
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Variable id 33 carries the loading flag and 86 the ProgressState model; other ids return
      // false.
      if (33 == variableId) {
         setLoading((Boolean) value);
      } else {
         if (86 != variableId) {
            return false;
         }
         setModel((ProgressState) value);
      }
      return true;
   }

   @Override
   public final void onCallback(int sourceId) {
      // Each branch reads the model and its listener at click time, so a missing model or listener
      // makes the tap do nothing; unknown source ids are ignored.
      if (sourceId != 1) {
         if (sourceId == 2) {
            ProgressState model = mModel;
            if (model != null) {
               ProgressState.PreheatingViewModelListener listener = model.getListener();
               if (listener != null) {
                  listener.startPreheating();
               }
            }
         }
      } else {
         ProgressState model = mModel;
         if (model != null) {
            ProgressState.PreheatingViewModelListener listener = model.getListener();
            if (listener != null) {
               listener.dismissDialog();
            }
         }
      }
   }

   @Override
   public final void setLoading(Boolean loading) {
      mLoading = loading;
      synchronized (this) {
         mDirtyFlags |= 4L;
      }
      notifyPropertyChanged(33);
      requestRebind();
   }

   @Override
   public final void setModel(ProgressState model) {
      mModel = model;
      synchronized (this) {
         mDirtyFlags |= 8L;
      }
      notifyPropertyChanged(86);
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      Boolean loading = mLoading;
      ProgressState model = mModel;
      // 0x14 is loading bit 4 plus full bit 16, so text and tint are recomputed on either one.
      long loadingChanged = dirtyFlags & 0x14L;
      boolean inProgress = false;
      String buttonText;
      int buttonColor;
      if (loadingChanged != 0L) {
         // A null loading unboxes to false, which gives the "on" text and green tint; true gives
         // the "off" text and red.
         boolean loadingValue = ViewDataBinding.safeUnbox(loading);
         if (loadingChanged != 0L) {
            long textFlags;
            long colorFlags;
            if (loadingValue) {
               textFlags = dirtyFlags | 0x40L;
               colorFlags = 256L;
            } else {
               textFlags = dirtyFlags | 0x20L;
               colorFlags = 128L;
            }
            dirtyFlags = textFlags | colorFlags;
         }
         buttonText = secondaryButton.getResources()
                 .getString(loadingValue ? dk.ixvovo.app.R.string.smart_charging_settings_preheating_positive_button_off
                 : dk.ixvovo.app.R.string.smart_charging_settings_preheating_positive_button_on);
         Button button;
         int colorRes;
         if (loadingValue) {
            button = secondaryButton;
            colorRes = dk.ixvovo.app.R.color.colorRed;
         } else {
            button = secondaryButton;
            colorRes = dk.ixvovo.app.R.color.colorGreen;
         }
         buttonColor = ViewDataBinding.getColorFromResource(button, colorRes);
      } else {
         buttonColor = 0;
         buttonText = null;
      }
      boolean clickable;
      // 0x1b covers flow bits 1 and 2, model bit 8 and full bit 16; a change to the loading
      // variable alone never touches the flow.
      if ((0x1bL & dirtyFlags) != 0L) {
         // 0x19 (bits 1, 8 and 16) re-registers slot 0 on the model's flow and recomputes
         // clickable.
         if ((dirtyFlags & 0x19L) != 0L) {
            kotlinx.coroutines.flow.StateFlow<Boolean> flow;
            if (model != null) {
               flow = model.getLoadingState();
            } else {
               flow = null;
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow);
            // Clickable is the negated flow value: while loading is true the secondary button
            // cannot be tapped. A null model or null value unboxes to false, so the button stays
            // clickable.
            clickable = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(flow != null ? (Boolean) flow.getValue() : null));
         } else {
            clickable = false;
         }
         if ((dirtyFlags & 0x1aL) != 0L) {
            kotlinx.coroutines.flow.StateFlow<Boolean> flow;
            if (model != null) {
               flow = model.getLoadingState();
            } else {
               flow = null;
            }
            // 0x1a (bits 2, 8 and 16) registers the same flow in slot 1 and reads its value as
            // inProgress, which shows the progress bar and puts the secondary button into its
            // loading look.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow);
            inProgress = ViewDataBinding.safeUnbox(flow != null ? (Boolean) flow.getValue() : null);
         }
      } else {
         clickable = false;
      }
      if ((0x1aL & dirtyFlags) != 0L) {
         ViewUtilsKt.setVisibleOrGone(progress, inProgress);
         ViewUtilsKt.setButtonLoading(secondaryButton, inProgress);
      }
      if ((0x10L & dirtyFlags) != 0L) {
         // The primary button's listener never changes, so it is set only on full invalidation.
         primaryButton.setOnClickListener(mCallback7);
      }
      if ((dirtyFlags & 0x14L) != 0L) {
         // setBackgroundTintList exists on View only from API 21, so older platforms keep the
         // default tint.
         if (ViewDataBinding.getBuildSdkInt() >= 21) {
            secondaryButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
         }
         TextViewBindingAdapter.setText(secondaryButton, buttonText);
      }
      if ((dirtyFlags & 0x19L) != 0L) {
         // The start-preheating callback and the clickable flag are applied on the same bits that
         // recomputed that flag.
         ViewBindingAdapter.setOnClick(secondaryButton, mCallback6, clickable);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 16L;
      }
      requestRebind();
   }
}
