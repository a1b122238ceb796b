/*
 * Binds a map point-of-interest card to a MapViewModel2 item. The item's observable fields fill
 * texts, an image and a switch, and they also drive the visibility of several views and a bottom
 * padding. The same item is handed to five included bindings. setItem and D set bits in
 * dirtyFlags, and executeBindings takes and clears them, re-reads and re-registers only the fields
 * whose bits are set, and applies view updates guarded by matching masks. It finishes by running
 * the included bindings. A two-way listener writes the switch state back into the item, and
 * invalidateAll, the lifecycle owner and pending checks are passed on to every included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core2.ViewUtilsKt;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.core.firebase.model.LocalizedText;

import java.util.List;

import app.map.ui.MapBindingsKt;
import app.map.ui.MapViewModel2;

public final class MapInfoCardBinding extends SettingsDetailBinding {
    /**
     * Twenty-five binding slots, with slot 2 hosting the included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(25);
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    // writes the switch state back into the item
    public InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch after it changes; a missing item or field drops the value. Setting
            // the ObservableBoolean reaches D as field 6, which sets bit 0x40, so the next pass
            // sets the switch from the model again.
            final boolean isChecked = MapInfoCardBinding.this.toggleSwitch.isChecked();
            MapViewModel2 item = MapInfoCardBinding.this.mItem;
            if (item != null) {
                ObservableBoolean isCheckedinBounds = item.onPropertyChangedCallback;
                if (isCheckedinBounds != null) {
                    isCheckedinBounds.set(isChecked);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x4000 follow local field ids 0 to 14 as set in D, 0x8000 marks the item and
     * 0x10000 a full rebind. It starts at all ones until the constructor's invalidateAll replaces
     * it.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout constraintContainer;

    static {
        final String[] layoutMapInfoCardDistanceCellIdsMapInfoCardPlugInfoCellIdsMapInfoCardPlugListIdsMapInfoCardDestinationCellIdsMapPoiListIds = {"map_info_card_distance_cell", "map_info_card_plug_info_cell", "map_info_card_plug_list", "map_info_card_destination_cell", "map_poi_list"};
        // The index 2 and slots 15 to 19 match the constructor. It reads bindings[2] as the
        // container and bindings[15] to bindings[19] as the included bindings, in the same order
        // as the five layouts and their tag names.
        MapInfoCardBinding.INCLUDES.a(2, new int[]{15, 16, 17, 18, 19},
            new int[]{R.layout.map_info_card_distance_cell, R.layout.map_info_card_plug_info_cell, R.layout.map_info_card_plug_list,
            R.layout.map_info_card_destination_cell, R.layout.map_poi_list}, layoutMapInfoCardDistanceCellIdsMapInfoCardPlugInfoCellIdsMapInfoCardPlugListIdsMapInfoCardDestinationCellIdsMapPoiListIds);
        // Views known only by id take the last five slots, 20 to 24.
        VIEW_ID_MAP.put(R.id.subtext_barrier, 20);
        VIEW_ID_MAP.put(R.id.description_bottom_padding, 21);
        VIEW_ID_MAP.put(R.id.top_gradient, 22);
        VIEW_ID_MAP.put(R.id.charge_button_space_gradient, 23);
        VIEW_ID_MAP.put(R.id.charge_button_space, 24);
    }

    public MapInfoCardBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 25, MapInfoCardBinding.INCLUDES, MapInfoCardBinding.VIEW_ID_MAP));
    }

    private MapInfoCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast depends on the slot numbers fixed in the static block and on the layout tags,
        // so changing the layout without these indices breaks the casts.
        super(component, root, (ImageView) bindings[6]
                , (ListBinding3) bindings[19], (SwitchCompat) bindings[9], (SingleLabelBinding) bindings[18], (TextView) bindings[3], (TextView) bindings[4], (ItemHeaderBinding) bindings[15], (TextView) bindings[8], (SummaryPanelBinding) bindings[17]
                        , (ImageTextBinding) bindings[16], (Group) bindings[5], (NestedScrollView) bindings[1], (ImageView) bindings[13], (TextView) bindings[14], (TextView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (TextView) bindings[7]);
        final View chargeButtonSpace = (View) bindings[24];
        final View chargeButtonSpaceGradient = (View) bindings[23];
        final View descriptionBottomPadding = (View) bindings[21];
        final Barrier subtextBarrier = (Barrier) bindings[20];
        final View topGradient = (View) bindings[22];
        // Tags used to locate views are cleared once the views are mapped.
        this.iconView.setTag((Object) null);
        final ViewDataBinding poiList = (ViewDataBinding) this.listLayout;
        if (poiList != null) {
            poiList.k = this;
        }
        this.toggleSwitch.setTag((Object) null);
        final ViewDataBinding destinationCell = (ViewDataBinding) this.labelLayout;
        if (destinationCell != null) {
            destinationCell.k = this;
        }
        this.firstText.setTag((Object) null);
        this.secondText.setTag((Object) null);
        final ViewDataBinding distanceCell = (ViewDataBinding) this.headerLayout;
        if (distanceCell != null) {
            distanceCell.k = this;
        }
        this.thirdText.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.constraintContainer = (ConstraintLayout) bindings[2];
        this.constraintContainer.setTag((Object) null);
        final ViewDataBinding plugList = (ViewDataBinding) this.summaryLayout;
        if (plugList != null) {
            plugList.k = this;
        }
        final ViewDataBinding plugInfoCell = (ViewDataBinding) this.imageTextLayout;
        if (plugInfoCell != null) {
            plugInfoCell.k = this;
        }
        this.contentGroup.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.badgeImage.setTag((Object) null);
        this.noteText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        this.arrowImage.setTag((Object) null);
        this.footerText.setTag((Object) null);
        this.actionText.setTag((Object) null);
        // Registering on the root lets the binding be found from its view. invalidateAll then
        // schedules the first full bind for this card and its included bindings.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        // Receives a local field id and a property id; only property id 0 counts as a change. A
        // change sets the bit 1 shifted by the local id; for example, id 5 sets 0x20 and id 14
        // sets 0x4000. An unknown local id returns false.
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                // Ids 1, 3, 8, 9 and 11 belong to the included bindings. Their bits 0x2, 0x8,
                // 0x100, 0x200 and 0x800 are in none of the masks in executeBindings, so they only
                // keep hasPendingBindings true until the next pass clears them.
                ListBinding3 binding = (ListBinding3) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                ImageTextBinding binding = (ImageTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                // Field 6 is the switch state, the same ObservableBoolean that switchListener
                // writes.
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                ItemHeaderBinding binding = (ItemHeaderBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                SummaryPanelBinding binding = (SummaryPanelBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 11: {
                SingleLabelBinding binding = (SingleLabelBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x800L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 12: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 13: {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 14: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycle_owner) {
        // Passes the same owner to all five included bindings so they follow the card's lifecycle.
        super.setLifecycleOwner(lifecycle_owner);
        ((ViewDataBinding) this.headerLayout).setLifecycleOwner(lifecycle_owner);
        ((ViewDataBinding) this.imageTextLayout).setLifecycleOwner(lifecycle_owner);
        ((ViewDataBinding) this.summaryLayout).setLifecycleOwner(lifecycle_owner);
        ((ViewDataBinding) this.labelLayout).setLifecycleOwner(lifecycle_owner);
        ((ViewDataBinding) this.listLayout).setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 86 is accepted; any other id returns false, and a value of the wrong
        // type fails on the cast.
        if (86 != variableId) {
            return false;
        }
        this.setItem((MapViewModel2) variable);
        return true;
    }

    @Override
    public final void setItem(final MapViewModel2 Item) {
        // The item bit 0x8000 is in every field mask. A new item therefore re-reads and
        // re-registers every field and is pushed to the included bindings.
        this.mItem = Item;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        this.notifyPropertyChanged(86);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MapViewModel2 item = this.mItem;
        // Stays true and is used only when service info is visible.
        boolean defaultNoticeVisible = true;
        String poiName;
        String favoriteLabel;
        LocalizedText localizedText;
        String poiImageUrl;
        List evseIcons;
        float bottomPadding;
        boolean serviceInfoVisible;
        String serviceInfoText;
        boolean switchChecked;
        boolean contentVisible;
        boolean warningTextEmpty;
        ObservableField serviceWarningField;
        boolean hoursVisible;
        String serviceWarningText;
        boolean warningVisible;
        // 0x8000 marks a new item, 0x10000 a full rebind; the lower bits follow the observed fields
        if ((0x1F4F5L & dirtyFlags) != 0L) {
            // Each block registers its field at the same local id that D handles, so observation
            // follows the current item's field. A null item registers null and leaves the value
            // null or false.
            if ((dirtyFlags & 0x18001L) != 0L) {
                ObservableField observable;
                if (item != null) {
                    observable = item.favoriteLabel;
                } else {
                    observable = null;
                }
                this.updateRegistration(0, observable);
                if (observable != null) {
                    favoriteLabel = (String) observable.b;
                } else {
                    favoriteLabel = null;
                }
            } else {
                favoriteLabel = null;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                ObservableField observable;
                if (item != null) {
                    observable = item.poiImageUrl;
                } else {
                    observable = null;
                }
                this.updateRegistration(2, observable);
                if (observable != null) {
                    poiImageUrl = (String) observable.b;
                } else {
                    poiImageUrl = null;
                }
            } else {
                poiImageUrl = null;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                ObservableField observable;
                if (item != null) {
                    observable = item.roamingPlugGroups;
                } else {
                    observable = null;
                }
                this.updateRegistration(4, observable);
                if (observable != null) {
                    evseIcons = (List) observable.b;
                } else {
                    evseIcons = null;
                }
            } else {
                evseIcons = null;
            }
            long roamingFlags = dirtyFlags & 0x18020L;
            if (roamingFlags != 0L) {
                ObservableField animate;
                if (item != null) {
                    animate = item.isRoamingPoi;
                } else {
                    animate = null;
                }
                this.updateRegistration(5, animate);
                // A null field or a null value unboxes to false, which counts as not roaming.
                final boolean q = ViewDataBinding.safeUnbox(animate != null ? (Boolean) animate.b : null);
                if (roamingFlags != 0L) {
                    dirtyFlags |= q ? 1048576L : 524288L;
                }
                boolean notRoaming = !q;
                // A roaming point gets the unitx7 dimension as scroll view bottom padding and
                // hides the content group. Otherwise the padding is 0 and the group is shown.
                bottomPadding = q ? this.scrollView.getResources().getDimension(R.dimen.unitx7) : 0.0f;
                contentVisible = ViewDataBinding.safeUnbox(notRoaming);
            } else {
                contentVisible = false;
                bottomPadding = 0.0f;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                ObservableBoolean observableBoolean;
                if (item != null) {
                    observableBoolean = item.onPropertyChangedCallback;
                } else {
                    observableBoolean = null;
                }
                this.updateRegistration(6, observableBoolean);
                if (observableBoolean != null) {
                    switchChecked = observableBoolean.b;
                } else {
                    switchChecked = false;
                }
            } else {
                switchChecked = false;
            }
            long serviceInfoFlags = dirtyFlags & 0x18480L;
            if (serviceInfoFlags != 0L) {
                ObservableField observable4;
                if (item != null) {
                    observable4 = item.serviceInfoText;
                } else {
                    observable4 = null;
                }
                this.updateRegistration(7, observable4);
                if (observable4 != null) {
                    serviceInfoText = (String) observable4.b;
                } else {
                    serviceInfoText = null;
                }
                // A null text counts as visible and only an empty string hides it, so null gives
                // true and an empty string gives false. The result sets 0x40000 or 0x20000, which
                // the notice logic below reads.
                serviceInfoVisible = !(serviceInfoText != null ? serviceInfoText.isEmpty() : false);
                if (serviceInfoFlags != 0L) {
                    if (serviceInfoVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                serviceInfoText = null;
                serviceInfoVisible = false;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                if (item != null) {
                    serviceWarningField = item.serviceWarningText;
                } else {
                    serviceWarningField = null;
                }
                this.updateRegistration(10, serviceWarningField);
                if (serviceWarningField != null) {
                    serviceWarningText = (String) serviceWarningField.b;
                } else {
                    serviceWarningText = null;
                }
                // The warning follows the same rule: null shows and empty hides.
                if (serviceWarningText != null) {
                    warningTextEmpty = serviceWarningText.isEmpty();
                } else {
                    warningTextEmpty = false;
                }
                warningVisible = !warningTextEmpty;
            } else {
                serviceWarningText = null;
                warningTextEmpty = false;
                serviceWarningField = null;
                warningVisible = false;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                ObservableField observable;
                if (item != null) {
                    observable = item.poiDirections;
                } else {
                    observable = null;
                }
                this.updateRegistration(12, observable);
                if (observable != null) {
                    localizedText = (LocalizedText) observable.b;
                } else {
                    localizedText = null;
                }
            } else {
                localizedText = null;
            }
            if ((dirtyFlags & 0x1A000L) != 0L) {
                ObservableBoolean observableBoolean2;
                if (item != null) {
                    observableBoolean2 = item.openingHoursVisible;
                } else {
                    observableBoolean2 = null;
                }
                this.updateRegistration(13, observableBoolean2);
                if (observableBoolean2 != null) {
                    hoursVisible = observableBoolean2.b;
                } else {
                    hoursVisible = false;
                }
            } else {
                hoursVisible = false;
            }
            if ((dirtyFlags & 0x1C000L) != 0L) {
                ObservableField observable;
                if (item != null) {
                    observable = item.poiName;
                } else {
                    observable = null;
                }
                this.updateRegistration(14, observable);
                if (observable != null) {
                    poiName = (String) observable.b;
                } else {
                    poiName = null;
                }
            } else {
                poiName = null;
            }
        } else {
            // With none of the mask's bits set, every value keeps a neutral default, and every
            // guarded update below is skipped.
            poiName = null;
            hoursVisible = false;
            localizedText = null;
            favoriteLabel = null;
            contentVisible = false;
            switchChecked = false;
            serviceInfoText = null;
            serviceInfoVisible = false;
            bottomPadding = 0.0f;
            warningTextEmpty = false;
            evseIcons = null;
            poiImageUrl = null;
            serviceWarningText = null;
            serviceWarningField = null;
            warningVisible = false;
        }
        // without service info the roaming notice depends on the warning text
        if ((dirtyFlags & 0x20000L) != 0L) {
            // Runs only when service info is hidden, and re-reads the warning field even if the
            // warning's own bit was clear, so the notice follows it. When the text is null, the
            // earlier warningTextEmpty result is reused.
            if (item != null) {
                serviceWarningField = item.serviceWarningText;
            }
            this.updateRegistration(10, serviceWarningField);
            if (serviceWarningField != null) {
                serviceWarningText = (String) serviceWarningField.b;
            }
            warningVisible = !(serviceWarningText != null ? serviceWarningText.isEmpty() : warningTextEmpty);
        }
        long noticeFlags = dirtyFlags & 0x18480L;
        boolean noticeVisible;
        if (noticeFlags != 0L) {
            // The hint shows whenever service info is visible, and otherwise only when the warning
            // is. For example, an empty service info with a non-empty warning shows it.
            noticeVisible = !serviceInfoVisible ? warningVisible : defaultNoticeVisible;
        } else {
            noticeVisible = false;
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            // Each view update runs only when one of its inputs changed: its field bit, the item
            // bit or the full-rebind bit.
            MapBindingsKt.loadPoiImage(this.iconView, poiImageUrl);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            this.listLayout.setItems(evseIcons);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, switchChecked);
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            // The switch listener and the status bar padding are set only on a full rebind, not
            // for each new item.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, this.switchListener);
            ViewUtilsKt.applyStatusBarPadding((View) this.constraintContainer, false);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            // The same item goes to the four included bindings that take one, while the list
            // binding gets only the plug groups.
            this.labelLayout.setItem(item);
            this.headerLayout.setItem(item);
            this.summaryLayout.setSummaryModel(item);
            this.imageTextLayout.setViewModel(item);
        }
        if ((dirtyFlags & 0x1C000L) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, poiName);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            MapBindingsKt.setLocalizedText(this.secondText, localizedText);
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdText, favoriteLabel);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            ViewUtilsKt.setVisibleOrGone((View) this.contentGroup, contentVisible);
            // Only the bottom padding changes, and the other three sides are read back and kept.
            // The float dimension is truncated to an int.
            this.scrollView.setPadding(this.scrollView.getPaddingLeft(), this.scrollView.getPaddingTop(), this.scrollView.getPaddingRight(), (int) bottomPadding);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            // Badge and note share the service-info visibility, using a mask without the warning
            // bit.
            ViewUtilsKt.setVisibleOrGone(this.badgeImage, serviceInfoVisible);
            ViewUtilsKt.setVisibleOrGone(this.noteText, serviceInfoVisible);
            TextViewBindingAdapter.setText(this.noteText, serviceInfoText);
        }
        if (noticeFlags != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.hintText, noticeVisible);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.arrowImage, warningVisible);
            ViewUtilsKt.setVisibleOrGone(this.footerText, warningVisible);
            TextViewBindingAdapter.setText(this.footerText, serviceWarningText);
        }
        if ((dirtyFlags & 0x1A000L) != 0L) {
            // Uses setVisibleOrInvisible, unlike the setVisibleOrGone calls used for the other
            // views.
            ViewUtilsKt.setVisibleOrInvisible(this.actionText, hoursVisible);
        }
        // Included bindings run after this card has passed them the item, so they bind the new
        // values in this same pass.
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.imageTextLayout);
        executeBindingsOn(this.summaryLayout);
        executeBindingsOn(this.labelLayout);
        executeBindingsOn(this.listLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own flags under the lock, then asks the included bindings one by one; the
        // first one with work pending makes the answer true.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (((ViewDataBinding) this.headerLayout).hasPendingBindings()) {
            return true;
        }
        if (((ViewDataBinding) this.imageTextLayout).hasPendingBindings()) {
            return true;
        }
        if (((ViewDataBinding) this.summaryLayout).hasPendingBindings()) {
            return true;
        }
        if (((ViewDataBinding) this.labelLayout).hasPendingBindings()) {
            return true;
        }
        if (((ViewDataBinding) this.listLayout).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns only the full-rebind bit 0x10000. Every field and view mask in
            // executeBindings includes it except the derived 0x20000 bit.
            this.dirtyFlags = 65536L;
        }
        this.headerLayout.invalidateAll();
        this.imageTextLayout.invalidateAll();
        this.summaryLayout.invalidateAll();
        this.labelLayout.invalidateAll();
        this.listLayout.invalidateAll();
        this.requestRebind();
    }
}
