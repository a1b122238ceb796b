/*
 * Binds five values (icon, title, click listener, subtitle and an enabled flag) onto a row made of
 * an image, two text views and a constraint layout. Each setter stores its value, sets one dirty
 * bit under the lock and requests a rebind. executeBindings later takes and clears those bits and
 * touches only the views whose bits are set. Bit 0x20 is set only by invalidateAll and is part of
 * every mask, so a full invalidation rewrites every view. The enabled flag drives a fade-and-slide
 * animation rather than a plain visibility switch.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemTitleBindingImpl extends ActionItemBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single
     * full-rebind bit 0x20.
     */
    public long mDirtyFlags = -1L;

    public ItemTitleBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    /**
     * Slot 0 of the mapped views is the root layout and slots 1 to 3 are the image and the two
     * text views, in the order the superclass constructor takes them.
     */
    private ItemTitleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(view, (ImageView) views[1], (TextView) views[2], (TextView) views[3], (ConstraintLayout) views[0], bindingComponent);
        imageView.setTag(null);
        rootLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        // Tagging the root with this binding comes after the view tags are cleared, and the first
        // full rebind is queued only once the views are in place.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids map as 26 icon, 81 title, 47 click listener, 67 subtitle and 2 enabled; any other id
        // returns false to report that this binding has no such variable.
        if (26 == variableId) {
            setIcon((Drawable) value);
        } else if (81 == variableId) {
            setTitle((String) value);
        } else if (47 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (67 == variableId) {
            setSubtitle((String) value);
        } else {
            if (2 != variableId) {
                return false;
            }
            setEnabled((Boolean) value);
        }
        return true;
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        // Every setter follows the same order: store the value, set its bit inside the lock,
        // notify the property id, then request a rebind so the change reaches the views.
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Drawable icon = this.mIcon;
        boolean visible = false;
        String title = this.mTitle;
        View.OnClickListener clickListener = this.mClickListener;
        String subtitle = this.mSubtitle;
        Boolean enabled = this.mEnabled;
        // Each mask pairs one value's bit with 0x20. After setTitle alone the flags are 0x2, so
        // only titleFlags is nonzero and only the title view is rewritten; after invalidateAll all
        // five masks match.
        long iconFlags = 0x21L & dirtyFlags;
        long titleFlags = 0x22L & dirtyFlags;
        long clickFlags = 0x24L & dirtyFlags;
        long subtitleFlags = 0x28L & dirtyFlags;
        long enabledFlags = dirtyFlags & 0x30L;
        if (enabledFlags != 0L) {
            // safeUnbox turns a null enabled value into false, so a row whose flag was never set
            // animates to hidden.
            visible = ViewDataBinding.safeUnbox(enabled);
        }
        if (iconFlags != 0L) {
            imageView.setImageDrawable(icon);
        }
        if (clickFlags != 0L) {
            rootLayout.setOnClickListener(clickListener);
        }
        if (enabledFlags != 0L) {
            // Fades and slides the row in or out, hiding it once faded out
            View view = rootLayout;
            float dimension = view.getResources().getDimension(R.dimen.unitx2);
            // Hidden means shifted up by the unitx2 dimension at zero alpha; shown means no offset
            // at full alpha.
            float translationY = visible ? 0.0F : -dimension;
            float alpha = visible ? 1.0F : 0.0F;
            long duration = view.getResources().getInteger(R.integer.interscreen_animation_duration);
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            final boolean show = visible;
            ViewPropertyAnimator animator = view.animate().alpha(alpha).translationY(translationY).setDuration(duration)
                    .setInterpolator(interpolator).withStartAction(() -> {
                        if (show) {
                            view.setVisibility(View.VISIBLE);
                        }
                    })
                    .withEndAction(() -> {
                        if (!show) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    });
            animator.start();
        }
        if (titleFlags != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if (subtitleFlags != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitle);
        }
    }

    @Override
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(81);
        requestRebind();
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
            // Overwrites rather than ORs, because 0x20 alone already selects every view through
            // the masks.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
