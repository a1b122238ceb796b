/*
 * Binds a layout of one button, four icons and three labels to a MapViewModel. setItemModel and
 * the observable callbacks in D set bits in mDirtyFlags, and executeBindings takes and clears
 * those bits and updates only the views whose masks match. Seven observable fields of the model
 * own bits 0x1 to 0x40, a new model sets 0x80 and invalidateAll sets 0x100. Clicks on the action
 * button, first icon and fourth icon reach the model's navigator through three ClickCallback
 * objects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.map.ui.MapViewModel;
import app.core2.ViewUtilsKt;

public final class LocationServicesBinding extends ItemGridBinding implements ClickCallback.ClickHandler {

    /**
     * Slots 9 to 11 hold views that have ids but no binding expressions; the constructor casts
     * only slots 0 to 8.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.header, 9);
        sViewsWithIds.put(dk.ixvovo.app.R.id.enable_location_title, 10);
        sViewsWithIds.put(dk.ixvovo.app.R.id.location_services_description, 11);
    }
    /**
     * Starts at -1 until the constructor's invalidateAll replaces it with 0x100; bits 0x1 to 0x40
     * track the seven model fields.
     */
    public long mDirtyFlags = -1L;
    /**
     * A callback's id, not its field name, selects the click case: mCallback6 has id 1 and goes on
     * the fourth icon, mCallback5 has id 2 and goes on the first icon, and mCallback4 has id 3 and
     * goes on the action button.
     */
    public final ClickCallback mCallback6;
    public final ClickCallback mCallback4;
    public final ClickCallback mCallback5;

    public LocationServicesBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 slots hold the root at 0, eight bound views at 1 to 8 and the id-only views at 9
        // to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LocationServicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[8]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            );
        // Tags used to locate the bound views are cleared once each view is held in a field; the
        // root is then tagged with this binding.
        this.actionButton.setTag(null);
        this.firstIcon.setTag(null);
        this.firstLabel.setTag(null);
        this.secondIcon.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdIcon.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthIcon.setTag(null);
        ConstraintLayout oldroot = (ConstraintLayout) bindings[0];
        oldroot.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        mCallback6 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 3);
        mCallback5 = new ClickCallback(this, 2);
        // Runs after the three callbacks are created, since the first executeBindings attaches
        // them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask tested in executeBindings, so this bit alone forces
                // a full pass that also attaches the click listeners.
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
        // Variable id 86 is taken as the item model; any other id is ignored and returns false.
        if (86 == variableId) {
            setItemModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItemModel(MapViewModel ItemModel) {
        // Bit 0x80 is in every value mask, so a new model re-reads all seven fields. With a null
        // model, the texts become null, the visibility flag false and each image resource 0.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // changed starts true and is cleared only when fieldId is not 0, so each known slot
        // returns whether it marked a bit. Slots follow the registration calls in executeBindings:
        // 0 title, 1 titleColor, 2 iconRes, 3 footer, 4 visibilityFlag, 5 subtitleColor, 6
        // subtitle; any other slot returns false.
        boolean changed = true;
        switch (localFieldId) {
            case 0 : {
                ObservableField itemModelTitle = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1 : {
                ObservableField itemModelTitleColor = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2 : {
                ObservableField itemModelIconRes = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3 : {
                ObservableField itemModelFooter = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4 : {
                ObservableBoolean itemModelVisibilityFlag = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5 : {
                ObservableField itemModelSubtitleColor = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6 : {
                ObservableField itemModelSubtitle = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a field change that arrives during
            // this pass sets a new bit for a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> itemModelTitle = null;
        ObservableField<java.lang.String> itemModelSubtitle = null;
        MapViewModel itemModel = this.mItemModel;
        java.lang.String itemModelTitleGet = null;
        java.lang.String itemModelFooterGet = null;
        ObservableField<java.lang.Integer> itemModelIconRes = null;
        ObservableField<java.lang.Integer> itemModelTitleColor = null;
        int itemModelIconResGet = 0;
        ObservableField<java.lang.String> itemModelFooter = null;
        ObservableBoolean itemModelVisibilityFlag = null;
        int itemModelSubtitleColorGet = 0;
        int itemModelTitleColorGet = 0;
        java.lang.String itemModelSubtitleGet = null;
        ObservableField<java.lang.Integer> itemModelSubtitleColor = null;
        boolean itemModelVisibilityFlagGet = false;

        // Each block below reads one field straight from the model, renews its registration slot
        // and unwraps the value, but only when that field's bit, 0x80 or 0x100 is set. A skipped
        // block's default is never written, because the view updates test the same masks.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.title
                        itemModelTitle = itemModel.title;
                    }
                    // With no model, slot 0 is registered with null, so a field of an earlier
                    // model stops marking this binding dirty.
                    updateRegistration(0, itemModelTitle);


                    if (itemModelTitle != null) {
                        // read itemModel.title.get()
                        itemModelTitleGet = itemModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.titleColor
                        itemModelTitleColor = itemModel.titleColor;
                    }
                    updateRegistration(1, itemModelTitleColor);


                    // safeUnbox gives 0 for a missing field or a null Integer, so fourthIcon then
                    // receives resource 0.
                    itemModelTitleColorGet = ViewDataBinding.safeUnbox(itemModelTitleColor != null ? itemModelTitleColor.get() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.iconRes
                        itemModelIconRes = itemModel.iconRes;
                    }
                    updateRegistration(2, itemModelIconRes);


                    // Same unboxing as titleColor: no model or a null value gives 0.
                    itemModelIconResGet = ViewDataBinding.safeUnbox(itemModelIconRes != null ? itemModelIconRes.get() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.footer
                        itemModelFooter = itemModel.footer;
                    }
                    updateRegistration(3, itemModelFooter);


                    if (itemModelFooter != null) {
                        // read itemModel.footer.get()
                        itemModelFooterGet = itemModelFooter.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.visibilityFlag
                        itemModelVisibilityFlag = itemModel.visibilityFlag;
                    }
                    updateRegistration(4, itemModelVisibilityFlag);


                    if (itemModelVisibilityFlag != null) {
                        // read itemModel.visibilityFlag.get()
                        itemModelVisibilityFlagGet = itemModelVisibilityFlag.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.subtitleColor
                        itemModelSubtitleColor = itemModel.subtitleColor;
                    }
                    updateRegistration(5, itemModelSubtitleColor);


                    itemModelSubtitleColorGet = ViewDataBinding.safeUnbox(itemModelSubtitleColor != null ? itemModelSubtitleColor.get() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.subtitle
                        itemModelSubtitle = itemModel.subtitle;
                    }
                    updateRegistration(6, itemModelSubtitle);


                    if (itemModelSubtitle != null) {
                        // read itemModel.subtitle.get()
                        itemModelSubtitleGet = itemModelSubtitle.get();
                    }
            }
        }
        // Only invalidateAll sets 0x100, so the three click listeners are attached on the first
        // pass and after full invalidates, not on field changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.actionButton.setOnClickListener(mCallback4);
            this.firstIcon.setOnClickListener(mCallback5);
            this.fourthIcon.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The title becomes the action button's text; Button is a TextView, so the text
            // adapter applies.
            TextViewBindingAdapter.setText(this.actionButton, itemModelTitleGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.firstLabel, itemModelSubtitleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            ViewUtilsKt.setImageResourceSafe(this.secondIcon, itemModelIconResGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // One flag shows or hides three views at once. The footer text for secondLabel below
            // is written under its own mask, so it stays current even while hidden.
            ViewUtilsKt.setVisibleOrGone(this.secondLabel, itemModelVisibilityFlagGet);
            ViewUtilsKt.setVisibleOrGone(this.thirdIcon, itemModelVisibilityFlagGet);
            ViewUtilsKt.setVisibleOrGone(this.thirdLabel, itemModelVisibilityFlagGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.secondLabel, itemModelFooterGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // thirdIcon's image resource comes from the subtitleColor field, and fourthIcon's
            // below comes from titleColor, each unboxed to 0 when absent.
            ViewUtilsKt.setImageResourceSafe(this.thirdIcon, itemModelSubtitleColorGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            ViewUtilsKt.setImageResourceSafe(this.fourthIcon, itemModelTitleColorGet);
        }
    }

    // 1: fourth icon, 2: cancel icon, 3: action button
    @Override
    public final void _internalCallbackOnCallbackClick(int sourceId) {
        MapViewModel itemModel = null;



        // Cases 1 and 2 both call close on the navigator; case 3 calls close when isMapReady
        // returns true and onBack otherwise. A null model or null navigator makes any click do
        // nothing.
        switch(sourceId) {
            case 1: {
                boolean itemModelJavaLangObjectNull = false;


                itemModel = this.mItemModel;

                itemModelJavaLangObjectNull = (itemModel) != (null);
                if (itemModelJavaLangObjectNull) {
                    MapViewModel.MapNavigator listener = itemModel.getNavigator();
                    if (listener != null) {
                        listener.close();
                    }
                }
                break;
            }
            case 2: {
                boolean itemModelJavaLangObjectNull = false;


                itemModel = this.mItemModel;

                itemModelJavaLangObjectNull = (itemModel) != (null);
                if (itemModelJavaLangObjectNull) {
                    MapViewModel.MapNavigator listener = itemModel.getNavigator();
                    if (listener != null) {
                        listener.close();
                    }
                }
                break;
            }
            case 3: {
                boolean itemModelJavaLangObjectNull = false;


                itemModel = this.mItemModel;

                itemModelJavaLangObjectNull = (itemModel) != (null);
                if (itemModelJavaLangObjectNull) {
                    // isMapReady is checked at click time, so a tap before it returns true goes to
                    // onBack instead of close.
                    if (itemModel.isMapReady()) {
                        MapViewModel.MapNavigator listener = itemModel.getNavigator();
                        if (listener != null) {
                            listener.close();
                        }
                    } else {
                        MapViewModel.MapNavigator listener = itemModel.getNavigator();
                        if (listener != null) {
                            listener.onBack();
                        }
                    }
                }
                break;
            }
        }
    }
}
