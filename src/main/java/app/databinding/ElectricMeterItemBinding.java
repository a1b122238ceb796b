/*
 * Binds one electric meter to a selectable list row. The meter's id goes to labelView, its title
 * to valueView, and its selected flag to the container's selected state. A tap on the container
 * runs onCallback, which passes the meter id to the meter's own item click listener when one is
 * set. setMeter only marks a dirty bit and requests a rebind; executeBindings does the work later.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.di.ValueCallback;

import callback.ClickCallback;

import dk.ixvovo.bright.power.model.ElectricMeterSimple;

public final class ElectricMeterItemBinding extends ElectricMeterBinding implements ClickCallback.ClickHandler {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 1 is the meter variable and bit 2 a full invalidation; the constructor replaces the -1
    * start value with 2.
    */
   public long mDirtyFlags = -1L;
   public final ClickCallback mCallback1;

   static {
      // The meter icon has an id but no binding; this entry gives it slot 3 in the bindings array.
      sViewsWithIds.put(dk.ixvovo.app.R.id.electric_meter_iv, 3);
   }

   public ElectricMeterItemBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
   }

   private ElectricMeterItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (TextView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
      // View that has an id but no binding.
      ImageView meterIcon = (ImageView) bindings[3];
      labelView.setTag(null);
      container.setTag(null);
      valueView.setTag(null);
      view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
      // Source id 1 comes back to onCallback, which ignores the id because the row has only this
      // callback.
      mCallback1 = new ClickCallback(this, 1);
      invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled;
      if (36 == variableId) {
         setMeter((ElectricMeterSimple) value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public final void onCallback(int sourceId) {
      // The meter is read at click time, so a row rebound to another meter reports the new id; a
      // null meter or a missing listener makes the tap do nothing.
      ElectricMeterSimple meter = mMeter;
      if (meter != null) {
         ValueCallback onItemClickListener = meter.getOnItemClickListener();
         if (onItemClickListener != null) {
            onItemClickListener.onValue(meter.getId());
         }
      }
   }

   @Override
   public final void setMeter(ElectricMeterSimple meter) {
      mMeter = meter;
      synchronized (this) {
         mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(36);
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      boolean selected = false;
      ElectricMeterSimple meter = mMeter;
      long changed = 3L & dirtyFlags;
      String id = null;
      String title;
      // With no meter, selected stays false and both texts become null, which clears the row.
      if (changed != 0L && meter != null) {
         selected = meter.isSelected();
         title = meter.getTitle();
         id = meter.getId();
      } else {
         title = null;
      }
      if (changed != 0L) {
         TextViewBindingAdapter.setText(labelView, id);
         container.setSelected(selected);
         TextViewBindingAdapter.setText(valueView, title);
      }
      // The click listener is attached only on full invalidation, since the callback object never
      // changes and looks up the meter itself.
      if ((dirtyFlags & 2L) != 0L) {
         container.setOnClickListener(mCallback1);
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
         mDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean D(int localFieldId, int fieldId, Object object) {
      // No observable fields are registered, so observable changes never dirty this binding.
      return false;
   }
}
