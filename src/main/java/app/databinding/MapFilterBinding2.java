/*
 * Binds a map filter screen to a MapFilterViewModel. Observable booleans and fields on the view
 * model check, enable and show ten switch rows, a country header row, and several labels and
 * containers declared in ChargeDetailsBinding. Change notifications arrive through D, which sends
 * each local field id to an onChange method that sets one bit in mDirtyFlags. setViewModel and
 * invalidateAll set the view-model bit and the constant bit. executeBindings takes and clears
 * those bits, re-reads only the fields whose masks match, writes the results to views, then
 * flushes every included row binding. Two click callbacks lead back into _internalCallbackOnClick,
 * which changes the view model's step or asks it to go back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import androidx.appcompat.content.res.AppCompatResources;
import app.mapfilter.MapFilterOption;
import app.mapfilter.MapFilterStep;
import app.mapfilter.MapFilterViewModel;
import app.mapfilter.TransitionState;
import app.mapfilter.ViewAnimator;
import dk.ixvovo.app.R;

/**
 * The unchecked suppression covers the casts in D from a plain Object to ObservableField<String>
 * and ObservableField<TransitionState>. Because of generic erasure, those casts cannot be checked
 * at runtime.
 */
@SuppressWarnings("unchecked")
public final class MapFilterBinding2 extends ChargeDetailsBinding implements ClickCallback.ClickHandler {

    /**
     * Describes which slots of the 27-entry bindings array hold included layouts. Slot 1 includes
     * four map_filter_item layouts in slots 18 to 21. Slot 4 includes three in slots 15 to 17.
     * Slot 9 includes two in slots 22 and 23. Slot 10 includes one in slot 24. Slot 13 includes
     * one map_filter_country_item in slot 25. The constructor casts exactly these slots to the
     * included binding types it hands to the superclass.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to their slot. The view with R.id.scroll_view lands
     * in slot 26, the last slot, which the constructor passes on as the NestedScrollView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 27 here matches the slot count given to mapBindings in the public constructor, so
        // slots 0 to 26 are the whole array.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.a(1,
                new int[]{18, 19, 20, 21},
                new int[]{R.layout.map_filter_item, R.layout.map_filter_item, R.layout.map_filter_item, R.layout.map_filter_item},
                new String[]{"map_filter_item", "map_filter_item", "map_filter_item", "map_filter_item"});
        sIncludes.a(4,
                new int[]{15, 16, 17},
                new int[]{R.layout.map_filter_item, R.layout.map_filter_item, R.layout.map_filter_item},
                new String[]{"map_filter_item", "map_filter_item", "map_filter_item"});
        sIncludes.a(9,
                new int[]{22, 23},
                new int[]{R.layout.map_filter_item, R.layout.map_filter_item},
                new String[]{"map_filter_item", "map_filter_item"});
        sIncludes.a(10,
                new int[]{24},
                new int[]{R.layout.map_filter_item},
                new String[]{"map_filter_item"});
        sIncludes.a(13,
                new int[]{25},
                new int[]{R.layout.map_filter_country_item},
                new String[]{"map_filter_country_item"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 26);
    }
    // bits 0-29: observed fields, bit 30: view model, bit 31: constant bindings, bits 32-37: branch results
    public long mDirtyFlags = -1L;
    /**
     * The integer given to each callback is matched by the case labels of
     * _internalCallbackOnClick. mCallback1 is attached to the header row's root and leads to case
     * 1. mCallback2 is attached to the icon view and leads to case 2.
     */
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback2;

    /**
     * mapBindings walks the inflated view tree into a 27-slot array, guided by sIncludes for
     * included layouts and sViewsWithIds for views found by id. The private constructor then
     * receives that array.
     */
    public MapFilterBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the view or included-binding type that ChargeDetailsBinding's constructor
     * expects, then clears layout tags and registers every included row binding as a child. It
     * tags the root view with this binding, creates both click callbacks, and calls invalidateAll,
     * so the first executeBindings applies the constant setup and reads every view-model field.
     */
    private MapFilterBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot indices must agree with sIncludes and sViewsWithIds. For example, slot 14 is the
        // only ImageView, slot 25 is the only StatValueBinding (the country item include), and
        // slot 26 is the scroll view. Renumbering the layout requires changing these indices
        // together.
        super(bindingComponent, view, (ImageView) bindings[14], (SettingsSwitchBinding) bindings[21],
                (LinearLayout) bindings[4], (TextView) bindings[5], (SettingsSwitchBinding) bindings[17],
                (SettingsSwitchBinding) bindings[16], (SettingsSwitchBinding) bindings[15],
                (SettingsSwitchBinding) bindings[22], (StatValueBinding) bindings[25], (View) bindings[8],
                (View) bindings[11], (View) bindings[6], (SettingsSwitchBinding) bindings[19],
                (SettingsSwitchBinding) bindings[20], (TextView) bindings[3], (TextView) bindings[2],
                (SettingsSwitchBinding) bindings[18], (SettingsSwitchBinding) bindings[23],
                (ConstraintLayout) bindings[1], (TextView) bindings[7], (SettingsSwitchBinding) bindings[24],
                (LinearLayoutCompat) bindings[10], (ConstraintLayout) bindings[13], (TextView) bindings[12],
                (NestedScrollView) bindings[26], (ConstraintLayout) bindings[9]);
        // The tags set in the layout let mapBindings locate views. Once the array is built they
        // are cleared on every plain view, including the root in slot 0.
        this.iconView.setTag(null);
        // Registers each included row binding as a child of this binding. Invalidation, pending
        // checks and flushing of the rows are still done by hand in invalidateAll,
        // hasPendingBindings and executeBindings.
        setContainedBinding(this.firstRow);
        this.listLayout.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.secondRow);
        setContainedBinding(this.thirdRow);
        setContainedBinding(this.fourthRow);
        setContainedBinding(this.fifthRow);
        setContainedBinding(this.headerRow);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        setContainedBinding(this.sixthRow);
        setContainedBinding(this.seventhRow);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.eighthRow);
        setContainedBinding(this.ninthRow);
        this.summaryLayout.setTag(null);
        this.summaryLabel.setTag(null);
        setContainedBinding(this.tenthRow);
        this.toolbarLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.footerLabel.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can later be
        // looked up from the view.
        view.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Replaces the initial -1 in mDirtyFlags with the constant bit and requests the first
        // rebind. Without this call, the static row setup, icons and click listeners would never
        // be applied.
        invalidateAll();
    }

    /**
     * Sets only bit 31, not every bit. Every view-model mask in executeBindings includes bit 31
     * (the 0xc0000000 part), so one full invalidation still re-reads each field. For example,
     * 0x80000000 & 0xc0000004 is non-zero, so cleverUnavailableSelected is read again. Each
     * included row binding is invalidated as well, then a rebind is requested.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000000L;
        }
        // The children are invalidated after the synchronized block ends, so no child binding's
        // monitor is taken while this binding's monitor is held.
        fourthRow.invalidateAll();
        thirdRow.invalidateAll();
        secondRow.invalidateAll();
        eighthRow.invalidateAll();
        sixthRow.invalidateAll();
        seventhRow.invalidateAll();
        firstRow.invalidateAll();
        fifthRow.invalidateAll();
        ninthRow.invalidateAll();
        tenthRow.invalidateAll();
        headerRow.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has any dirty bit, or when any included row binding reports
     * pending work. The checks stop at the first true, so for a freshly invalidated binding the
     * answer comes from mDirtyFlags alone and no child is asked.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (fourthRow.hasPendingBindings()) {
            return true;
        }
        if (thirdRow.hasPendingBindings()) {
            return true;
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (eighthRow.hasPendingBindings()) {
            return true;
        }
        if (sixthRow.hasPendingBindings()) {
            return true;
        }
        if (seventhRow.hasPendingBindings()) {
            return true;
        }
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        if (fifthRow.hasPendingBindings()) {
            return true;
        }
        if (ninthRow.hasPendingBindings()) {
            return true;
        }
        if (tenthRow.hasPendingBindings()) {
            return true;
        }
        if (headerRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 86, the same id setViewModel notifies. Any other id leaves state
     * untouched and returns false, so callers can tell the variable is not part of this layout.
     * Passing something other than a MapFilterViewModel under id 86 fails the cast with
     * ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean _googleValue = false;
        if (86 == variableId) {
            setViewModel((MapFilterViewModel) variable);
            _googleValue = true;
        }
        return _googleValue;
    }

    /**
     * Stores the view model and sets bit 30. Every view-model mask in executeBindings includes
     * 0x40000000, so a new view model makes every field be read and re-registered, moving each
     * listener slot onto the new model's observables. A null view model makes those reads give
     * false or null and registers nothing.
     */
    @Override
    public final void setViewModel(MapFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Receives change notifications keyed by the local field id used in updateRegistration, and
     * hands each id to one onChange method. Each method ORs in the bit 1 shifted left by that id;
     * for example, id 7 (selectedCountryText) sets 0x80. It returns true only when fieldId is 0,
     * the id for a change of the whole observable. Any other fieldId, or a local id outside 0 to
     * 29, returns false and leaves the flags as they were.
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlugFiltersVisible((ObservableBoolean) object, fieldId);
            case 1 :
                // Ids 1, 3, 5, 6, 10, 13, 14, 17, 24, 25 and 26 belong to included row bindings.
                // Their bits all fall outside the 0xf8fd9b95 mask, so a change to a row alone
                // never causes a view-model read in executeBindings.
                return onChangeFourthRow((SettingsSwitchBinding) object, fieldId);
            case 2 :
                return onChangeViewModelCleverUnavailableSelected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTenthRow((SettingsSwitchBinding) object, fieldId);
            case 4 :
                return onChangeViewModelNormalSpeedSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeThirdRow((SettingsSwitchBinding) object, fieldId);
            case 6 :
                return onChangeMainRow((SettingsSwitchBinding) object, fieldId);
            case 7 :
                return onChangeViewModelSelectedCountryText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelRoamingDisabled((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelRoamingSelected((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeSecondRow((SettingsSwitchBinding) object, fieldId);
            case 11 :
                return onChangeViewModelPlugCcsSelected((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelOutOfOrderSelected((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeHeaderRow((StatValueBinding) object, fieldId);
            case 14 :
                return onChangeSixthRow((SettingsSwitchBinding) object, fieldId);
            case 15 :
                return onChangeViewModelCountryFilterVisible((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelSubtitleText((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeNinthRow((SettingsSwitchBinding) object, fieldId);
            case 18 :
                return onChangeViewModelFastSpeedSelected((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelFiltersEnabled((ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeViewModelPlugChademoSelected((ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeViewModelCountryFilterState((ObservableField<TransitionState>) object, fieldId);
            case 22 :
                return onChangeViewModelCleverAvailableSelected((ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeViewModelStatusFiltersVisible((ObservableBoolean) object, fieldId);
            case 24 :
                return onChangeFifthRow((SettingsSwitchBinding) object, fieldId);
            case 25 :
                return onChangeSeventhRow((SettingsSwitchBinding) object, fieldId);
            case 26 :
                return onChangeEighthRow((SettingsSwitchBinding) object, fieldId);
            case 27 :
                return onChangeViewModelLightningSpeedSelected((ObservableBoolean) object, fieldId);
            case 28 :
                return onChangeViewModelStatusFilterState((ObservableField<TransitionState>) object, fieldId);
            case 29 :
                return onChangeViewModelPlugType2Selected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * This is the pattern every onChange method below repeats: take the lock, OR in the field's
     * bit, and report true. The bit position equals the local field id, so this first method, for
     * id 0, sets 0x1. That bit is part of 0xc0010001, which re-reads plugFiltersVisible.
     */
    private boolean onChangeViewModelPlugFiltersVisible(ObservableBoolean ViewModelPlugFiltersVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthRow(SettingsSwitchBinding FourthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCleverUnavailableSelected(ObservableBoolean ViewModelCleverUnavailableSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTenthRow(SettingsSwitchBinding TenthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNormalSpeedSelected(ObservableBoolean ViewModelNormalSpeedSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdRow(SettingsSwitchBinding ThirdRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 sets 0x40, which none of the masks in executeBindings tests. Its only visible effect is
     * that hasPendingBindings reports true until the next pass clears the flags.
     */
    private boolean onChangeMainRow(SettingsSwitchBinding MainRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 sets 0x80. The mask 0xc0000080 then re-reads selectedCountryText and passes it to
     * headerRow.setName.
     */
    private boolean onChangeViewModelSelectedCountryText(ObservableField<String> ViewModelSelectedCountryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 sets 0x100. That bit is part of both the roaming mask 0xc0000100 and the country mask
     * 0xc0008100, so it refreshes the tenth row, the footer text and the footer layout's
     * visibility.
     */
    private boolean onChangeViewModelRoamingDisabled(ObservableBoolean ViewModelRoamingDisabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoamingSelected(ObservableBoolean ViewModelRoamingSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondRow(SettingsSwitchBinding SecondRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlugCcsSelected(ObservableBoolean ViewModelPlugCcsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutOfOrderSelected(ObservableBoolean ViewModelOutOfOrderSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderRow(StatValueBinding HeaderRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthRow(SettingsSwitchBinding SixthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 sets 0x8000, part of 0xc0008100. A change to the country filter's visibility re-reads
     * that flag and recomputes whether the footer layout shows.
     */
    private boolean onChangeViewModelCountryFilterVisible(ObservableBoolean ViewModelCountryFilterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 sets 0x10000, part of subtitleDirty (0xc0010001). A subtitle text change therefore
     * re-reads plugFiltersVisible and rewrites labelOne.
     */
    private boolean onChangeViewModelSubtitleText(ObservableField<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNinthRow(SettingsSwitchBinding NinthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFastSpeedSelected(ObservableBoolean ViewModelFastSpeedSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 sets 0x80000. The mask 0xc0080000 then sets the toggle flag of eight rows and replays
     * the visibility animations of the titles, dividers and labels.
     */
    private boolean onChangeViewModelFiltersEnabled(ObservableBoolean ViewModelFiltersEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlugChademoSelected(ObservableBoolean ViewModelPlugChademoSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 sets 0x200000. The mask 0xc0200000 then passes the new TransitionState to
     * headerRow.setStats.
     */
    private boolean onChangeViewModelCountryFilterState(ObservableField<TransitionState> ViewModelCountryFilterState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCleverAvailableSelected(ObservableBoolean ViewModelCleverAvailableSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusFiltersVisible(ObservableBoolean ViewModelStatusFiltersVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthRow(SettingsSwitchBinding FifthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeventhRow(SettingsSwitchBinding SeventhRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEighthRow(SettingsSwitchBinding EighthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLightningSpeedSelected(ObservableBoolean ViewModelLightningSpeedSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28 sets 0x10000000. The mask 0xd0000000 then gives the same TransitionState to both the
     * fifth and ninth rows through setModel.
     */
    private boolean onChangeViewModelStatusFilterState(ObservableField<TransitionState> ViewModelStatusFilterState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29 sets 0x20000000, the highest field bit. Bits 30 and 31 are taken by the view model and
     * the constant setup, and bits 32 to 37 only exist in the local copy during executeBindings.
     */
    private boolean onChangeViewModelPlugType2Selected(ObservableBoolean ViewModelPlugType2Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a notification that arrives during the pass
     * sets fresh bits for the next pass instead of being lost. The pass runs in stages. It reads
     * each dirty view-model field into a local and records branch bits 32 to 37. It derives the
     * subtitle and the footer visibility. It writes to views only where a mask matched. Finally,
     * it flushes the included rows.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once, so the whole pass works against a single view model even if
        // setViewModel runs on another thread meanwhile.
        MapFilterViewModel ViewModel = mViewModel;
        boolean ViewModelPlugCcsSelected;
        boolean ViewModelOutOfOrderSelected;
        boolean ViewModelCountryFilterVisible;
        boolean ViewModelFiltersEnabled;
        boolean ViewModelPlugChademoSelected;
        boolean ViewModelCleverAvailableSelected;
        boolean ViewModelLightningSpeedSelected;
        String ViewModelSelectedCountryText;
        boolean ViewModelNormalSpeedSelected;
        boolean ViewModelCleverUnavailableSelected;
        boolean ViewModelPlugFiltersVisible;
        TransitionState ViewModelStatusFilterState;
        boolean ViewModelPlugType2Selected;
        boolean ViewModelFastSpeedSelected;
        TransitionState ViewModelCountryFilterState;
        ObservableBoolean ViewModelRoamingDisabledField;
        boolean ViewModelRoamingDisabled;
        boolean ViewModelStatusFiltersVisible;
        String roamingDescription;
        boolean roamingEnabled;
        boolean ViewModelRoamingSelected;

        // 0xf8fd9b95 combines every view-model field bit (0, 2, 4, 7, 8, 9, 11, 12, 15, 16, 18 to
        // 23, 27 to 29) with bits 30 and 31. When only row bits are dirty, the else branch gives
        // every local a neutral value and no observable is read or registered.
        if ((dirtyFlags & 0xf8fd9b95L) != 0L) {
            // Covers bits 0, 16, 30 and 31. The plug-filters flag is re-read when it changes, when
            // the subtitle text changes, on a new view model, or on full invalidation, because the
            // subtitle choice below depends on it.
            long plugFiltersDirty = dirtyFlags & 0xc0010001L;
            if (plugFiltersDirty != 0L) {
                // read viewModel.plugFiltersVisible
                ObservableBoolean field = ViewModel != null ? ViewModel.plugFiltersVisible : null;
                // Listens on this observable under local id 0, so its later changes reach case 0
                // of D. When the view model is null, null is passed and the slot holds no
                // observable.
                updateRegistration(0, field);
                ViewModelPlugFiltersVisible = field != null ? field.get() : false;
                // Records which branch was taken: bit 35 when plug filters are visible, bit 34
                // when hidden. Bit 34 later decides whether subtitleText is read. For example,
                // with plug filters hidden, dirtyFlags gains 0x400000000.
                if (plugFiltersDirty != 0L) {
                    if (ViewModelPlugFiltersVisible) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                ViewModelPlugFiltersVisible = false;
            }

            if ((dirtyFlags & 0xc0000004L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.cleverUnavailableSelected : null;
                updateRegistration(2, field);
                ViewModelCleverUnavailableSelected = field != null ? field.get() : false;
            } else {
                ViewModelCleverUnavailableSelected = false;
            }

            if ((dirtyFlags & 0xc0000010L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.normalSpeedSelected : null;
                updateRegistration(4, field);
                ViewModelNormalSpeedSelected = field != null ? field.get() : false;
            } else {
                ViewModelNormalSpeedSelected = false;
            }

            if ((dirtyFlags & 0xc0000080L) != 0L) {
                ObservableField<String> field = ViewModel != null ? ViewModel.selectedCountryText : null;
                updateRegistration(7, field);
                ViewModelSelectedCountryText = field != null ? field.get() : null;
            } else {
                ViewModelSelectedCountryText = null;
            }

            // Covers bits 8, 30 and 31. The roaming-disabled flag feeds three outputs: the tenth
            // row's enabled state, the footer text, and (through roamingEnabled) the footer
            // layout's visibility.
            long roamingDisabledDirty = dirtyFlags & 0xc0000100L;
            if (roamingDisabledDirty != 0L) {
                // read viewModel.roamingDisabled
                ViewModelRoamingDisabledField = ViewModel != null ? ViewModel.roamingDisabled : null;
                updateRegistration(8, ViewModelRoamingDisabledField);
                ViewModelRoamingDisabled = ViewModelRoamingDisabledField != null ? ViewModelRoamingDisabledField.get() : false;
                if (roamingDisabledDirty != 0L) {
                    // Bit 37 marks the roaming filter as disabled and bit 36 as enabled. These
                    // bits live only in the local dirtyFlags copy.
                    dirtyFlags |= ViewModelRoamingDisabled ? 0x2000000000L : 0x1000000000L;
                }
                roamingEnabled = !ViewModelRoamingDisabled;
                // The footer text is loaded from resources through footerLabel's Resources. A
                // disabled roaming filter picks roaming_filter_disabled_info; otherwise
                // roaming_filter_settings_description_label is used.
                roamingDescription = footerLabel.getResources()
                        .getString(ViewModelRoamingDisabled ? R.string.roaming_filter_disabled_info
                        : R.string.roaming_filter_settings_description_label);
            } else {
                ViewModelRoamingDisabled = false;
                roamingDescription = null;
                roamingEnabled = false;
                ViewModelRoamingDisabledField = null;
            }

            if ((dirtyFlags & 0xc0000200L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.roamingSelected : null;
                updateRegistration(9, field);
                ViewModelRoamingSelected = field != null ? field.get() : false;
            } else {
                ViewModelRoamingSelected = false;
            }

            if ((dirtyFlags & 0xc0000800L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.plugCcsSelected : null;
                updateRegistration(11, field);
                ViewModelPlugCcsSelected = field != null ? field.get() : false;
            } else {
                ViewModelPlugCcsSelected = false;
            }

            if ((dirtyFlags & 0xc0001000L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.outOfOrderSelected : null;
                updateRegistration(12, field);
                ViewModelOutOfOrderSelected = field != null ? field.get() : false;
            } else {
                ViewModelOutOfOrderSelected = false;
            }

            // The mask 0xc0008100 includes bit 8 as well as bit 15. A change to either roaming or
            // country visibility therefore recomputes the footer visibility, which combines both
            // flags.
            long countryFilterVisibleDirty = dirtyFlags & 0xc0008100L;
            if (countryFilterVisibleDirty != 0L) {
                // read viewModel.countryFilterVisible
                ObservableBoolean field = ViewModel != null ? ViewModel.countryFilterVisible : null;
                updateRegistration(15, field);
                ViewModelCountryFilterVisible = field != null ? field.get() : false;
                if (countryFilterVisibleDirty != 0L) {
                    if (ViewModelCountryFilterVisible) {
                        // Bit 33 records a visible country filter and bit 32 a hidden one. Only
                        // bit 33 is tested later, where it re-reads the roaming flag.
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                ViewModelCountryFilterVisible = false;
            }

            if ((dirtyFlags & 0xc0040000L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.fastSpeedSelected : null;
                updateRegistration(18, field);
                ViewModelFastSpeedSelected = field != null ? field.get() : false;
            } else {
                ViewModelFastSpeedSelected = false;
            }

            if ((dirtyFlags & 0xc0080000L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.filtersEnabled : null;
                updateRegistration(19, field);
                ViewModelFiltersEnabled = field != null ? field.get() : false;
            } else {
                ViewModelFiltersEnabled = false;
            }

            if ((dirtyFlags & 0xc0100000L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.plugChademoSelected : null;
                updateRegistration(20, field);
                ViewModelPlugChademoSelected = field != null ? field.get() : false;
            } else {
                ViewModelPlugChademoSelected = false;
            }

            if ((dirtyFlags & 0xc0200000L) != 0L) {
                ObservableField<TransitionState> field = ViewModel != null ? ViewModel.countryFilterState : null;
                updateRegistration(21, field);
                ViewModelCountryFilterState = field != null ? field.get() : null;
            } else {
                ViewModelCountryFilterState = null;
            }

            if ((dirtyFlags & 0xc0400000L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.cleverAvailableSelected : null;
                updateRegistration(22, field);
                ViewModelCleverAvailableSelected = field != null ? field.get() : false;
            } else {
                ViewModelCleverAvailableSelected = false;
            }

            if ((dirtyFlags & 0xc0800000L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.statusFiltersVisible : null;
                updateRegistration(23, field);
                ViewModelStatusFiltersVisible = field != null ? field.get() : false;
            } else {
                ViewModelStatusFiltersVisible = false;
            }

            if ((dirtyFlags & 0xc8000000L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.lightningSpeedSelected : null;
                updateRegistration(27, field);
                ViewModelLightningSpeedSelected = field != null ? field.get() : false;
            } else {
                ViewModelLightningSpeedSelected = false;
            }

            // The masks 0xd0000000 here and 0xe0000000 below are bit 28 and bit 29, each joined
            // with bits 30 and 31, following the same pattern as the other field reads.
            if ((dirtyFlags & 0xd0000000L) != 0L) {
                ObservableField<TransitionState> field = ViewModel != null ? ViewModel.statusFilterState : null;
                updateRegistration(28, field);
                ViewModelStatusFilterState = field != null ? field.get() : null;
            } else {
                ViewModelStatusFilterState = null;
            }

            if ((dirtyFlags & 0xe0000000L) != 0L) {
                ObservableBoolean field = ViewModel != null ? ViewModel.plugType2Selected : null;
                updateRegistration(29, field);
                ViewModelPlugType2Selected = field != null ? field.get() : false;
            } else {
                ViewModelPlugType2Selected = false;
            }
        } else {
            ViewModelPlugType2Selected = false;
            ViewModelStatusFiltersVisible = false;
            ViewModelStatusFilterState = null;
            ViewModelCountryFilterState = null;
            ViewModelFastSpeedSelected = false;
            ViewModelCleverUnavailableSelected = false;
            ViewModelRoamingDisabled = false;
            roamingDescription = null;
            ViewModelSelectedCountryText = null;
            roamingEnabled = false;
            ViewModelRoamingSelected = false;
            ViewModelPlugFiltersVisible = false;
            ViewModelNormalSpeedSelected = false;
            ViewModelRoamingDisabledField = null;
            ViewModelPlugCcsSelected = false;
            ViewModelOutOfOrderSelected = false;
            ViewModelCountryFilterVisible = false;
            ViewModelFiltersEnabled = false;
            ViewModelPlugChademoSelected = false;
            ViewModelCleverAvailableSelected = false;
            ViewModelLightningSpeedSelected = false;
        }
        // Runs only when the country filter is visible. If bit 15 changed without bit 8, the
        // roaming block above was skipped and roamingEnabled is still false, so the roaming flag
        // is read here instead. For example, if the country filter becomes visible while
        // roamingDisabled is false, roamingEnabled turns true and the footer layout is shown.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (ViewModel != null) {
                ViewModelRoamingDisabledField = ViewModel.roamingDisabled;
            }
            updateRegistration(8, ViewModelRoamingDisabledField);
            if (ViewModelRoamingDisabledField != null) {
                ViewModelRoamingDisabled = ViewModelRoamingDisabledField.get();
            }
            // The roaming branch bits are refreshed here only when the roaming mask itself is
            // dirty, so they match the ones set in the roaming block.
            if ((dirtyFlags & 0xc0000100L) != 0L) {
                dirtyFlags |= !ViewModelRoamingDisabled ? 0x1000000000L : 0x2000000000L;
            }
            roamingEnabled = !ViewModelRoamingDisabled;
        }
        String subtitle;
        // subtitleText is read only when plug filters are hidden (bit 34). When they are visible,
        // the fixed string below replaces it, and the subtitle observable is neither read nor
        // re-registered in that state.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            // read viewModel.subtitleText
            ObservableField<String> field = ViewModel != null ? ViewModel.subtitleText : null;
            updateRegistration(16, field);
            subtitle = field != null ? field.get() : null;
        } else {
            subtitle = null;
        }
        long countryFilterDirty = dirtyFlags & 0xc0008100L;
        boolean countryFilterShown;
        if (countryFilterDirty != 0L) {
            // The footer layout shows only when the country filter is visible and roaming is
            // enabled. For example, a visible country filter with roamingDisabled true gives
            // false, and so does a hidden country filter.
            countryFilterShown = ViewModelCountryFilterVisible ? roamingEnabled : false;
        } else {
            countryFilterShown = false;
        }
        long subtitleDirty = dirtyFlags & 0xc0010001L;
        // subtitleDirty uses the same mask as plugFiltersDirty. With plug filters visible, the
        // subtitle becomes R.string.map_filter_subtitle. With them hidden, it keeps the value read
        // from subtitleText, which may be null.
        if (subtitleDirty != 0L) {
            if (ViewModelPlugFiltersVisible) {
                subtitle = labelOne.getResources().getString(R.string.map_filter_subtitle);
            }
        } else {
            subtitle = null;
        }
        // Bit 31 comes from invalidateAll. This block of click listeners, icons, titles, badges
        // and MapFilterOption values therefore runs after construction and after every full
        // invalidation, but not on ordinary field or view-model changes.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            // A click on the icon view leads to case 2 (handleBack). The header row root's
            // listener, set below, leads to case 1 (the roaming step).
            this.iconView.setOnClickListener(mCallback2);

                this.firstRow.setVisible(Boolean.TRUE);
                this.firstRow.setEnabledFlag(Boolean.FALSE);
                this.firstRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_charge_point_available_40));
                this.firstRow.setIconRes(9);
                this.firstRow.setTextRes(14);
                this.firstRow.setBadgeFlag(Boolean.TRUE);
                this.firstRow.setTitle(getRoot().getResources().getString(R.string.clever_charging_points_filter_title));
                // Each row is given the MapFilterOption it stands for. The option pairs with the
                // view-model flag that sets the row's checked state further down; for example,
                // CLEVER_AVAILABLE pairs with cleverAvailableSelected on firstRow.
                this.firstRow.setStatusModel(MapFilterOption.CLEVER_AVAILABLE);
                this.secondRow.setVisible(Boolean.TRUE);
                this.secondRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_plug_type_ccs_40));
                this.secondRow.setIconRes(4);
                this.secondRow.setTextRes(14);
                this.secondRow.setEnabledFlag(Boolean.TRUE);
                this.secondRow.setStatusModel(MapFilterOption.PLUG_CCS);
                this.secondRow.setTitle(getRoot().getResources().getString(R.string.plug_ccs));
                this.thirdRow.setVisible(Boolean.TRUE);
                this.thirdRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_plug_type_chademo_40));
                this.thirdRow.setIconRes(3);
                this.thirdRow.setTextRes(14);
                this.thirdRow.setEnabledFlag(Boolean.TRUE);
                this.thirdRow.setStatusModel(MapFilterOption.PLUG_CHADEMO);
                this.thirdRow.setTitle(getRoot().getResources().getString(R.string.plug_chademo));
                this.fourthRow.setVisible(Boolean.TRUE);
                this.fourthRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_plug_type_2_40));
                this.fourthRow.setIconRes(2);
                this.fourthRow.setTextRes(14);
                this.fourthRow.setEnabledFlag(Boolean.TRUE);
                this.fourthRow.setStatusModel(MapFilterOption.PLUG_TYPE2);
                this.fourthRow.setTitle(getRoot().getResources().getString(R.string.plug_type2));
                this.fifthRow.setVisible(Boolean.TRUE);
                this.fifthRow.setEnabledFlag(Boolean.TRUE);
                this.fifthRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_charge_point_unavailable_40));
                this.fifthRow.setIconRes(10);
                this.fifthRow.setTextRes(14);
                this.fifthRow.setTitle(getRoot().getResources().getString(R.string.unavailable_plugs));
                this.fifthRow.setStatusModel(MapFilterOption.CLEVER_UNAVAILABLE);
            this.headerRow.getRoot().setOnClickListener(mCallback1);
                this.headerRow.setCount(14);
                this.headerRow.setTotal(14);
                this.headerRow.setDescription(getRoot().getResources().getString(R.string.roaming_filter_settings_denmark));
                this.sixthRow.setVisible(Boolean.TRUE);
                this.sixthRow.setEnabledFlag(Boolean.TRUE);
                this.sixthRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_flex_schedule));
                this.sixthRow.setIconRes(7);
                this.sixthRow.setTextRes(14);
                this.sixthRow.setTitle(getRoot().getResources().getString(R.string.fast_charging_filter_label));
                this.sixthRow.setSubtitle(getRoot().getResources().getString(R.string.fast_charging_filter_value));
                this.sixthRow.setStatusModel(MapFilterOption.FAST_SPEED);
                this.seventhRow.setVisible(Boolean.TRUE);
                this.seventhRow.setEnabledFlag(Boolean.TRUE);
                this.seventhRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_flex_schedule));
                this.seventhRow.setIconRes(8);
                this.seventhRow.setTextRes(14);
                this.seventhRow.setTitle(getRoot().getResources().getString(R.string.lightning_charging_filter_label));
                this.seventhRow.setSubtitle(getRoot().getResources().getString(R.string.lightning_charging_filter_value));
                this.seventhRow.setStatusModel(MapFilterOption.LIGHTNING_SPEED);
                this.eighthRow.setVisible(Boolean.TRUE);
                this.eighthRow.setEnabledFlag(Boolean.TRUE);
                this.eighthRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_flex_schedule));
                this.eighthRow.setIconRes(6);
                this.eighthRow.setTextRes(14);
                this.eighthRow.setTitle(getRoot().getResources().getString(R.string.regular_charging_filter_label));
                this.eighthRow.setSubtitle(getRoot().getResources().getString(R.string.regular_charging_filter_value));
                this.eighthRow.setStatusModel(MapFilterOption.NORMAL_SPEED);
                this.ninthRow.setVisible(Boolean.TRUE);
                this.ninthRow.setEnabledFlag(Boolean.TRUE);
                this.ninthRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_charge_point_out_of_service_40));
                this.ninthRow.setIconRes(11);
                this.ninthRow.setTextRes(14);
                this.ninthRow.setTitle(getRoot().getResources().getString(R.string.chargepoint_out_of_order));
                this.ninthRow.setStatusModel(MapFilterOption.CLEVER_OUT_OF_ORDER);
                this.tenthRow.setVisible(Boolean.TRUE);
                this.tenthRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_charge_point_roaming_40));
                this.tenthRow.setIconRes(12);
                this.tenthRow.setTextRes(14);
                this.tenthRow.setBadgeFlag(Boolean.TRUE);
                this.tenthRow.setTitle(getRoot().getResources().getString(R.string.roaming_filter_settings_header_label));
                this.tenthRow.setStatusModel(MapFilterOption.ROAMING);
        }
        // filtersEnabled (bit 19, with bits 30 and 31) sets the toggle flag on eight rows and
        // animates the visibility of the title, the dividers and the labels. fifthRow and ninthRow
        // get no toggle flag here; their state comes from setModel with the status filter state.
        if ((dirtyFlags & 0xc0080000L) != 0L) {
                this.firstRow.setToggleFlag(ViewModelFiltersEnabled);
                ViewAnimator.animateVisibility(this.titleView, null, ViewModelFiltersEnabled, 1, 14);
                this.secondRow.setToggleFlag(ViewModelFiltersEnabled);
                this.thirdRow.setToggleFlag(ViewModelFiltersEnabled);
                this.fourthRow.setToggleFlag(ViewModelFiltersEnabled);
                ViewAnimator.animateVisibility(this.firstDivider, null, ViewModelFiltersEnabled, 9, 14);
                ViewAnimator.animateVisibility(this.secondDivider, null, ViewModelFiltersEnabled, 12, 14);
                ViewAnimator.animateVisibility(this.thirdDivider, null, ViewModelFiltersEnabled, 5, 14);
                this.sixthRow.setToggleFlag(ViewModelFiltersEnabled);
                this.seventhRow.setToggleFlag(ViewModelFiltersEnabled);
                ViewAnimator.animateVisibility(this.labelOne, null, ViewModelFiltersEnabled, 1, 14);
                ViewAnimator.animateVisibility(this.labelTwo, null, ViewModelFiltersEnabled, 1, 14);
                this.eighthRow.setToggleFlag(ViewModelFiltersEnabled);
                ViewAnimator.animateVisibility(this.summaryLabel, null, ViewModelFiltersEnabled, 5, 14);
                this.tenthRow.setToggleFlag(ViewModelFiltersEnabled);
                ViewAnimator.animateVisibility(this.footerLabel, null, ViewModelFiltersEnabled, 13, 14);
        }
        if ((dirtyFlags & 0xc0400000L) != 0L) {
                this.firstRow.setChecked(ViewModelCleverAvailableSelected);
        }
        // On a new view model or a full invalidation, every row receives the view model itself for
        // its own bindings. headerRow takes it through setDetails instead of setDetail.
        if ((dirtyFlags & 0xc0000000L) != 0L) {
                this.firstRow.setDetail(ViewModel);
                this.secondRow.setDetail(ViewModel);
                this.thirdRow.setDetail(ViewModel);
                this.fourthRow.setDetail(ViewModel);
                this.fifthRow.setDetail(ViewModel);
                this.headerRow.setDetails(ViewModel);
                this.sixthRow.setDetail(ViewModel);
                this.seventhRow.setDetail(ViewModel);
                this.eighthRow.setDetail(ViewModel);
                this.ninthRow.setDetail(ViewModel);
                this.tenthRow.setDetail(ViewModel);
        }
        if ((dirtyFlags & 0xc0000001L) != 0L) {
                // listLayout's visibility follows plugFiltersVisible, using the same flag that
                // chose the subtitle above.
                ViewUtilsKt.setVisibleOrGone(this.listLayout, ViewModelPlugFiltersVisible);
        }
        if ((dirtyFlags & 0xc0000800L) != 0L) {
                this.secondRow.setChecked(ViewModelPlugCcsSelected);
        }
        if ((dirtyFlags & 0xc0100000L) != 0L) {
                this.thirdRow.setChecked(ViewModelPlugChademoSelected);
        }
        if ((dirtyFlags & 0xe0000000L) != 0L) {
                this.fourthRow.setChecked(ViewModelPlugType2Selected);
        }
        if ((dirtyFlags & 0xd0000000L) != 0L) {
                // Both status rows share statusFilterState, so one change updates the unavailable
                // row and the out-of-order row together.
                this.fifthRow.setModel(ViewModelStatusFilterState);
                this.ninthRow.setModel(ViewModelStatusFilterState);
        }
        if ((dirtyFlags & 0xc0000004L) != 0L) {
                this.fifthRow.setChecked(ViewModelCleverUnavailableSelected);
        }
        if ((dirtyFlags & 0xc0200000L) != 0L) {
                this.headerRow.setStats(ViewModelCountryFilterState);
        }
        if ((dirtyFlags & 0xc0000080L) != 0L) {
                // The country name comes from selectedCountryText. If the view model is null, the
                // name is set to null.
                this.headerRow.setName(ViewModelSelectedCountryText);
        }
        if ((dirtyFlags & 0xc0040000L) != 0L) {
                this.sixthRow.setChecked(ViewModelFastSpeedSelected);
        }
        if ((dirtyFlags & 0xc8000000L) != 0L) {
                this.seventhRow.setChecked(ViewModelLightningSpeedSelected);
        }
        // Tests the same subtitleDirty value computed earlier, so labelOne is written exactly in
        // the passes where the subtitle was derived.
        if (subtitleDirty != 0L) {
                TextViewBindingAdapter.setText(this.labelOne, subtitle);
        }
        if ((dirtyFlags & 0xc0000010L) != 0L) {
                this.eighthRow.setChecked(ViewModelNormalSpeedSelected);
        }
        if ((dirtyFlags & 0xc0001000L) != 0L) {
                this.ninthRow.setChecked(ViewModelOutOfOrderSelected);
        }
        if ((dirtyFlags & 0xc0000200L) != 0L) {
                this.tenthRow.setChecked(ViewModelRoamingSelected);
        }
        if ((dirtyFlags & 0xc0000100L) != 0L) {
                // The roaming row's enabled state and the footer text both come from the same read
                // of roamingDisabled. A disabled roaming filter disables the row and shows the
                // disabled-info text.
                this.tenthRow.setEnabledFlag(roamingEnabled);
                TextViewBindingAdapter.setText(this.footerLabel, roamingDescription);
        }
        if (countryFilterDirty != 0L) {
                // The footer layout uses countryFilterShown, which is true only for a visible
                // country filter with roaming enabled.
                ViewUtilsKt.setVisibleOrGone(this.footerLayout, countryFilterShown);
        }
        if ((dirtyFlags & 0xc0800000L) != 0L) {
                // rootLayout's visibility follows statusFiltersVisible.
                ViewUtilsKt.setVisibleOrGone(this.rootLayout, ViewModelStatusFiltersVisible);
        }
        // Runs each included row's pending bindings after this pass has pushed values into it, so
        // the values set above are applied by the rows in this same pass.
        executeBindingsOn(fourthRow);
        executeBindingsOn(thirdRow);
        executeBindingsOn(secondRow);
        executeBindingsOn(eighthRow);
        executeBindingsOn(sixthRow);
        executeBindingsOn(seventhRow);
        executeBindingsOn(firstRow);
        executeBindingsOn(fifthRow);
        executeBindingsOn(ninthRow);
        executeBindingsOn(tenthRow);
        executeBindingsOn(headerRow);
    }

    /**
     * Click dispatch for the two callbacks. Source 1 sets the view model's currentStep to
     * MapFilterStep.ROAMING_DENMARK, and source 2 calls handleBack. With no view model set, a
     * click does nothing, and any other source id falls through the switch.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                // viewModel
                MapFilterViewModel ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.currentStep.setValue(MapFilterStep.ROAMING_DENMARK);
                }
                break;
            }
            case 2: {
                // viewModel
                MapFilterViewModel ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.handleBack();
                }
                break;
            }
        }
    }
}
