/*
 * Binds a color, a drawable and a string to a row made of a LinearLayoutCompat root, an ImageView
 * and a TextView. Each setter stores its value, sets its own dirty bit (1, 2 or 4) and requests a
 * rebind, and invalidateAll sets bit 8. executeBindings takes and clears the bits, then tints the
 * root, sets the image along with the text's end padding, and sets the text, each only when its
 * bit or bit 8 is present.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IconLabelBindingImpl extends IconLabelBinding {

    public final TextView paddedView;
    public final ImageView imageView;
    public long mDirtyFlags = -1L;
    public IconLabelBindingImpl(DataBindingComponent bindingComponent,
            View view) {
        // Three slots: 0 is the root, 1 the image and 2 the text; no views are looked up by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private IconLabelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayoutCompat) bindings[0]);
        this.Root.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.paddedView = (TextView) bindings[2];
        this.paddedView.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object observable) {
        // Returns false for every report, since with zero observable slots no field is ever
        // registered.
        return false;
    }

    @Override
    public final boolean setVariable(int fieldId, Object objDataTo) {
        boolean result = true;
        // Ids 7, 21 and 78 match those the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (7 == fieldId) {
            setColor((Integer) objDataTo);
        } else if (21 == fieldId) {
            setImage((Drawable) objDataTo);
        } else if (78 == fieldId) {
            setText((String) objDataTo);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void setColor(int Color) {
        this.Color = Color;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setImage(Drawable Image) {
        this.Image = Image;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setText(String Text) {
        this.Text = Text;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int ColorValue = this.Color;
        android.graphics.drawable.Drawable ImageValue = this.Image;
        java.lang.String TextValue = this.Text;
        float ImageDrawableImageDrawablePaddedViewAndroidPaddingEnd = 0f;
        // Mask 0xa is bits 2 and 8, so the padding is recomputed when the image changes or on full
        // invalidation.
        long ImageDrawableImageDrawablePaddedViewAndroid = dirtyFlags & 0xaL;

        if (ImageDrawableImageDrawablePaddedViewAndroid != 0L) {


            boolean ImageDrawable = ImageValue != null;
            if (ImageDrawableImageDrawablePaddedViewAndroid != 0L) {
                dirtyFlags |= ImageDrawable ? 32L : 16L;
            }
            // The end padding is the unit_half dimension when an image is set and unit_quarter
            // when Image is null.
            ImageDrawableImageDrawablePaddedViewAndroidPaddingEnd =

                    ImageDrawable ? (this.paddedView.getResources().getDimension(dk.ixvovo.app.R.dimen.unit_half)) : (this.paddedView.getResources().getDimension(dk.ixvovo.app.R.dimen.unit_quarter));
        }
        // Mask 0xc is bits 4 and 8, the text cases; mask 9 below is bits 1 and 8, the color cases.
        long textBindAdapterTrue = dirtyFlags & 0xcL;
        if ((dirtyFlags & 9) != 0) {
            if (p >= 21) {
                // Tints the root's background with a one-color list built from ColorValue; if
                // setColor has never run, ColorValue is 0.
                this.Root.setBackgroundTintList(ColorStateList.valueOf(ColorValue));
            }
        }
        if ((ImageDrawableImageDrawablePaddedViewAndroid) != 0) {

            this.imageView.setImageDrawable(ImageValue);

            // Round to whole pixels; a non-zero size never rounds down to zero
            int paddingEnd = (int) (0.5f + ImageDrawableImageDrawablePaddedViewAndroidPaddingEnd);
            // For example, 0.3px gives (int) 0.8 = 0 and becomes 1, 2.6px becomes 3, and exactly 0
            // stays 0.
            if (paddingEnd == 0) {
                paddingEnd = ImageDrawableImageDrawablePaddedViewAndroidPaddingEnd == 0f ? 0 : ImageDrawableImageDrawablePaddedViewAndroidPaddingEnd > 0f ? 1 : -1;
            }
            // Only the end padding changes; start, top and bottom are read back from the view, so
            // they keep their current values.
            this.paddedView.setPaddingRelative(this.paddedView.getPaddingStart(), this.paddedView.getPaddingTop(), paddingEnd, this.paddedView.getPaddingBottom());
        }
        if (textBindAdapterTrue != 0) {
            TextViewBindingAdapter.setText(this.paddedView, TextValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8; every mask in executeBindings includes 8, so the next pass tints the
            // root, sets the image and padding, and sets the text.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
