/*
 * Binds an InstallationItem to a list row of text views, images, a schedule area and two
 * alternative charging buttons, and redraws only the views whose inputs changed. Setting the item,
 * a change in any of ten observables on it, or invalidateAll each OR a bit into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the view groups whose mask matches. Bits 0x1 to 0x200 follow the case order in D, 0x400 is
 * the item itself and 0x800 a full refresh, and every view group's mask includes 0x400 and 0x800
 * besides its own bit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;
import app.station.ScanViewBindings;
import app.station.StatusColor;
import androidx.appcompat.content.res.AppCompatResources;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.common.view.IconTextButton;
import dk.ixvovo.bright.installations.model.InstallationItem;
import dk.ixvovo.bright.station.SpinnerButton;

public final class InstallationItemBinding2 extends InstallationItemBinding {

    /**
     * Views found by resource id instead of by a binding tag are placed at slots 13 and 14 of the
     * 15-slot array the constructor receives.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_barrier, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }

    /**
     * This is the set of pending-change bits. It starts with every bit set, and the constructor's
     * invalidateAll then replaces it with 0x800; every read and write of it happens inside a
     * synchronized (this) block.
     */
    public long mDirtyFlags = -1L;

    public InstallationItemBinding2(DataBindingComponent bc, View root) {
        // mapBindings walks the inflated hierarchy and fills 15 slots, putting tagged views at
        // their tag index and the two id-mapped views at 13 and 14, before the private constructor
        // casts them.
        this(bc, root, ViewDataBinding.mapBindings(bc, root, 15, null, sViewsWithIds));
    }

    private InstallationItemBinding2(DataBindingComponent bc, View root, Object[] views) {
        // Each cast assumes the view at that slot has that type, so a layout that puts a different
        // kind of view at one of these indexes throws ClassCastException here.
        super(bc, root, (IconTextButton) views[9], (FrameLayout) views[7], (SpinnerButton) views[8],
                (View) views[14], (TextView) views[3], (ConstraintLayout) views[10], (TextView) views[2],
                (ImageView) views[1], (TextView) views[4], (ImageView) views[11], (TextView) views[12],
                (ImageView) views[5], (TextView) views[6]);
        // Clearing the tags removes the markers mapBindings used to locate these views, so their
        // tags are free once binding starts.
        button.setTag(null);
        container.setTag(null);
        spinnerButton.setTag(null);
        titleView.setTag(null);
        rootLayout.setTag(null);
        subtitleView.setTag(null);
        iconView.setTag(null);
        priceView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        chevronView.setTag(null);
        statusView.setTag(null);
        badgeView.setTag(null);
        footerView.setTag(null);

        // Storing the binding on the root lets code that holds only the row view get this binding
        // back. invalidateAll then marks everything dirty, so the first executeBindings fills
        // every view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeItemChargingInProgress((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemChargingAwaiting((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItemShowFilledOutText((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItemShowScheduleButton((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeItemShowGreenButton((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeItemButtonColor((ObservableField) object, fieldId);
            case 6:
                return onChangeItemFlexButtonText((ObservableField) object, fieldId);
            case 7:
                return onChangeItemShowIconTextButton((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeItemChargingButtonText((ObservableField) object, fieldId);
            case 9:
                return onChangeItemChargingInfoText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    // field id 0 means that the whole observable changed
    private boolean onChangeItemChargingInProgress(ObservableBoolean itemChargingInProgress, int fieldId) {
        // Any other field id returns false and sets no bit. The same pattern repeats, each with
        // its own bit, in the nine handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemChargingAwaiting(ObservableBoolean itemChargingAwaiting, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemShowFilledOutText(ObservableBoolean itemShowFilledOutText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemShowScheduleButton(ObservableBoolean itemShowScheduleButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemShowGreenButton(ObservableBoolean itemShowGreenButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The four ObservableField handlers (button color, flex text, charging button text and info
     * text) use bits 0x20, 0x40, 0x100 and 0x200 in the same way as the boolean ones.
     */
    private boolean onChangeItemButtonColor(ObservableField itemButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemFlexButtonText(ObservableField itemFlexButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemShowIconTextButton(ObservableBoolean itemShowIconTextButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemChargingButtonText(ObservableField itemChargingButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemChargingInfoText(ObservableField itemChargingInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 36 is accepted. Any other id returns false and leaves the binding
        // unchanged, so the caller can tell this layout has no such variable.
        boolean variableSet;
        // 36 is the variable id of "item"
        if (36 == variableId) {
            setItem((InstallationItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(InstallationItem item) {
        // Bit 0x400 is in every view group's mask, so the next executeBindings refreshes every
        // view and re-registers all ten observables from the new item. notifyPropertyChanged(36)
        // reports the change to property listeners, and requestRebind schedules the pass.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are being set adds new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InstallationItem item = mItem;
        String itemChargingInfoText = null;
        ObservableBoolean itemChargingAwaiting = null;
        boolean boxNameNonNull;
        boolean itemChargingInProgressValue;
        boolean itemShowGreenButtonValue;
        boolean hideIconTextButton;
        Drawable scheduleDrawable;
        int iconRes;
        CharSequence itemFlexButtonText;
        String boxName;
        boolean flexTextNotEmpty;
        StatusColor buttonStyle;
        String itemChargingButtonText;
        boolean itemShowIconTextButtonValue;
        String streetName;
        boolean itemShowScheduleButtonValue;
        boolean itemChargingAwaitingValue;
        boolean itemShowFilledOutTextValue;
        // 0xfff covers the ten observable bits, the item bit and the full-refresh bit. When none
        // of them is set, the else branch supplies defaults and every view group below is skipped,
        // since each one tests some of these bits.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // Street name, box name, icon resource and the chevron drawable depend only on the
            // item, so they are reloaded only for the item or full-refresh bits. A null item gives
            // null, 0 and false.
            long itemDirtyFlags = dirtyFlags & 0xc00L;
            if (itemDirtyFlags != 0L) {
                boolean shouldSeeIOV2ChargingDetails;
                if (item != null) {
                    streetName = item.getStreetName();
                    shouldSeeIOV2ChargingDetails = item.getShouldSeeIOV2ChargingDetails();
                    iconRes = item.getIconRes();
                    boxName = item.getChargeBoxName();
                } else {
                    shouldSeeIOV2ChargingDetails = false;
                    iconRes = 0;
                    streetName = null;
                    boxName = null;
                }
                if (itemDirtyFlags != 0L) {
                    dirtyFlags |= shouldSeeIOV2ChargingDetails ? 8192L : 4096L;
                }
                // If shouldSeeIOV2ChargingDetails is true, chevronView gets ic_io_on; if it is
                // false, or the item is null, chevronView gets ic_flex_schedule.
                scheduleDrawable = AppCompatResources.getDrawable(chevronView.getContext(),
                        shouldSeeIOV2ChargingDetails ? R.drawable.ic_io_on : R.drawable.ic_flex_schedule);
                // A null box name hides subtitleView, but an empty one leaves it visible.
                boxNameNonNull = boxName != null;
            } else {
                boxNameNonNull = false;
                iconRes = 0;
                scheduleDrawable = null;
                streetName = null;
                boxName = null;
            }
            // 0xc03 includes the awaiting bit 0x2 as well as the in-progress bit 0x1, so a change
            // to either observable recomputes the in-progress value that the charging flag below
            // needs.
            long chargingInProgressFlags = dirtyFlags & 0xc03L;
            if (chargingInProgressFlags != 0L) {
                ObservableBoolean itemChargingInProgress;
                if (item != null) {
                    itemChargingInProgress = item.getChargingInProgress();
                } else {
                    itemChargingInProgress = null;
                }
                // Registering the item's observable under local id 0 keeps it wired to case 0 of
                // D. With a null item, the null argument drops the earlier registration, so the
                // old item's changes stop reaching this row.
                updateRegistration(0, itemChargingInProgress);
                if (itemChargingInProgress != null) {
                    itemChargingInProgressValue = itemChargingInProgress.b;
                } else {
                    itemChargingInProgressValue = false;
                }
                if (chargingInProgressFlags != 0L) {
                    if (itemChargingInProgressValue) {
                        // 0x8000 marks charging in progress and makes the step after this section
                        // read the awaiting state; 0x4000 is set in the other case.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                itemChargingInProgressValue = false;
            }
            // The awaiting value is read here for setSpinning, which runs on its own mask 0xc02.
            if ((dirtyFlags & 0xc02L) != 0L) {
                if (item != null) {
                    itemChargingAwaiting = item.getChargingAwaiting();
                } else {
                    itemChargingAwaiting = null;
                }
                updateRegistration(1, itemChargingAwaiting);
                if (itemChargingAwaiting != null) {
                    itemChargingAwaitingValue = itemChargingAwaiting.b;
                } else {
                    itemChargingAwaitingValue = false;
                }
            } else {
                itemChargingAwaiting = null;
                itemChargingAwaitingValue = false;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                ObservableBoolean itemShowFilledOutText;
                if (item != null) {
                    itemShowFilledOutText = item.getShowFilledOutText();
                } else {
                    itemShowFilledOutText = null;
                }
                updateRegistration(2, itemShowFilledOutText);
                if (itemShowFilledOutText != null) {
                    itemShowFilledOutTextValue = itemShowFilledOutText.b;
                } else {
                    itemShowFilledOutTextValue = false;
                }
            } else {
                itemShowFilledOutTextValue = false;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableBoolean itemShowScheduleButton;
                if (item != null) {
                    itemShowScheduleButton = item.getShowScheduleButton();
                } else {
                    itemShowScheduleButton = null;
                }
                updateRegistration(3, itemShowScheduleButton);
                if (itemShowScheduleButton != null) {
                    itemShowScheduleButtonValue = itemShowScheduleButton.b;
                } else {
                    itemShowScheduleButtonValue = false;
                }
            } else {
                itemShowScheduleButtonValue = false;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableBoolean itemShowGreenButton;
                if (item != null) {
                    itemShowGreenButton = item.getShowGreenButton();
                } else {
                    itemShowGreenButton = null;
                }
                updateRegistration(4, itemShowGreenButton);
                if (itemShowGreenButton != null) {
                    itemShowGreenButtonValue = itemShowGreenButton.b;
                } else {
                    itemShowGreenButtonValue = false;
                }
            } else {
                itemShowGreenButtonValue = false;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                ObservableField itemButtonColor;
                if (item != null) {
                    itemButtonColor = item.getButtonColor();
                } else {
                    itemButtonColor = null;
                }
                updateRegistration(5, itemButtonColor);
                if (itemButtonColor != null) {
                    // The cast assumes the field holds a StatusColor. A null field gives a null
                    // style, which is passed on to setButtonStyle.
                    buttonStyle = (StatusColor) itemButtonColor.b;
                } else {
                    buttonStyle = null;
                }
            } else {
                buttonStyle = null;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                ObservableField itemFlexButtonTextField;
                if (item != null) {
                    itemFlexButtonTextField = item.getFlexButtonText();
                } else {
                    itemFlexButtonTextField = null;
                }
                updateRegistration(6, itemFlexButtonTextField);
                if (itemFlexButtonTextField != null) {
                    itemFlexButtonText = (CharSequence) itemFlexButtonTextField.b;
                } else {
                    itemFlexButtonText = null;
                }
                // Null and empty text both count as empty, so statusView is shown only when the text
                // has at least one character.
                if ((itemFlexButtonText != null ? itemFlexButtonText.length() : 0) > 0) {
                    flexTextNotEmpty = true;
                } else {
                    flexTextNotEmpty = false;
                }
            } else {
                itemFlexButtonText = null;
                flexTextNotEmpty = false;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                ObservableBoolean itemShowIconTextButton;
                if (item != null) {
                    itemShowIconTextButton = item.getShowIconTextButton();
                } else {
                    itemShowIconTextButton = null;
                }
                updateRegistration(7, itemShowIconTextButton);
                if (itemShowIconTextButton != null) {
                    itemShowIconTextButtonValue = itemShowIconTextButton.b;
                } else {
                    itemShowIconTextButtonValue = false;
                }
                // The two charging buttons take opposite visibility. If showIconTextButton is
                // true, button is shown and spinnerButton hidden; if it is false or null, the
                // reverse.
                hideIconTextButton = !itemShowIconTextButtonValue;
            } else {
                itemShowIconTextButtonValue = false;
                hideIconTextButton = false;
            }
            // 0xd00 is the item and full-refresh bits plus 0x100, the charging button text bit.
            if ((dirtyFlags & 0xd00L) != 0L) {
                ObservableField itemChargingButtonTextField;
                if (item != null) {
                    itemChargingButtonTextField = item.getChargingButtonText();
                } else {
                    itemChargingButtonTextField = null;
                }
                updateRegistration(8, itemChargingButtonTextField);
                if (itemChargingButtonTextField != null) {
                    itemChargingButtonText = (String) itemChargingButtonTextField.b;
                } else {
                    itemChargingButtonText = null;
                }
            } else {
                itemChargingButtonText = null;
            }
            if ((dirtyFlags & 0xe00L) != 0L) {
                ObservableField itemChargingInfoTextField;
                if (item != null) {
                    itemChargingInfoTextField = item.getChargingInfoText();
                } else {
                    itemChargingInfoTextField = null;
                }
                updateRegistration(9, itemChargingInfoTextField);
                if (itemChargingInfoTextField != null) {
                    // If the field is null, itemChargingInfoText stays null and priceView
                    // receives null text.
                    itemChargingInfoText = (String) itemChargingInfoTextField.b;
                }
            }
        } else {
            // These are defaults only. None of them reaches a view, because every view group's
            // mask needs one of the bits known to be clear here.
            scheduleDrawable = null;
            boxName = null;
            itemChargingButtonText = null;
            streetName = null;
            buttonStyle = null;
            itemChargingInfoText = null;
            itemFlexButtonText = null;
            itemShowIconTextButtonValue = false;
            iconRes = 0;
            itemShowScheduleButtonValue = false;
            itemShowGreenButtonValue = false;
            hideIconTextButton = false;
            boxNameNonNull = false;
            itemChargingInProgressValue = false;
            itemChargingAwaitingValue = false;
            itemShowFilledOutTextValue = false;
            flexTextNotEmpty = false;
        }
        // charging only while in progress and not awaiting
        boolean charging;
        if ((dirtyFlags & 0x8000L) != 0L) {
            // The awaiting observable is read again because the block above runs only for mask
            // 0xc02. For example, if in-progress turns true while awaiting is already true, 0x8000
            // is set, this read returns true, and charging becomes false.
            ObservableBoolean awaiting = item != null ? item.getChargingAwaiting() : itemChargingAwaiting;
            updateRegistration(1, awaiting);
            if (awaiting != null) {
                itemChargingAwaitingValue = awaiting.b;
            }
            charging = !itemChargingAwaitingValue;
        } else {
            charging = false;
        }
        long chargingDirtyFlags = dirtyFlags & 0xc03L;
        // Charging is forced to false unless the in-progress group was recomputed in this pass and
        // its value is true.
        if (chargingDirtyFlags == 0L || !itemChargingInProgressValue) {
            charging = false;
        }
        if ((0xc80L & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisibleOrGone(button, itemShowIconTextButtonValue);
            ViewUtilsKt.setVisibleOrGone(spinnerButton, hideIconTextButton);
        }
        // Both buttons get the same charging text, so whichever of them is visible shows it.
        if ((0xd00L & dirtyFlags) != 0L) {
            IconTextButton button = this.button;
            button.setText(itemChargingButtonText);
            spinnerButton.setText(itemChargingButtonText);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(container, itemShowGreenButtonValue);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            spinnerButton.setButtonStyle(buttonStyle);
        }
        // This uses the same 0xc03 mask as the in-progress read, so an awaiting-only change also
        // updates charging. For example, with in progress true and awaiting turning true, the
        // dirty bits are 0x2 and charging goes from true to false.
        if (chargingDirtyFlags != 0L) {
            spinnerButton.setCharging(charging);
        }
        if ((0xc02L & dirtyFlags) != 0L) {
            // Spinning follows the awaiting value alone, whatever the in-progress state.
            spinnerButton.setSpinning(itemChargingAwaitingValue);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            // The item-level views are set together: the title from the street name, the subtitle
            // shown only for a non-null box name, the icon from the item's resource, and the
            // chevron drawable chosen above.
            TextViewBindingAdapter.setText(titleView, streetName);
            ViewUtilsKt.setVisibleOrGone(subtitleView, boxNameNonNull);
            TextViewBindingAdapter.setText(subtitleView, boxName);
            ScanViewBindings.setImageIfNonZero(iconView, iconRes);
            chevronView.setImageDrawable(scheduleDrawable);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            // rootLayout's visibility follows showScheduleButton and defaults to gone when that
            // observable is null.
            ViewUtilsKt.setVisibleOrGone(rootLayout, itemShowScheduleButtonValue);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            TextViewBindingAdapter.setText(priceView, itemChargingInfoText);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            // statusView is hidden for null or empty flex text, and its text is set either way.
            ViewUtilsKt.setVisibleOrGone(statusView, flexTextNotEmpty);
            TextViewBindingAdapter.setText(statusView, itemFlexButtonText);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            // badgeView and footerView share the showFilledOutText visibility.
            ViewUtilsKt.setVisibleOrGone(badgeView, itemShowFilledOutTextValue);
            ViewUtilsKt.setVisibleOrGone(footerView, itemShowFilledOutTextValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own bits count here; any set bit means executeBindings still has
        // work to do.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every view group's mask, so the next pass refreshes every view and
            // re-registers every observable. Assigning it replaces any pending bits, and no change
            // is lost, since the full refresh covers them all.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
