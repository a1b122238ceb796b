/*
 * Binds the map overlay layout to a MapViewModel2 (mMeterState) and a ChargingViewModel
 * (mMapState). The static tables and the constructor turn an 85-slot array into typed views, nine
 * nested bindings and fifteen numbered ClickCallback objects. Shared state lives in the long
 * mDirtyFlags. D, the two setters and x() set bits in it. i() takes the bits and clears them under
 * the object's lock, re-reads only the view-model fields whose bits are set, writes them to the
 * views and then runs the nested bindings. Clicks return through handleClick, which mostly turns
 * the callback number into a MapState on the view model's action, and the toggle switch writes
 * back through clusterSwitchListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import app.station.ScanViewBindings;
import callback.ClickCallback;
import app.charging2.ChargingViewModel;
import app.analytics.AnalyticsTracker;
import app.analytics.UserSettings;
import app.core2.ViewUtilsKt;
import app.map.ui.MapState;
import app.map.ui.MapBindingsKt;
import app.map.ui.MapViewModel2;
import app.map.ui.ShowSemiPublicPoiContinuation;
import app.sharesheet.ShareSheetViewModel;
import app.core2.ViewUtilsKt;
import dk.ixvovo.bright.common.view.ClickableMotionLayout;
import dk.ixvovo.bright.core.firebase.model.LocalizedText;
import dk.ixvovo.bright.map.SemiPublicCircle;

import java.util.List;

/**
 * Each of the fifteen ClickCallback fields is constructed with this and a number from 1 to 15, and
 * handleClick switches on those same numbers. Adding a clickable view therefore means picking an
 * unused number for the callback and adding a matching case.
 */
public final class MapOverlayBinding extends MapBinding implements ClickCallback.ClickHandler {

    /**
     * Sized 85, the same slot count the public constructor passes to ViewDataBinding.C, so slots 0
     * to 84 exist. The static block passes it the slot lists 45 and 47 to 53, and 46, along with
     * the included layout names and ids.
     */
    public static final ViewDataBinding.g_2 sNewIncludes = new ViewDataBinding.g_2(85);
    /**
     * Maps view resource ids to slot 44 and slots 54 to 84, above the slots whose views get bound
     * values. Slot 54, fragment_map_view, is the one the private constructor casts, to the
     * MapView.
     */
    public static final SparseIntArray sViewsWithIds;

    // Two-way binding: pushes the switch state back into the view model
    public androidx.databinding.InverseBindingListener clusterSwitchListener = new androidx.databinding.InverseBindingListener() {
        // Closes the two-way loop on toggleSwitch. i() copies onPropertyChangedCallback (local id
        // 24) into the switch's checked state. This listener, attached in the bit-44 pass of i(),
        // hands the switch's new state back to that same field through j. With no view model
        // bound, or with that field null, the change is dropped and nothing is stored.
        @Override
        public final void onChange() {
            boolean checked = toggleSwitch.isChecked();
            MapViewModel2 viewModel = mMeterState;
            if (viewModel != null) {
                androidx.databinding.l_2 clusterChecked = viewModel.onPropertyChangedCallback;
                if (clusterChecked != null) {
                    clusterChecked.j(checked);
                }
            }
        }
    };
    /**
     * Bit layout: bits 0 to 41 are the observed view-model fields set by D, bit 42 is set by
     * setMapState, bit 43 by setMeterState and bit 44 by x(). i() adds bits 45 to 50 only to its
     * local copy. It starts at -1L, every bit set, until the constructor's closing x() call
     * replaces it with bit 44 alone. Reads and writes happen while synchronized on this.
     */
    public long mDirtyFlags = -1L;
    /**
     * Held by this class rather than passed to MapBinding; i() shows chargeSpacer when not roaming
     * and roamingSpacer when roaming.
     */
    public final View chargeSpacer;
    public final View roamingSpacer;
    /**
     * The number in each callback is what handleClick switches on, and i() decides which view the
     * callback ends up on, whatever its name suggests. closeCallback (14) goes on navigateButton,
     * dismisses the semi-public info and then unselects the marker. chargeCallback (11) goes on
     * closeButton.
     */
    public final ClickCallback closeCallback;
    public final ClickCallback profileCallback;
    public final ClickCallback searchIconCallback;
    public final ClickCallback semiPublicChargeCallback;
    public final ClickCallback enableLocationCallback;
    public final ClickCallback profileIconCallback;
    public final ClickCallback showHideCallback;
    public final ClickCallback settingsCallback;
    public final ClickCallback searchCallback;
    public final ClickCallback shareCallback;
    public final ClickCallback myLocationCallback;
    public final ClickCallback roamingDetailsCallback;
    public final ClickCallback chargeCallback;
    public final ClickCallback quickChargeCallback;
    public final ClickCallback semiPublicCallback;

    static {
        // includedLayouts and layoutIds are filled in the same order, so index i of one names the
        // layout whose resource id sits at index i of the other. Reordering one array without the
        // other would pair names with the wrong ids.
        String[] includedLayouts = new String[8];
        includedLayouts[0] = "charging_snackbar";
        includedLayouts[1] = "map_info_card_distance_cell";
        includedLayouts[2] = "map_info_card_plug_info_cell";
        includedLayouts[3] = "map_info_card_plug_list";
        includedLayouts[4] = "map_info_card_destination_cell";
        includedLayouts[5] = "map_poi_list";
        includedLayouts[6] = "map_overlay_scrollcontent";
        includedLayouts[7] = "map_share_sheet_layout";
        int[] layoutIds = new int[8];
        layoutIds[0] = dk.ixvovo.app.R.layout.charging_snackbar;
        layoutIds[1] = dk.ixvovo.app.R.layout.map_info_card_distance_cell;
        layoutIds[2] = dk.ixvovo.app.R.layout.map_info_card_plug_info_cell;
        layoutIds[3] = dk.ixvovo.app.R.layout.map_info_card_plug_list;
        layoutIds[4] = dk.ixvovo.app.R.layout.map_info_card_destination_cell;
        layoutIds[5] = dk.ixvovo.app.R.layout.map_poi_list;
        layoutIds[6] = dk.ixvovo.app.R.layout.map_overlay_scrollcontent;
        layoutIds[7] = dk.ixvovo.app.R.layout.map_share_sheet_layout;
        // The slot numbers given here, 45 and 47 to 53, are the same indices that the private
        // constructor casts to LottieLoadingBinding, ItemHeaderBinding, ListBinding3 and the other
        // nested binding types.
        sNewIncludes.a(
            0, new int[]{45, 47, 48, 49, 50, 51, 52, 53},
            layoutIds, includedLayouts);
        String[] poiListLayouts = new String[1];
        poiListLayouts[0] = "map_poi_list";
        // map_poi_list appears twice, at slot 51 in the group above and at slot 46 here. The
        // constructor passes them as two separate ListBinding3 values.
        sNewIncludes.a(
            16, new int[]{46},
            new int[]{dk.ixvovo.app.R.layout.map_poi_list}, poiListLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.include, 44);
        sViewsWithIds.put(dk.ixvovo.app.R.id.fragment_map_view, 54);
        sViewsWithIds.put(dk.ixvovo.app.R.id.map_top_helper_gradient, 55);
        sViewsWithIds.put(dk.ixvovo.app.R.id.topGradientArea, 56);
        sViewsWithIds.put(dk.ixvovo.app.R.id.help_top, 57);
        sViewsWithIds.put(dk.ixvovo.app.R.id.gradientArea, 58);
        sViewsWithIds.put(dk.ixvovo.app.R.id.map_bottom_helper_gradient, 59);
        sViewsWithIds.put(dk.ixvovo.app.R.id.snack_helper, 60);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_view_background, 61);
        sViewsWithIds.put(dk.ixvovo.app.R.id.profile_button_layout, 62);
        sViewsWithIds.put(dk.ixvovo.app.R.id.emobility_profile_icon, 63);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_charger_btn_helper, 64);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_charger_art, 65);
        sViewsWithIds.put(dk.ixvovo.app.R.id.share_sheet_top_helper_gradient, 66);
        sViewsWithIds.put(dk.ixvovo.app.R.id.share_sheet_top_gradient, 67);
        sViewsWithIds.put(dk.ixvovo.app.R.id.hidder, 68);
        sViewsWithIds.put(dk.ixvovo.app.R.id.subtext_barrier, 69);
        sViewsWithIds.put(dk.ixvovo.app.R.id.description_bottom_padding, 70);
        sViewsWithIds.put(dk.ixvovo.app.R.id.charge_button_space_gradient, 71);
        sViewsWithIds.put(dk.ixvovo.app.R.id.charge_button_space_gradient_roaming, 72);
        sViewsWithIds.put(dk.ixvovo.app.R.id.charge_button_space, 73);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_my_location_frame, 74);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_my_location_white_background, 75);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_my_location_icon_background, 76);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_dialog, 77);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_charger_icon, 78);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_charger_header, 79);
        sViewsWithIds.put(dk.ixvovo.app.R.id.semi_public_charger_description, 80);
        sViewsWithIds.put(dk.ixvovo.app.R.id.safety_top, 81);
        sViewsWithIds.put(dk.ixvovo.app.R.id.swipe_area, 82);
        sViewsWithIds.put(dk.ixvovo.app.R.id.bottom_helper, 83);
        sViewsWithIds.put(dk.ixvovo.app.R.id.guideline, 84);
    }


    /**
     * Public entry point. ViewDataBinding.C is given the same 85 slot count, sNewIncludes and
     * sViewsWithIds, and its Object array result goes to the private constructor, which does all
     * the casting.
     */
    public MapOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, 85, sNewIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to a fixed type for MapBinding's constructor, so the layout must put a
     * matching view at every index used. Slot 0 is the ClickableMotionLayout, slot 54 the MapView
     * from fragment_map_view, and slots 45 to 53 the nested binding types. A mismatch fails with
     * ClassCastException at construction.
     */
    private MapOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[37]
            , (ImageView) bindings[20]
            , (ListBinding3) bindings[51]
            , (SwitchCompat) bindings[23]
            , (SingleLabelBinding) bindings[50]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (ItemHeaderBinding) bindings[47]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[11]
            , (TextView) bindings[22]
            , (ImageView) bindings[9]
            , (MapView) bindings[54]
            , (Button) bindings[42]
            , (Button) bindings[38]
            , (ImageView) bindings[39]
            , (ImageView) bindings[15]
            , (ClickableMotionLayout) bindings[0]
            , (ImageView) bindings[13]
            , (SummaryPanelBinding) bindings[49]
            , (ImageTextBinding) bindings[48]
            , (Group) bindings[19]
            , (ConstraintLayout) bindings[31]
            , (ImageView) bindings[10]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[14]
            , (Button) bindings[36]
            , (View) bindings[33]
            , (View) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (SettingsDetailBinding) bindings[52]
            , (ImageView) bindings[8]
            , (SemiPublicCircle) bindings[16]
            , (ListBinding3) bindings[46]
            , (ImageView) bindings[40]
            , (ImageView) bindings[12]
            , (ItemBinding) bindings[53]
            , (ImageView) bindings[41]
            , (LottieLoadingBinding) bindings[45]
            , (View) bindings[2]
            , (Button) bindings[43]
            , (ImageView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[24]
            , (ImageView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[21]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (AppCompatImageView) bindings[1]
        );
        this.closeButton.setTag(null);
        this.markerIcon.setTag(null);
        // Nested bindings are null-checked here before k is set, but R, i(), q and x() call all
        // nine without checks, so those methods rely on every included layout being present.
        if (this.listPanel != null) {
            this.listPanel.k = this;
        }
        this.toggleSwitch.setTag(null);
        if (this.headerLabel != null) {
            this.headerLabel.k = this;
        }
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        if (this.headerItem != null) {
            this.headerItem.k = this;
        }
        this.infoLayout.setTag(null);
        this.distanceText.setTag(null);
        this.directionsIcon.setTag(null);
        this.addressText.setTag(null);
        this.chargeIcon.setTag(null);
        this.navigateButton.setTag(null);
        this.shareButton.setTag(null);
        this.favoriteIcon.setTag(null);
        this.profileIcon.setTag(null);
        // chargeSpacer and roamingSpacer are final fields declared in this class, so they are
        // taken from slots 29 and 30 here rather than through the MapBinding constructor.
        this.chargeSpacer = (View) bindings[29];
        this.chargeSpacer.setTag(null);
        this.roamingSpacer = (View) bindings[30];
        this.roamingSpacer.setTag(null);
        this.motionContainer.setTag(null);
        this.statusIcon.setTag(null);
        if (this.summaryPanel != null) {
            this.summaryPanel.k = this;
        }
        if (this.imagePanel != null) {
            this.imagePanel.k = this;
        }
        this.plugGroup.setTag(null);
        this.contentLayout.setTag(null);
        this.openIcon.setTag(null);
        this.bottomFrame.setTag(null);
        this.chevronIcon.setTag(null);
        this.reserveButton.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.priceText.setTag(null);
        this.energyText.setTag(null);
        if (this.settingsItem != null) {
            this.settingsItem.k = this;
        }
        this.clockIcon.setTag(null);
        this.semiPublicCircle.setTag(null);
        if (this.secondListPanel != null) {
            this.secondListPanel.k = this;
        }
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        if (this.itemView != null) {
            this.itemView.k = this;
        }
        this.arrowIcon.setTag(null);
        if (this.loadingView != null) {
            this.loadingView.k = this;
        }
        this.separatorView.setTag(null);
        this.retryButton.setTag(null);
        this.lockIcon.setTag(null);
        this.lockLabel.setTag(null);
        this.lockValue.setTag(null);
        this.warningIcon.setTag(null);
        this.statusLabel.setTag(null);
        this.statusValue.setTag(null);
        this.tagIcon.setTag(null);
        this.flagIcon.setTag(null);
        this.logoIcon.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // root view can get the binding back from its tags.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Callback numbers 1 to 15 are each used once. profileIconCallback (1) and profileCallback
        // (2) lead to the same PROFILE action. searchIconCallback (3) and searchCallback (5) both
        // lead to SEARCH, and chargeCallback (11) and semiPublicChargeCallback (15) both end in
        // CHARGE.
        this.closeCallback = new ClickCallback(this, 14);
        this.profileCallback = new ClickCallback(this, 2);
        this.searchIconCallback = new ClickCallback(this, 3);
        this.semiPublicChargeCallback = new ClickCallback(this, 15);
        this.enableLocationCallback = new ClickCallback(this, 12);
        this.profileIconCallback = new ClickCallback(this, 1);
        this.showHideCallback = new ClickCallback(this, 13);
        this.settingsCallback = new ClickCallback(this, 4);
        this.searchCallback = new ClickCallback(this, 5);
        this.shareCallback = new ClickCallback(this, 6);
        this.myLocationCallback = new ClickCallback(this, 7);
        this.roamingDetailsCallback = new ClickCallback(this, 10);
        this.chargeCallback = new ClickCallback(this, 11);
        this.quickChargeCallback = new ClickCallback(this, 8);
        this.semiPublicCallback = new ClickCallback(this, 9);
        // x() comes last, so every final callback field is already assigned when it sets bit 44.
        // The bit-44 pass in i() is the one that hands those callbacks to their views.
        x();
    }

    /**
     * Local id 5, the favoriteLabel field, sets 0x20, so the next i() re-reads favoriteLabel into
     * addressText. A non-zero fieldId returns false without marking anything. The range check
     * keeps D off bits 42 and up, which belong to the setters, x() and i().
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Each observed field (local ids 0..41) owns the dirty bit matching its id; fieldId 0 means "all properties"
        if (localFieldId < 0 || localFieldId > 41) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * Forwards the lifecycle owner first to the superclass and then to all nine nested bindings in
     * turn, so the included layouts get the same owner as this binding.
     */
    @Override
    public final void R(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.R(lifecycleOwner);
        this.loadingView.R(lifecycleOwner);
        this.secondListPanel.R(lifecycleOwner);
        this.headerItem.R(lifecycleOwner);
        this.imagePanel.R(lifecycleOwner);
        this.summaryPanel.R(lifecycleOwner);
        this.headerLabel.R(lifecycleOwner);
        this.listPanel.R(lifecycleOwner);
        this.settingsItem.R(lifecycleOwner);
        this.itemView.R(lifecycleOwner);
    }

    /**
     * Routes a variable by id: 74 goes to setMapState and 86 to setMeterState, each after a cast
     * that throws ClassCastException on the wrong type. Any other id returns false and stores
     * nothing.
     */
    @Override
    public final boolean T(int variableId, Object variable) {
        boolean variableSet = true;
        if (74 == variableId) {
            setMapState((ChargingViewModel) variable);
        }
        else if (86 == variableId) {
            setMeterState((MapViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every case reads mMeterState once and does nothing when it is null, so clicks that arrive
     * before a view model is bound are ignored. The usual path sets a MapState on
     * viewModel.action. Cases 8, 9, 13, 14 and 15 add a step first.
     */
    @Override
    public final void handleClick(int sourceId) {
        MapState search = MapState.SEARCH;
        MapState profile = MapState.PROFILE;
        MapState charge = MapState.CHARGE;
        switch (sourceId) {
            // Cases 1 and 2 come from profileIconCallback on tagIcon and profileCallback on
            // infoLayout, and both request PROFILE.
            case 1: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(profile);
                }
                break;
            }
            case 2: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(profile);
                }
                break;
            }
            // Cases 3 and 5 come from clockIcon and directionsIcon and both request SEARCH. i()
            // shows those two views on opposite values of showSearchBar, so only one of them is
            // visible at a time.
            case 3: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(search);
                }
                break;
            }
            case 4: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(MapState.SETTINGS);
                }
                break;
            }
            case 5: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(search);
                }
                break;
            }
            case 6: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(MapState.SHARE_SHEET);
                }
                break;
            }
            // Case 7 comes from statusIcon, which i() makes clickable only while
            // mapControlsEnabled, read under local id 37, is set.
            case 7: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(MapState.MY_LOCATION_SELECTED);
                }
                break;
            }
            // Case 8 comes from chevronIcon, which is shown by profileVisible and made clickable
            // by mapControlsEnabled. It logs the event with null parameters before requesting
            // QUICK_CHARGE.
            case 8: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.getAnalyticsTracker().getFirebaseAnalytics().logEvent("quick_charge_button_clicked", null);
                    viewModel.action.setValue(MapState.QUICK_CHARGE);
                }
                break;
            }
            case 9: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    // The value tested is the map store's selected marker id, read as a
                    // CharSequence. A null, empty or whitespace-only id takes the direct
                    // SEMI_PUBLIC_SHOW path. Only a non-blank id launches
                    // ShowSemiPublicPoiContinuation in the view model's scope, and its break skips
                    // the direct action.
                    CharSequence description = viewModel.getMapStore().getSelectedMarkerId().getValue();
                    // With a description present the details are loaded first, otherwise the dialog shows directly
                    if (description != null && !kotlin.text.StringsKt.isBlank(description)) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowSemiPublicPoiContinuation(viewModel, null));
                        break;
                    }
                    viewModel.action.setValue(MapState.SEMI_PUBLIC_SHOW);
                }
                break;
            }
            case 10: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(MapState.ROAMING_DETAILS);
                }
                break;
            }
            case 11: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(charge);
                }
                break;
            }
            case 12: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    viewModel.action.setValue(MapState.ENABLE_LOCATION);
                }
                break;
            }
            // Case 13 also requires mapControlsEnabled.b, the value i() reads under local id 10 to
            // make arrowIcon clickable, so a click delivered while it is false sets nothing.
            case 13: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null && viewModel.mapControlsEnabled.b) {
                    viewModel.action.setValue(MapState.SHOW_HIDE_TOGGLE);
                }
                break;
            }
            // Cases 14 and 15 first record in UserSettings that the semi-public info was shown and
            // pass true to semiPublicInfoDismissed through j. They differ only in the action: 14
            // (navigateButton) unselects the marker and 15 (retryButton) requests CHARGE.
            case 14: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    UserSettings settings = viewModel.getUserSettings();
                    settings.setSemiPublicInfoShown(true);
                    viewModel.semiPublicInfoDismissed.j(true);
                    viewModel.action.setValue(MapState.MARKER_UNSELECTED);
                }
                break;
            }
            case 15: {
                MapViewModel2 viewModel = mMeterState;
                if (viewModel != null) {
                    UserSettings settings = viewModel.getUserSettings();
                    settings.setSemiPublicInfoShown(true);
                    viewModel.semiPublicInfoDismissed.j(true);
                    viewModel.action.setValue(charge);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets bit 42. In i() that bit appears only in the 0x140000000000 mask (bits 42 and 44), which
     * passes mapState to loadingView.setLoading; no other write in i() uses mapState.
     */
    @Override
    public final void setMapState(ChargingViewModel mapState) {
        this.mMapState = mapState;
        synchronized (this) {
            mDirtyFlags |= 0x40000000000L;
        }
        h(74);
        I();
    }

    /**
     * Sets bit 43, which is part of every mask in i() that reads a meterState field. Replacing the
     * view model therefore re-reads all its fields and rewrites every view bound to them,
     * including the five nested bindings that receive meterState directly.
     */
    @Override
    public final void setMeterState(MapViewModel2 meterState) {
        this.mMeterState = meterState;
        synchronized (this) {
            mDirtyFlags |= 0x80000000000L;
        }
        h(86);
        I();
    }

    /**
     * Copies and clears mDirtyFlags in one synchronized step, so a change reported while the pass
     * runs sets a fresh bit for the next pass instead of being lost. The rest works on the local
     * copy. It reads each changed meterState field into a local, may add bits 45 to 50 to the
     * copy, writes only the views whose mask matches, and finally runs the nine nested bindings.
     */
    @Override
    public final void i() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChargingViewModel mapState = this.mMapState;
        MapViewModel2 meterState = this.mMeterState;
        float bearing = 0.0F;
        String poiNameText;
        String poiImageUrl;
        boolean circleAnimated;
        boolean infoEmpty;
        float artAlpha;
        boolean snackbarVisible;
        boolean semiPublicChargeEnabled;
        ShareSheetViewModel shareSheetValue;
        float favoriteAlpha;
        boolean chargeEnabled;
        String errorMessageText;
        boolean hasError;
        List plugItems;
        String statusIconUrl;
        boolean chargeClickable;
        float markerOffsetValue;
        boolean extendedButtons;
        boolean quickChargeVisible;
        boolean hintVisible;
        float snackbarOffset;
        String operatorNameText;
        LocalizedText description;
        String favoriteLabelText;
        String chargeLabelText;
        List poiItems;
        boolean clusterChecked;
        String profileLabelText;
        androidx.databinding.m_2 infoMessageField;
        String infoMessageText;
        boolean compactButtons;
        boolean showEnableLocation;
        boolean notRoaming;
        boolean roaming;
        boolean myLocationEnabled;
        boolean quickChargeEnabled;
        boolean shareEnabled;
        boolean showHideClickable;
        boolean hasInfo;
        // 0x19e8f7efdffdL is the union of every field mask checked in this block plus bits 43 and
        // 44. When only bit 42 (mapState) is set, the whole block is skipped and the else branch
        // gives the locals defaults.
        if ((0x19e8f7efdffdL & dirtyFlags) != 0L) {
            // Bit 0 is showMapButtons, which becomes openIcon's alpha: 1.0 when set and 0.0
            // otherwise, including when no view model is bound.
            long artFlags = dirtyFlags & 0x180000000001L;
            favoriteAlpha = 1.0F;
            if (artFlags != 0L) {
                androidx.databinding.l_2 artVisibleField = meterState != null ? meterState.showMapButtons : null;
                Z(0, artVisibleField);
                boolean artVisible = artVisibleField != null ? artVisibleField.b : false;
                if (artFlags != 0L) {
                    // Bits 50 and 49 record in the local copy which way showMapButtons went. The
                    // same pattern marks showGradientWipe with bits 48 and 47, and
                    // serviceWarningText with bits 46 and 45.
                    dirtyFlags |= artVisible ? 1125899906842624L : 562949953421312L;
                }
                artAlpha = artVisible ? 1.0F : 0.0F;
            } else {
                artAlpha = 0.0F;
            }
            // LiveData values (isLoading here, then markerOffset, userImageUrl, snackbarOffset and
            // currentBearing) go through X, while observable fields go through Z. Both calls use
            // the same number as the bit tested, for example X(2, ...) under mask bit 0x4.
            if ((dirtyFlags & 0x180000000004L) != 0L) {
                androidx.lifecycle.MutableLiveData<Boolean> snackbarVisibleData = meterState != null ? meterState.isLoading : null;
                X(2, snackbarVisibleData);
                snackbarVisible = ViewDataBinding.Q(snackbarVisibleData != null ? snackbarVisibleData.getValue() : null);
            } else {
                snackbarVisible = false;
            }
            if ((dirtyFlags & 0x180000000008L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.showRemoteChargingButton : null;
                Z(3, field);
                semiPublicChargeEnabled = field != null ? field.b : false;
            } else {
                semiPublicChargeEnabled = false;
            }
            if ((dirtyFlags & 0x180000000010L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.poiName : null;
                Z(4, field);
                poiNameText = field != null ? (String) field.b : null;
            } else {
                poiNameText = null;
            }
            if ((dirtyFlags & 0x180000000020L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.favoriteLabel : null;
                Z(5, field);
                favoriteLabelText = field != null ? (String) field.b : null;
            } else {
                favoriteLabelText = null;
            }
            if ((dirtyFlags & 0x180000000040L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.chargeLabel : null;
                Z(6, field);
                chargeLabelText = field != null ? (String) field.b : null;
            } else {
                chargeLabelText = null;
            }
            if ((dirtyFlags & 0x180000000080L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.poiImageUrl : null;
                Z(7, field);
                poiImageUrl = field != null ? (String) field.b : null;
            } else {
                poiImageUrl = null;
            }
            if ((dirtyFlags & 0x180000000100L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.shareSheetViewModel : null;
                Z(8, field);
                shareSheetValue = field != null ? (ShareSheetViewModel) field.b : null;
            } else {
                shareSheetValue = null;
            }
            // Local ids 9 and 15 both read roamingPlugGroups. The first feeds listPanel.setItems
            // and the second secondListPanel.setItems, so the two lists show the same data but are
            // refreshed on separate bits.
            if ((dirtyFlags & 0x180000000200L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.roamingPlugGroups : null;
                Z(9, field);
                poiItems = field != null ? (List) field.b : null;
            } else {
                poiItems = null;
            }
            // mapControlsEnabled is read under five local ids, each with its own bit and local. Id
            // 10 makes arrowIcon clickable, 11 enables closeButton, 18 makes closeButton
            // clickable, 31 makes chevronIcon clickable and 37 makes statusIcon clickable.
            if ((dirtyFlags & 0x180000000400L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.mapControlsEnabled : null;
                Z(10, field);
                showHideClickable = field != null ? field.b : false;
            } else {
                showHideClickable = false;
            }
            if ((dirtyFlags & 0x180000000800L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.mapControlsEnabled : null;
                Z(11, field);
                chargeEnabled = field != null ? field.b : false;
            } else {
                chargeEnabled = false;
            }
            // errorFlags includes bit 38 (serviceInfoText) as well as bit 12, because lockValue's
            // visibility depends on both texts. hasError is true for any non-empty text and also
            // for null, since a null text gives false to the isEmpty test; only an empty string
            // makes it false.
            long errorFlags = dirtyFlags & 0x184000001000L;
            if (errorFlags != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.serviceWarningText : null;
                Z(12, field);
                errorMessageText = field != null ? (String) field.b : null;
                hasError = !(errorMessageText != null ? errorMessageText.isEmpty() : false);
                if (errorFlags != 0L) {
                    if (hasError) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            } else {
                errorMessageText = null;
                hasError = false;
            }
            // favoriteAlpha starts at 1.0 and drops to 0.0 unless showGradientWipe (local id 14)
            // is set. It only reaches logoIcon, whose alpha write uses the same mask.
            long favoriteFlags = dirtyFlags & 0x180000004000L;
            if (favoriteFlags != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.showGradientWipe : null;
                Z(14, field);
                boolean favoriteSelected = field != null ? field.b : false;
                if (favoriteFlags != 0L) {
                    dirtyFlags |= favoriteSelected ? 281474976710656L : 140737488355328L;
                }
                if (!favoriteSelected) {
                    favoriteAlpha = 0.0F;
                }
            } else {
                favoriteAlpha = 0.0F;
            }
            if ((0x180000008000L & dirtyFlags) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.roamingPlugGroups : null;
                Z(15, field);
                plugItems = field != null ? (List) field.b : null;
            } else {
                plugItems = null;
            }
            if ((dirtyFlags & 0x180000010000L) != 0L) {
                androidx.lifecycle.MutableLiveData<Float> markerOffsetData = meterState != null ? meterState.markerOffset : null;
                X(16, markerOffsetData);
                markerOffsetValue = ViewDataBinding.N(markerOffsetData != null ? markerOffsetData.getValue() : null);
            } else {
                markerOffsetValue = 0.0F;
            }
            if ((dirtyFlags & 0x180000020000L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> userImageData = meterState != null ? meterState.userImageUrl : null;
                X(17, userImageData);
                statusIconUrl = userImageData != null ? userImageData.getValue() : null;
            } else {
                statusIconUrl = null;
            }
            if ((dirtyFlags & 0x180000040000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.mapControlsEnabled : null;
                Z(18, field);
                chargeClickable = field != null ? field.b : false;
            } else {
                chargeClickable = false;
            }
            if ((dirtyFlags & 0x180000080000L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.locationUnavailable : null;
                Z(19, field);
                showEnableLocation = ViewDataBinding.Q(field != null ? (Boolean) field.b : null);
            } else {
                showEnableLocation = false;
            }
            if ((dirtyFlags & 0x180000200000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.isSearchOpen : null;
                Z(21, field);
                circleAnimated = field != null ? field.b : false;
            } else {
                circleAnimated = false;
            }
            if ((dirtyFlags & 0x180000400000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.poiDetailsEnabled : null;
                Z(22, field);
                shareEnabled = field != null ? field.b : false;
            } else {
                shareEnabled = false;
            }
            // Bit 23 (isRoaming) feeds both roaming and notRoaming, the latter from !roaming
            // passed through Q. The roaming block below splits the layout on them: chargeSpacer
            // and plugGroup on one side, and roamingSpacer, reserveButton, both dividers,
            // priceText and energyText on the other.
            if ((dirtyFlags & 0x180000800000L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.isRoaming : null;
                Z(23, field);
                roaming = ViewDataBinding.Q(field != null ? (Boolean) field.b : null);
                notRoaming = ViewDataBinding.Q(!roaming);
            } else {
                roaming = false;
                notRoaming = false;
            }
            if ((dirtyFlags & 0x180001000000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.onPropertyChangedCallback : null;
                Z(24, field);
                clusterChecked = field != null ? field.b : false;
            } else {
                clusterChecked = false;
            }
            // showSearchBar (local id 25) splits into extendedButtons and its negation
            // compactButtons. These later show infoLayout and directionsIcon, or bottomFrame and
            // clockIcon, never both pairs from one value.
            if ((dirtyFlags & 0x180002000000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.showSearchBar : null;
                Z(25, field);
                extendedButtons = field != null ? field.b : false;
                compactButtons = !extendedButtons;
            } else {
                extendedButtons = false;
                compactButtons = false;
            }
            if ((dirtyFlags & 0x180004000000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.profileVisible : null;
                Z(26, field);
                quickChargeVisible = field != null ? field.b : false;
            } else {
                quickChargeVisible = false;
            }
            if ((dirtyFlags & 0x180010000000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.pendingVisible : null;
                Z(28, field);
                hintVisible = field != null ? field.b : false;
            } else {
                hintVisible = false;
            }
            if ((dirtyFlags & 0x180020000000L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.profileLabel : null;
                Z(29, field);
                profileLabelText = field != null ? (String) field.b : null;
            } else {
                profileLabelText = null;
            }
            if ((dirtyFlags & 0x180040000000L) != 0L) {
                androidx.lifecycle.MutableLiveData<Float> snackbarOffsetData = meterState != null ? meterState.snackbarOffset : null;
                X(30, snackbarOffsetData);
                snackbarOffset = ViewDataBinding.N(snackbarOffsetData != null ? snackbarOffsetData.getValue() : null);
            } else {
                snackbarOffset = 0.0F;
            }
            if ((dirtyFlags & 0x180080000000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.mapControlsEnabled : null;
                Z(31, field);
                quickChargeEnabled = field != null ? field.b : false;
            } else {
                quickChargeEnabled = false;
            }
            if ((dirtyFlags & 0x180800000000L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.operatorName : null;
                Z(35, field);
                operatorNameText = field != null ? (String) field.b : null;
            } else {
                operatorNameText = null;
            }
            if ((dirtyFlags & 0x182000000000L) != 0L) {
                androidx.databinding.l_2 field = meterState != null ? meterState.mapControlsEnabled : null;
                Z(37, field);
                myLocationEnabled = field != null ? field.b : false;
            } else {
                myLocationEnabled = false;
            }
            // infoMessageField is kept in a local because the bit-45 step after this block reads
            // it again. infoEmpty is false for a null text, so hasInfo is true for null and for
            // any non-empty text, and false only for an empty one.
            if ((dirtyFlags & 0x184000000000L) != 0L) {
                infoMessageField = meterState != null ? meterState.serviceInfoText : null;
                Z(38, infoMessageField);
                infoMessageText = infoMessageField != null ? (String) infoMessageField.b : null;
                infoEmpty = infoMessageText != null ? infoMessageText.isEmpty() : false;
                hasInfo = !infoEmpty;
            } else {
                infoMessageText = null;
                infoMessageField = null;
                infoEmpty = false;
                hasInfo = false;
            }
            // The stored bearing is negated and offset before it rotates leftIcon: 90 stays 90, 30
            // becomes 150, and a missing value counts as 0 and becomes 180. If bit 39 is not set,
            // bearing keeps its initial 0.0F, but the rotation write is then skipped as well.
            if ((dirtyFlags & 0x188000000000L) != 0L) {
                androidx.lifecycle.LiveData<Float> bearingData = meterState != null ? meterState.currentBearing : null;
                X(39, bearingData);
                Float value = bearingData != null ? (Float) bearingData.getValue() : null;
                if (value != null) {
                    bearing = value;
                }
                bearing = -bearing + 180.0F;
            }
            if ((dirtyFlags & 0x190000000000L) != 0L) {
                androidx.databinding.m_2 field = meterState != null ? meterState.poiDirections : null;
                Z(40, field);
                description = field != null ? (LocalizedText) field.b : null;
            } else {
                description = null;
            }
        } else {
            artAlpha = 0.0F;
            bearing = 0.0F;
            snackbarOffset = 0.0F;
            markerOffsetValue = 0.0F;
            favoriteAlpha = 0.0F;
            profileLabelText = null;
            chargeEnabled = false;
            chargeClickable = false;
            poiItems = null;
            clusterChecked = false;
            description = null;
            extendedButtons = false;
            poiImageUrl = null;
            chargeLabelText = null;
            poiNameText = null;
            hasError = false;
            quickChargeVisible = false;
            quickChargeEnabled = false;
            myLocationEnabled = false;
            roaming = false;
            showEnableLocation = false;
            favoriteLabelText = null;
            circleAnimated = false;
            infoEmpty = false;
            hasInfo = false;
            infoMessageText = null;
            infoMessageField = null;
            operatorNameText = null;
            plugItems = null;
            shareEnabled = false;
            errorMessageText = null;
            hintVisible = false;
            statusIconUrl = null;
            showHideClickable = false;
            snackbarVisible = false;
            semiPublicChargeEnabled = false;
            shareSheetValue = null;
            notRoaming = false;
            compactButtons = false;
        }
        // Bit 45 is set above only when hasError is false, and in that case hasInfo is re-read
        // even if serviceInfoText itself did not change. Example: only serviceWarningText changes,
        // to an empty string, so bit 12 alone is dirty and the serviceInfoText block was skipped.
        // hasInfo is then still false, and this step reloads the current info text so lockValue
        // below reflects it. When hasError is true the step is skipped, because showMessage is
        // true anyway.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            if (meterState != null) {
                infoMessageField = meterState.serviceInfoText;
            }
            Z(38, infoMessageField);
            if (infoMessageField != null) {
                infoMessageText = (String) infoMessageField.b;
            }
            hasInfo = !(infoMessageText != null ? infoMessageText.isEmpty() : infoEmpty);
        }
        // showMessage is hasError or hasInfo, evaluated on the same combined mask as errorFlags,
        // and only lockValue uses it.
        long messageFlags = dirtyFlags & 0x184000001000L;
        boolean showMessage;
        if (messageFlags != 0L) {
            showMessage = !hasError ? hasInfo : true;
        } else {
            showMessage = false;
        }
        // closeButton shows the chargeLabel text, is enabled through mapControlsEnabled under id
        // 11 and is clickable with chargeCallback under id 18, so these three aspects refresh
        // independently.
        if ((dirtyFlags & 0x180000000040L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, chargeLabelText);
        }
        if ((dirtyFlags & 0x180000000800L) != 0L) {
            this.closeButton.setEnabled(chargeEnabled);
        }
        if ((dirtyFlags & 0x180000040000L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.closeButton, this.chargeCallback, chargeClickable);
        }
        if ((dirtyFlags & 0x180000000080L) != 0L) {
            MapBindingsKt.loadPoiImage(this.markerIcon, poiImageUrl);
        }
        if ((dirtyFlags & 0x180000000200L) != 0L) {
            this.listPanel.setItems(poiItems);
        }
        if ((dirtyFlags & 0x180001000000L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, clusterChecked);
        }
        // Bit 44 alone guards this block, so the switch listener and the plain click listeners are
        // attached only on a full rebind from x(), never on ordinary field changes or when the
        // view model is replaced. The pairing goes by the code rather than the names: shareButton
        // gets enableLocationCallback (12) and reserveButton gets roamingDetailsCallback (10).
        if ((0x100000000000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, this.clusterSwitchListener);
            this.infoLayout.setOnClickListener(this.profileCallback);
            this.directionsIcon.setOnClickListener(this.searchCallback);
            this.chargeIcon.setOnClickListener(this.settingsCallback);
            this.navigateButton.setOnClickListener(this.closeCallback);
            this.shareButton.setOnClickListener(this.enableLocationCallback);
            this.reserveButton.setOnClickListener(this.roamingDetailsCallback);
            this.clockIcon.setOnClickListener(this.searchIconCallback);
            this.semiPublicCircle.setOnClickListener(this.semiPublicCallback);
            this.retryButton.setOnClickListener(this.semiPublicChargeCallback);
            this.tagIcon.setOnClickListener(this.profileIconCallback);
        }
        // The included cells get the same MapViewModel2 whenever meterState is replaced or
        // everything is rebound.
        if ((0x180000000000L & dirtyFlags) != 0L) {
            this.headerLabel.setItem(meterState);
            this.headerItem.setItem(meterState);
            this.summaryPanel.setSummaryModel(meterState);
            this.imagePanel.setViewModel(meterState);
            this.settingsItem.setItem(meterState);
        }
        // titleText receives poiName (id 4), and subtitleText receives the poiDirections
        // LocalizedText (id 40) through setLocalizedText.
        if ((0x180000000010L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, poiNameText);
        }
        if ((dirtyFlags & 0x190000000000L) != 0L) {
            MapBindingsKt.setLocalizedText(this.subtitleText, description);
        }
        if ((dirtyFlags & 0x180002000000L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.infoLayout, extendedButtons);
            ViewUtilsKt.setVisibleOrGone(this.directionsIcon, extendedButtons);
            ViewUtilsKt.setVisibleOrGone(this.bottomFrame, compactButtons);
            ViewUtilsKt.setVisibleOrGone(this.clockIcon, compactButtons);
        }
        // distanceText shows profileLabel and addressText shows favoriteLabel. These masks decide
        // which text each view receives, whatever the view names suggest.
        if ((dirtyFlags & 0x180020000000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, profileLabelText);
        }
        if ((0x180000000020L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, favoriteLabelText);
        }
        // locationUnavailable (id 19) shows or hides shareButton, favoriteIcon and profileIcon
        // together. shareButton carries enableLocationCallback, so that action is visible only
        // while the flag holds.
        if ((dirtyFlags & 0x180000080000L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.shareButton, showEnableLocation);
            ViewUtilsKt.setVisibleOrGone(this.favoriteIcon, showEnableLocation);
            ViewUtilsKt.setVisibleOrGone(this.profileIcon, showEnableLocation);
        }
        if ((dirtyFlags & 0x180000800000L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.chargeSpacer, notRoaming);
            ViewUtilsKt.setVisibleOrGone(this.roamingSpacer, roaming);
            ViewUtilsKt.setVisibleOrGone(this.plugGroup, notRoaming);
            ViewUtilsKt.setVisibleOrGone(this.reserveButton, roaming);
            ViewUtilsKt.setVisibleOrGone(this.topDivider, roaming);
            ViewUtilsKt.setVisibleOrGone(this.bottomDivider, roaming);
            ViewUtilsKt.setVisibleOrGone(this.priceText, roaming);
            ViewUtilsKt.setVisibleOrGone(this.energyText, roaming);
        }
        // For statusIcon, chevronIcon, rightIcon and arrowIcon, the same boolean sets both
        // focusable and the clickable flag given to setOnClick, so focus and taps are switched on
        // and off together.
        if ((dirtyFlags & 0x182000000000L) != 0L) {
            this.statusIcon.setFocusable(myLocationEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.statusIcon, this.myLocationCallback, myLocationEnabled);
        }
        if ((dirtyFlags & 0x180000000001L) != 0L && ViewDataBinding.p >= 11) {
            this.openIcon.setAlpha(artAlpha);
        }
        if ((dirtyFlags & 0x180080000000L) != 0L) {
            this.chevronIcon.setFocusable(quickChargeEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.chevronIcon, this.quickChargeCallback, quickChargeEnabled);
        }
        // chevronIcon's visibility follows profileVisible (id 26), while its clickability follows
        // mapControlsEnabled (id 31), so it can be visible but not clickable.
        if ((dirtyFlags & 0x180004000000L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.chevronIcon, quickChargeVisible);
        }
        // energyText is shown only when roaming and carries operatorName (id 35).
        if ((dirtyFlags & 0x180800000000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energyText, operatorNameText);
        }
        // semiPublicCircle's visibility follows isSearchOpen (id 21) through
        // ScanViewBindings.animateVisibility rather than setVisibleOrGone.
        if ((dirtyFlags & 0x180000200000L) != 0L) {
            ScanViewBindings.animateVisibility(this.semiPublicCircle, circleAnimated, 0, 0, 250, 250);
        }
        if ((0x180000008000L & dirtyFlags) != 0L) {
            this.secondListPanel.setItems(plugItems);
        }
        if ((0x188000000000L & dirtyFlags) != 0L && ViewDataBinding.p >= 11) {
            this.leftIcon.setRotation(bearing);
        }
        if ((0x180000400000L & dirtyFlags) != 0L) {
            this.rightIcon.setFocusable(shareEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.rightIcon, this.shareCallback, shareEnabled);
        }
        // itemView receives the value held in shareSheetViewModel (id 8), so a null held there
        // reaches it as null.
        if ((dirtyFlags & 0x180000000100L) != 0L) {
            this.itemView.setViewModel(shareSheetValue);
        }
        if ((dirtyFlags & 0x180000000400L) != 0L) {
            this.arrowIcon.setFocusable(showHideClickable);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.arrowIcon, this.showHideCallback, showHideClickable);
        }
        // loadingView.e is positioned by snackbarOffset (id 30) and shown by isLoading (id 2) on
        // separate bits, while setLoading below hands the nested binding mapState.
        if ((0x180040000000L & dirtyFlags) != 0L && ViewDataBinding.p >= 11) {
            this.loadingView.e.setTranslationY(snackbarOffset);
        }
        if ((dirtyFlags & 0x180000000004L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.loadingView.e, snackbarVisible);
        }
        if ((0x140000000000L & dirtyFlags) != 0L) {
            this.loadingView.setLoading(mapState);
        }
        // markerOffset becomes a bottom margin through a cast to int, which drops the fraction, so
        // 12.7 gives 12. requestLayout follows so that the changed margin is laid out.
        if ((0x180000010000L & dirtyFlags) != 0L) {
            View view = this.separatorView;
            ViewUtilsKt.setBottomMargin(view, (int) markerOffsetValue);
            view.requestLayout();
        }
        if ((dirtyFlags & 0x180000000008L) != 0L) {
            this.retryButton.setEnabled(semiPublicChargeEnabled);
        }
        // The warning text (id 12) drives lockIcon and lockLabel, and the info text (id 38) drives
        // warningIcon and statusLabel. lockValue appears when either of the two would.
        if ((0x180000001000L & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.lockIcon, hasError);
            ViewUtilsKt.setVisibleOrGone(this.lockLabel, hasError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lockLabel, errorMessageText);
        }
        if (messageFlags != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.lockValue, showMessage);
        }
        if ((0x184000000000L & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.warningIcon, hasInfo);
            ViewUtilsKt.setVisibleOrGone(this.statusLabel, hasInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, infoMessageText);
        }
        // statusValue follows pendingVisible (id 28) through setVisibleOrInvisible, unlike the
        // other visibility writes in this pass.
        if ((0x180010000000L & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.statusValue, hintVisible);
        }
        // flagIcon is loaded from userImageUrl (id 17) through loadOptionalImage, while markerIcon
        // was loaded earlier from poiImageUrl through loadPoiImage.
        if ((0x180000020000L & dirtyFlags) != 0L) {
            MapBindingsKt.loadOptionalImage(this.flagIcon, statusIconUrl);
        }
        if ((dirtyFlags & 0x180000004000L) != 0L && ViewDataBinding.p >= 11) {
            this.logoIcon.setAlpha(favoriteAlpha);
        }
        // The nested bindings run after this binding's own views are written and after the items,
        // view models and loading state above have been handed to them, so their pass works on the
        // values set in this one.
        executeBindingsOn(this.loadingView);
        executeBindingsOn(this.secondListPanel);
        executeBindingsOn(this.headerItem);
        executeBindingsOn(this.imagePanel);
        executeBindingsOn(this.summaryPanel);
        executeBindingsOn(this.headerLabel);
        executeBindingsOn(this.listPanel);
        executeBindingsOn(this.settingsItem);
        executeBindingsOn(this.itemView);
    }

    /**
     * Reports pending work. It returns true as soon as this binding's own flags, read under the
     * lock, are non-zero, or any nested binding's q returns true, checked in the same order as i()
     * runs them. It returns false only when none of the ten bindings has anything pending.
     */
    @Override
    public final boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.loadingView.q()) {
            return true;
        }
        if (this.secondListPanel.q()) {
            return true;
        }
        if (this.headerItem.q()) {
            return true;
        }
        if (this.imagePanel.q()) {
            return true;
        }
        if (this.summaryPanel.q()) {
            return true;
        }
        if (this.headerLabel.q()) {
            return true;
        }
        if (this.listPanel.q()) {
            return true;
        }
        if (this.settingsItem.q()) {
            return true;
        }
        if (this.itemView.q()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with bit 44 alone, dropping any field bits. Nothing is lost, because bit
     * 44 is in every mask i() tests except the bit-45 step, which i() sets itself. It then does
     * the same for all nine nested bindings before calling I().
     */
    @Override
    public final void x() {
        synchronized (this) {
            mDirtyFlags = 17592186044416L;
        }
        this.loadingView.x();
        this.secondListPanel.x();
        this.headerItem.x();
        this.imagePanel.x();
        this.summaryPanel.x();
        this.headerLabel.x();
        this.listPanel.x();
        this.settingsItem.x();
        this.itemView.x();
        I();
    }
}
