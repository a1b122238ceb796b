/*
 * Binds a news item to a detail screen: the title goes to textView and the HTML content to
 * richText. executeBindings gets the observable holder through getNewsItems and registers it in
 * slot 0, so D marks it dirty when the holder changes. The content is parsed with HtmlCompat
 * before it is shown. On a full invalidation it also applies window insets to the container and
 * lets iconView close the screen through the model's close listener.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

import callback.ClickCallback;

import dk.ixvovo.bright.profile.model.NewsItem;

import io.brivafen.widget.richtextview.RichTextView;

import kotlin.Unit;

import androidx.core.text.HtmlCompat;

import app.content.NewsItemViewModel;

public final class NewsDetailBinding extends RichContentBinding implements ClickCallback.ClickHandler {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 1 is a change inside the observed news item, bit 2 the content variable and bit 4 a full
    * invalidation; the constructor replaces the -1 start value with 4.
    */
   public long mDirtyFlags = -1L;
   public final ClickCallback mCallback8;

   static {
      // Scroll view, feed image and bottom gradient have ids but no bindings; these entries give
      // them slots 5 to 7 in the bindings array.
      sViewsWithIds.put(dk.ixvovo.app.R.id.scroll_view, 5);
      sViewsWithIds.put(dk.ixvovo.app.R.id.feed_image, 6);
      sViewsWithIds.put(dk.ixvovo.app.R.id.bottom_gradient, 7);
   }

   public NewsDetailBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
   }

   private NewsDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (ConstraintLayout) bindings[0], (RichTextView) bindings[3], (ImageView) bindings[4],
              (TextView) bindings[2], (ImageView) bindings[6], (ConstraintLayout) bindings[1]);
      // Views that have ids but no bindings.
      ImageView bottomGradient = (ImageView) bindings[7];
      ScrollView scrollView = (ScrollView) bindings[5];
      container.setTag(null);
      richText.setTag(null);
      iconView.setTag(null);
      textView.setTag(null);
      footer.setTag(null);
      view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
      mCallback8 = new ClickCallback(this, 1);
      invalidateAll();
   }

   @Override
   public final boolean D(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      }
      androidx.databinding.m_2 newsItem = (androidx.databinding.m_2) object;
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
      // Variable id 86 carries the NewsItemViewModel; other ids are reported as not handled.
      if (86 == variableId) {
         setContent((NewsItemViewModel) value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public final void onCallback(int sourceId) {
      NewsItemViewModel content = mContent;
      if (content != null) {
         NewsItemViewModel.CloseListener listener = content.getListener();
         if (listener != null) {
            listener.close();
         }
      }
   }

   @Override
   public final void setContent(NewsItemViewModel content) {
      mContent = content;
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
      NewsItemViewModel content = mContent;
      // Any of the three bits re-reads both title and content, since both come from the same news
      // item.
      long changed = 7L & dirtyFlags;
      String contentText;
      String title;
      if (changed != 0L) {
         androidx.databinding.m_2 newsItem;
         if (content != null) {
            newsItem = content.getNewsItems();
         } else {
            newsItem = null;
         }
         // Re-registering on each pass moves the observation to the current holder, or drops it
         // when the model is null.
         updateRegistration(0, newsItem);
         NewsItem item;
         if (newsItem != null) {
            item = (NewsItem) newsItem.b;
         } else {
            item = null;
         }
         if (item != null) {
            contentText = item.getContent();
            title = item.getTitle();
         } else {
            title = null;
            contentText = null;
         }
      } else {
         title = null;
         contentText = null;
      }
      // Insets and the icon click listener depend on nothing that changes, so they are set only
      // when the full-invalidation bit 4 is present.
      if ((dirtyFlags & 4L) != 0L) {
         BindingAdapters.applyInsets(container, true, true, false, false);
         iconView.setOnClickListener(mCallback8);
      }
      if (changed != 0L) {
         TextView view = richText;
         // Legacy mode separates block-level HTML elements with blank lines; null content gives a
         // null Spanned and skips parsing.
         Spanned spanned = contentText != null ? HtmlCompat.fromHtml(contentText, HtmlCompat.FROM_HTML_MODE_LEGACY) : null;
         Unit result;
         if (spanned != null) {
            // The parsed text is set with the SPANNABLE buffer type; result stays null only when
            // there was no content, and the check below then clears the view.
            view.setText(spanned, TextView.BufferType.SPANNABLE);
            result = Unit.INSTANCE;
         } else {
            result = null;
         }
         if (result == null) {
            view.setText(null);
         }
         TextViewBindingAdapter.setText(textView, title);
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
