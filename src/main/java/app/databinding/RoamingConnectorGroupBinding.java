/*
 * Binds a roaming connector group to a row. The number of connectors goes to nameView, the speed
 * to statusView, and a styled price to detailView. setGroup marks bit 1 dirty and requests a
 * rebind; executeBindings then reads the group once and writes all three views. The price text is
 * emphasised either as a whole or only in its unit part, which is found by searching for the unit
 * inside the full price string.
 */
package app.databinding;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core2.TypefaceSpan;

import dk.ixvovo.bright.roaming.model.ConnectorGroup;
import dk.ixvovo.bright.roaming.model.RoamingConnector;

import java.util.List;

import kotlin.text.StringsKt;

public final class RoamingConnectorGroupBinding extends ConnectorGroupBinding {
   /**
    * Bit 1 is the group variable and bit 2 a full invalidation; the constructor replaces the -1
    * start value with 2.
    */
   public long mDirtyFlags = -1L;

   public RoamingConnectorGroupBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
   }

   private RoamingConnectorGroupBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2],
              (ConstraintLayout) bindings[0]);
      nameView.setTag(null);
      detailView.setTag(null);
      statusView.setTag(null);
      container.setTag(null);
      view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled;
      // Variable id 36 carries the ConnectorGroup; any other id returns false.
      if (36 == variableId) {
         setGroup((ConnectorGroup) value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public final void setGroup(ConnectorGroup group) {
      mGroup = group;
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
      ConnectorGroup group = mGroup;
      long changed = dirtyFlags & 3L;
      String speed;
      String priceString;
      String pricePerUnit;
      String countText;
      if (changed != 0L) {
         List<RoamingConnector> connectors;
         if (group != null) {
            speed = group.getSpeed();
            connectors = group.getConnectors();
            priceString = group.getPriceString();
            pricePerUnit = group.getPricePerUnit();
         } else {
            speed = null;
            pricePerUnit = null;
            connectors = null;
            priceString = null;
         }
         // A null group or null connector list shows "0"; a list of three connectors shows "3".
         countText = Integer.toString(connectors != null ? connectors.size() : 0);
      } else {
         speed = null;
         pricePerUnit = null;
         countText = null;
         priceString = null;
      }
      if (changed != 0L) {
         TextViewBindingAdapter.setText(nameView, countText);
         TextView view = detailView;
         // Styled text needs both price strings; if either is null, detailView is cleared.
         if (pricePerUnit != null && priceString != null) {
            Spannable spannable = SpannableString.valueOf(priceString);
            // An empty unit part makes the whole price bold; if the font cannot be loaded, the
            // text stays plain.
            if (pricePerUnit.length() == 0) {
               Typeface typeface = ResourcesCompat.getFont(view.getContext(), dk.ixvovo.app.R.font.no5_bold);
               if (typeface != null) {
                  int length = priceString.length();
                  // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the span's start
                  // takes the style but text added at its end does not.
                  spannable.setSpan(new TypefaceSpan(typeface), 0, length, 17);
               }
            } else {
               // Style the unit part inside the full price text.
               int start = StringsKt.indexOf(priceString, pricePerUnit, 0, false);
               int dimensionPixelSize = view.getContext().getResources()
                       .getDimensionPixelSize(dk.ixvovo.app.R.dimen.medium_header);
               int length = pricePerUnit.length();
               // The unit is sized with the medium_header dimension in pixels and then also set in
               // the bold font.
               spannable.setSpan(new AbsoluteSizeSpan(dimensionPixelSize), start, start + length, 17);
               Typeface typeface = ResourcesCompat.getFont(view.getContext(), dk.ixvovo.app.R.font.no5_bold);
               if (typeface != null) {
                  int unitLength = pricePerUnit.length();
                  spannable.setSpan(new TypefaceSpan(typeface), start, start + unitLength, 17);
               }
            }
            view.setText(spannable);
         } else {
            view.setText(null);
         }
         // Speed is written even when null, which clears statusView.
         TextViewBindingAdapter.setText(statusView, speed);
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
