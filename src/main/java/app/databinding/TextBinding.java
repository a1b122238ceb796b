/*
 * Binds a ConsumptionViewModel to a card of text views and an icon through seven observables: kWh,
 * duration, location and CO2 texts, a vendor drawable id, a loading flag and a has-sessions flag.
 * setItem, invalidateAll or a change in any of these observables sets bits in mDirtyFlags and asks
 * for a rebind. executeBindings then snapshots and clears those bits, rereads only the observables
 * they cover, re-registers listeners and updates the dependent views. Four text views get their
 * visibility from hasSessions combined with not loading; the icon and two other views get it from
 * not loading alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.consumption.ViewAnimations;
import app.content.ConsumptionViewModel;
import app.core2.ViewUtilsKt;
import app.station.ScanViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextBinding extends CardDetailsBinding  {

    /**
     * Only the guideline is found by id, at slot 8; slots 0 to 7 are the root and the views passed
     * to the base binding.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.text_guideline, 8);
    }

    public TextBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots hold the root, the seven bound views and the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        Guideline textGuideline = (Guideline) bindings[8];
        // Clears the tag each bound view carried for mapBindings once mapping is done.
        this.imageIcon.setTag(null);
        this.status_text.setTag(null);
        this.textView.setTag(null);
        this.my_stations.setTag(null);
        this.price_text.setTag(null);
        this.extra_text.setTag(null);
        this.payment_status_text.setTag(null);
        this.mapView2.setTag(null);
        // Registering on the root lets the library find this binding from the view; invalidateAll
        // then schedules the first full bind.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 8 alone is enough because every mask in
                // executeBindings includes 0x100, so all seven observables are reread.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 must stay the same id that setItem passes to notifyPropertyChanged; any other id is
        // reported as not set.
        if (86 == variableId) {
            setItem((ConsumptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(ConsumptionViewModel Item) {
        // item is the field declared by the base binding; executeBindings copies it into a local
        // once per pass.
        this.item = Item;
        synchronized(this) {
            // Bit 7 is in every field mask, so a new item makes the next pass reread all seven
            // observables and move the registrations onto the new item's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Routes a change, by the slot number used in updateRegistration, to the matching handler.
        // Each case must cast to the same observable type registered in that slot, and the result
        // tells whether a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeItemKwhText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemDurationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemLocationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemCo2Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemVendorDrawable((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeItemHasSessions((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemKwhText(androidx.databinding.ObservableField<java.lang.String> ItemKwhText, int fieldId) {
        // fieldId 0 is what an observable sends when its whole value changes; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 selects the 0x181 block, which rereads the kWh text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDurationText(androidx.databinding.ObservableField<java.lang.String> ItemDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLocationText(androidx.databinding.ObservableField<java.lang.String> ItemLocationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLoading(androidx.databinding.ObservableBoolean ItemLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCo2Text(androidx.databinding.ObservableField<java.lang.String> ItemCo2Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVendorDrawable(androidx.databinding.ObservableInt ItemVendorDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHasSessions(androidx.databinding.ObservableBoolean ItemHasSessions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared together under the lock, so a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemKwhTextGet = null;
        java.lang.String itemDurationTextGet = null;
        java.lang.String itemLocationTextGet = null;
        boolean itemLoadingGet = false;
        boolean notItemLoadingGet = false;
        // Reading item once keeps every observable in this pass from the same view model, even if
        // setItem runs meanwhile.
        ConsumptionViewModel item = this.item;
        ObservableBoolean itemLoading = null;
        java.lang.String itemCo2TextGet = null;
        int itemVendorDrawableGet = 0;
        boolean itemHasSessionsGet = false;
        boolean itemHasSessionsGetNotItemLoading = false;

        // 0x1ff covers bits 0 to 8; bits 9 and 10 are only set inside this block.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is that field's own bit plus 0x80 for a new item and 0x100 for invalidate
            // all. For example, after setItem the flags are 0x80, and 0x80 & 0x181 is nonzero, so
            // the kWh text is reread.
            if ((dirtyFlags & 0x181L) != 0) {
                    ObservableField<String> itemKwhText = null;
                    if (item != null) {
                        // read item.getKwhText()
                        itemKwhText = item.getKwhText();
                    }
                    // Re-registers slot 0 on the current observable, dropping the listener on any
                    // earlier one. With a null item it passes null and the text stays null.
                    updateRegistration(0, itemKwhText);
                    if (itemKwhText != null) {
                        itemKwhTextGet = itemKwhText.mValue;
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    ObservableField<String> itemDurationText = null;
                    if (item != null) {
                        // read item.getDurationText()
                        itemDurationText = item.getDurationText();
                    }
                    updateRegistration(1, itemDurationText);
                    if (itemDurationText != null) {
                        itemDurationTextGet = itemDurationText.mValue;
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    ObservableField<String> itemLocationText = null;
                    if (item != null) {
                        // read item.getLocationText()
                        itemLocationText = item.getLocationText();
                    }
                    updateRegistration(2, itemLocationText);
                    if (itemLocationText != null) {
                        itemLocationTextGet = itemLocationText.mValue;
                    }
            }
            // Runs for bit 3 and also computes the negation used for the icon's visibility and for
            // the combined session visibility.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (item != null) {
                        // read item.getLoading()
                        itemLoading = item.getLoading();
                    }
                    updateRegistration(3, itemLoading);
                    if (itemLoading != null) {
                        itemLoadingGet = itemLoading.mValue;
                    }


                    // read !item.getLoading()
                    notItemLoadingGet = !itemLoadingGet;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    ObservableField<String> itemCo2Text = null;
                    if (item != null) {
                        // read item.getCo2Text()
                        itemCo2Text = item.getCo2Text();
                    }
                    updateRegistration(4, itemCo2Text);
                    if (itemCo2Text != null) {
                        itemCo2TextGet = itemCo2Text.mValue;
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    ObservableInt itemVendorDrawable = null;
                    if (item != null) {
                        // read item.getVendorDrawable()
                        itemVendorDrawable = item.getVendorDrawable();
                    }
                    updateRegistration(5, itemVendorDrawable);
                    if (itemVendorDrawable != null) {
                        // A null item leaves the drawable id at 0, which is still passed to
                        // slideImageWithResource below.
                        itemVendorDrawableGet = itemVendorDrawable.mValue;
                    }
            }
            // 0x1c8 includes bit 3 as well as bit 6, because the combined visibility also depends
            // on loading.
            if ((dirtyFlags & 0x1c8L) != 0) {
                    ObservableBoolean itemHasSessions = null;
                    if (item != null) {
                        // read item.getHasSessions()
                        itemHasSessions = item.getHasSessions();
                    }
                    updateRegistration(6, itemHasSessions);
                    if (itemHasSessions != null) {
                        itemHasSessionsGet = itemHasSessions.mValue;
                    }
                // Records which branch the ternary takes: 0x400 when sessions exist, so loading
                // must be known, and 0x200 when the result is false whatever loading is.
                if((dirtyFlags & 0x1c8L) != 0) {
                    if(itemHasSessionsGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // the hasSessions branch needs item.getLoading() even when only hasSessions changed
        if ((dirtyFlags & 0x400L) != 0) {
                // If only bit 6 changed, the 0x188 block did not run and notItemLoadingGet would
                // still be false. For example, hasSessions true and loading false gives flags
                // 0x440, and loading is reread here so the result becomes true.
                if (item != null) {
                    itemLoading = item.getLoading();
                }
                updateRegistration(3, itemLoading);
                // Falls back to itemLoadingGet when the observable is null; that is false, so the
                // negation gives true.
                notItemLoadingGet = !((itemLoading != null) ? itemLoading.mValue : itemLoadingGet);
        }
        // When hasSessions is false the result is false without consulting loading, so the four
        // views below get false.
        if ((dirtyFlags & 0x1c8L) != 0) {
                // read item.getHasSessions() ? !item.getLoading() : false
                itemHasSessionsGetNotItemLoading = ((itemHasSessionsGet) ? (notItemLoadingGet) : (false));
        }
        // Skipped when only bit 6 changed, so the icon, textView and my_stations follow the
        // loading flag alone.
        if ((dirtyFlags & 0x188L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.imageIcon, notItemLoadingGet);
            ViewUtilsKt.setVisibleOrGone(this.textView, notItemLoadingGet);
            ViewUtilsKt.setVisibleOrGone(this.my_stations, notItemLoadingGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewAnimations.slideImageWithResource(this.imageIcon, itemVendorDrawableGet);
        }
        // status_text receives the location text, my_stations the duration, extra_text the CO2
        // text and payment_status_text the kWh text.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.status_text, itemLocationTextGet);
        }
        // Reruns whenever the loading, hasSessions, item or invalidate-all bits are set, so the
        // four views track both flags.
        if ((dirtyFlags & 0x1c8L) != 0) {
            ScanViewBindings.animateVisibility(this.status_text, itemHasSessionsGetNotItemLoading, null, null, null, null);
            ScanViewBindings.animateVisibility(this.price_text, itemHasSessionsGetNotItemLoading, null, null, null, null);
            ScanViewBindings.animateVisibility(this.extra_text, itemHasSessionsGetNotItemLoading, null, null, null, null);
            ScanViewBindings.animateVisibility(this.payment_status_text, itemHasSessionsGetNotItemLoading, null, null, null, null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.my_stations, itemDurationTextGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.extra_text, itemCo2TextGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.payment_status_text, itemKwhTextGet);
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces it with 0x100; executeBindings resets it to 0 on each pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.getKwhText()
        flag 1 (0x2L): item.getDurationText()
        flag 2 (0x4L): item.getLocationText()
        flag 3 (0x8L): item.getLoading()
        flag 4 (0x10L): item.getCo2Text()
        flag 5 (0x20L): item.getVendorDrawable()
        flag 6 (0x40L): item.getHasSessions()
        flag 7 (0x80L): item
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): item.getHasSessions() ? !item.getLoading() : false
        flag 10 (0x400L): item.getHasSessions() ? !item.getLoading() : false
    flag mapping end*/
}
