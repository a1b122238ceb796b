/*
 * Binds a NewsItem to a news row: setting the item or invalidating sets dirty bits under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and pushes
 * the item's call-to-action text, title and id into the button, text view and image transition
 * name. D never reports a field change, since nothing here is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.profile.model.NewsItem;

public final class NewsItemBinding2 extends NewsItemBinding {
    /**
     * Gives body, clickable_view and bottom_space slots 5 to 7 of the 8-slot array built by
     * mapBindings, so the constructor can hand those views to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        NewsItemBinding2.sViewsWithIds.put(dk.ixvovo.app.R.id.body, 5);
        NewsItemBinding2.sViewsWithIds.put(dk.ixvovo.app.R.id.clickable_view, 6);
        NewsItemBinding2.sViewsWithIds.put(dk.ixvovo.app.R.id.bottom_space, 7);
    }

    // bit 0: news changed, bit 1: full rebind
    public long mDirtyFlags;

    public NewsItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private NewsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[5], (View) bindings[7], (Button) bindings[4], (View) bindings[6], (ConstraintLayout) bindings[1], (TextView) bindings[3], (ImageView) bindings[2], (ConstraintLayout) bindings[0]);
        // -1 marks every bit dirty; invalidateAll below replaces it with just the full-rebind bit,
        // 2.
        this.mDirtyFlags = -1L;
        (this.mActionButton).setTag(null);
        (this.mContentLayout).setTag(null);
        (this.mBodyView).setTag(null);
        (this.mImageView).setTag(null);
        (this.mRootLayout).setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) return true;

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and cleared inside the lock, so a setNews arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }

        String id = null;
        String title = null;

        NewsItem news = this.mNews;
        String ctaButton = null;

        // Mask 3 covers bit 0 (setNews) and bit 1 (invalidateAll); either one refreshes all three
        // views, and a null news leaves all three values null.
        long newsChanged = dirtyFlags & 3L;
        if(newsChanged != 0L) {
            if(news != null) {
                id = news.getId();
                title = news.getTitle();
                ctaButton = news.getCtaButton();
            }
        }

        if(newsChanged != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mActionButton, ctaButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBodyView, title);

            // View.setTransitionName exists only from API 21, so older devices skip it.
            if(ViewDataBinding.SDK_INT >= 21) {
                this.mImageView.setTransitionName(id);
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only variable id 40 is handled; any other id returns false.
        if(40 != variableId) {
            handled = false;
        } else {
            this.setNews((NewsItem) value);
        }

        return handled;
    }

    @Override
    public final void setNews(NewsItem news) {
        this.mNews = news;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(40);
        this.requestRebind();
    }
}
