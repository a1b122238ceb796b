/*
 * Binds one plug summary of a map view model to a charging-session row. The unboxed count and the
 * model's plugSummaries list are passed to ViewDataBinding.n to get one PoiPlugDisplayInfo, whose
 * getters fill the title, icon, availability, unit, label and subtitle views. The setters and the
 * observable hook D only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and writes every view in one pass. A null model, list or
 * entry hides the row's root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core2.ViewUtilsKt;
import app.map.ui.MapBindingsKt;
import app.map.ui.MapViewModel2;
import app.map.ui.PoiPlugDisplayInfo;

import java.util.List;

public final class ChargingSessionBinding extends StatsBinding {
   /**
    * Bit 1 is a change inside plugSummaries, bit 2 is count, bit 4 is stats and bit 8 is a full
    * invalidation; the constructor's invalidateAll replaces the -1 start value with 8.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   public ChargingSessionBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
   }

   private ChargingSessionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[2],
              (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3]);
      mboundView0 = (ConstraintLayout) bindings[0];
      mboundView0.setTag(null);
      titleView.setTag(null);
      iconView.setTag(null);
      valueView.setTag(null);
      unitView.setTag(null);
      labelView.setTag(null);
      subtitleView.setTag(null);
      // Stores this binding on the root view under the dataBinding id, then invalidateAll
      // schedules the first full bind.
      view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final boolean D(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      }
      androidx.databinding.m_2 plugSummaries = (androidx.databinding.m_2) object;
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
      // Variable id 57 carries the count and 86 the stats model; any other id returns false to
      // tell the caller the variable is not used by this layout.
      if (57 == variableId) {
         setCount((Integer) value);
      } else {
         if (86 != variableId) {
            return false;
         }
         setStats((MapViewModel2) value);
      }
      return true;
   }

   @Override
   public final void setCount(Integer count) {
      mCount = count;
      synchronized (this) {
         mDirtyFlags |= 2L;
      }
      notifyPropertyChanged(57);
      requestRebind();
   }

   @Override
   public final void setStats(MapViewModel2 stats) {
      mStats = stats;
      synchronized (this) {
         mDirtyFlags |= 4L;
      }
      notifyPropertyChanged(86);
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The same lock guards the setters, so a change made while binding sets fresh bits and
         // causes another pass instead of being lost.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      Integer count = mCount;
      MapViewModel2 stats = mStats;
      // Any dirty bit triggers the full recomputation, because every view depends on the single
      // resolved entry.
      long changed = dirtyFlags & 0xfL;
      boolean visible = false;
      String titleText = null;
      int subTextColor;
      String text;
      int iconRes;
      float alpha;
      PoiPlugDisplayInfo info;
      String unit;
      resolve: {
         if (changed != 0L) {
            // A null count unboxes to 0.
            int index = ViewDataBinding.safeUnbox(count);
            androidx.databinding.m_2 plugSummaries;
            if (stats != null) {
               plugSummaries = stats.plugSummaries;
            } else {
               plugSummaries = null;
            }
            // Moves observable slot 0 to the current plugSummaries, or clears it when the model is
            // null, so later changes reach D.
            updateRegistration(0, plugSummaries);
            List summaries;
            if (plugSummaries != null) {
               summaries = (List) plugSummaries.b;
            } else {
               summaries = null;
            }
            if (summaries != null) {
               info = (PoiPlugDisplayInfo) ViewDataBinding.n(index, summaries);
            } else {
               info = null;
            }
            if (info != null) {
               unit = info.getPlugSpeed();
               titleText = info.getPlugType();
               subTextColor = 0;
               text = info.getPriceText();
               iconRes = info.getImageId();
               visible = info.isVisible();
               alpha = info.getImageAlpha();
               // Leaving the labeled block skips the defaults below; every path without an entry
               // falls through to them, leaving visible false and title, label and unit null.
               break resolve;
            }
         } else {
            info = null;
         }
         subTextColor = 0;
         text = null;
         alpha = 0.0F;
         iconRes = 0;
         unit = null;
      }
      if (changed != 0L) {
         // Views are written only when some bit was dirty; the availability text receives the
         // whole entry, even when it is null.
         ViewUtilsKt.setVisibleOrGone(mboundView0, visible);
         TextViewBindingAdapter.setText(titleView, titleText);
         View view = iconView;
         view.setAlpha(alpha);
         ViewUtilsKt.setImageResourceSafe(iconView, iconRes);
         MapBindingsKt.setAvailabilityText(valueView, info);
         TextViewBindingAdapter.setText(unitView, unit);
         TextViewBindingAdapter.setText(labelView, text);
         ViewUtilsKt.setTextColorResource(subtitleView, subTextColor);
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
         mDirtyFlags = 8L;
      }
      requestRebind();
   }
}
