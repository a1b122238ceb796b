/*
 * Binds a settings model's observable item list to a RecyclerView with divider lines. setList
 * marks bit 2 and requests a rebind. executeBindings then registers the model's list in observable
 * slot 0 and hands it to BindingAdapters.setItems. D turns a change reported by that list into bit
 * 1, so edits to the list also trigger a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consumption.LinearDividerDecoration;
import app.binding.BindingAdapters;

import settings.SettingsViewModel2;

public final class SubscriptionListBinding extends RecyclerBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 1 is a change in the observed list, bit 2 the list variable and bit 4 a full
    * invalidation; the constructor replaces the -1 start value with 4.
    */
   public long mDirtyFlags = -1L;

   static {
      // The title has an id but no binding; this entry gives it slot 2 in the bindings array.
      sViewsWithIds.put(dk.ixvovo.app.R.id.subscription_title, 2);
   }

   public SubscriptionListBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
   }

   private SubscriptionListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (RecyclerView) bindings[1]);
      // View that has an id but no binding.
      TextView subscriptionTitle = (TextView) bindings[2];
      ((LinearLayout) bindings[0]).setTag(null);
      recyclerView.setTag(null);
      view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final boolean D(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      }
      androidx.databinding.p_2 items = (androidx.databinding.p_2) object;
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
      boolean handled;
      if (86 == variableId) {
         setList((SettingsViewModel2) value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public final void setList(SettingsViewModel2 list) {
      mList = list;
      synchronized (this) {
         mDirtyFlags |= 2L;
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
      SettingsViewModel2 list = mList;
      androidx.databinding.ObservableList items = null;
      long changed = 7L & dirtyFlags;
      if (changed != 0L) {
         if (list != null) {
            items = list.bririFenItems;
         }
         // Re-registering on each pass follows the model's current list; with a null model, items
         // stays null and slot 0 is left unobserved.
         updateRegistration(0, items);
      }
      // The divider decoration is added only when full-invalidation bit 4 is set, using the
      // divider drawable from the view's context.
      if ((dirtyFlags & 4L) != 0L) {
         RecyclerView view = recyclerView;
         view.addItemDecoration(new LinearDividerDecoration(AppCompatResources.getDrawable(view.getContext(), dk.ixvovo.app.R.drawable.divider)));
      }
      if (changed != 0L) {
         // Runs for any of the three bits, so a change inside the list, a new model or a full
         // invalidation all pass the items, or null, to the adapter helper.
         BindingAdapters.setItems(recyclerView, items, null);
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
         mDirtyFlags = 4L;
      }
      requestRebind();
   }
}
