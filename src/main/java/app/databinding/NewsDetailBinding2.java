/*
 * Shows one selected news item in a dialog: its title as plain text and its content as HTML
 * rendered into a rich text view, with a close action on an image. The view model's
 * ObservableField of the selected item is registered in slot 0. A new selection sets bit 1, a new
 * view model sets bit 2, and invalidateAll sets bit 4. executeBindings reads the item on any of
 * the three bits but applies padding and click wiring only on bit 4.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.profile.model.NewsItem;

import io.brivafen.widget.richtextview.RichTextView;

import app.binding.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.content.NewsFeedItemDialogViewModel;
import kotlin.Unit;
import androidx.core.text.HtmlCompat;

public final class NewsDetailBinding2 extends RichTextBinding implements ClickCallback.ClickHandler {

    /**
     * Slots 5 to 7 hold the scroll view, feed image and gradient; slots 0 to 4 hold the tagged
     * views passed to the superclass.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(dk.ixvovo.app.R.id.scroll_view, 5);
        viewIds.put(dk.ixvovo.app.R.id.feed_image, 6);
        viewIds.put(dk.ixvovo.app.R.id.bottom_gradient, 7);
    }

    public final ClickCallback callback;
    public long dirtyFlags = -1L;

    public NewsDetailBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewIds));
    }

    private NewsDetailBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, (ConstraintLayout) objs[0],
                (RichTextView) objs[3], (ImageView) objs[4],
                (TextView) objs[2], (ImageView) objs[6],
                (ConstraintLayout) objs[1]);

        this.rootLayout.setTag(null);
        this.richText.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);

        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Id 1 is the only callback id, so onClick does not need to check it.
        this.callback = new ClickCallback(this, 1);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Only slot 0, the selected item field, is observed.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField<NewsItem> observableField = (ObservableField<NewsItem>) obj;
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean variableSet = true;

        // 86 is the view model variable id; any other id is reported as not set.
        if (86 == variableId) {
            setViewModel((NewsFeedItemDialogViewModel) obj);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClick(int viewId) {
        // Reads the view model at click time, so the close action follows whichever model is
        // current.
        NewsFeedItemDialogViewModel viewModel = this.mViewModel;

        if ((viewModel != null ? 1 : 0) != 0) {
            NewsFeedItemDialogViewModel.CloseListener listener = viewModel.getListener();

            if (listener != null) {
                listener.close();
            }
        }
    }

    @Override
    public final void setViewModel(NewsFeedItemDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String content = null;
        String title = null;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        NewsFeedItemDialogViewModel viewModel = mViewModel;
        if ((flags & 0x7) != 0) {
            ObservableField<NewsItem> selectedItem = viewModel != null ? viewModel.getSelectedItem() : null;
            // Moves the slot 0 observer to the new model's field and drops the old registration,
            // so stale selections stop triggering rebinds.
            updateRegistration(0, selectedItem);
            NewsItem item = selectedItem != null ? selectedItem.get() : null;
            // A null item leaves content and title null, and the steps below then clear both
            // views.
            if (item != null) {
                content = item.getContent();
                title = item.getTitle();
            }
        }

        if ((flags & 4) != 0) {
            // Runs only on the full-pass bit, since the padding and click listener do not depend
            // on the item.
            BindingAdapters.setPaddingFlags(rootLayout, true, true, false, false);
            this.imageView.setOnClickListener(callback);
        }

        if ((flags & 0x7) != 0) {
            TextView view = richText;
            // Legacy mode parses the HTML; null content gives null spanned text instead of calling
            // fromHtml.
            Spanned spanned = content != null ? HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY) : null;
            Unit result;
            if (spanned != null) {
                // The SPANNABLE buffer type keeps the spans produced from the HTML.
                view.setText(spanned, TextView.BufferType.SPANNABLE);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            // Content that yields no spanned text clears the view
            if (result == null) {
                view.setText(null);
            }
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }

        requestRebind();
    }
}
