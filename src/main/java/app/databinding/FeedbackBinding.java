/*
 * Binds a ChargingDoneViewModel to a post-charging feedback screen. The screen has a title, an
 * address text switcher, five rating tiles, three tappable views and two included layouts. State
 * changes arrive as bits in mDirtyFlags: D sets 0x1, 0x2, 0x4 or 0x8 for the four observed local
 * fields, setViewModel sets 0x10 and x sets 0x20. The pass in i takes and clears those bits,
 * recomputes only the groups whose masks match, writes them to the views and then calls j on both
 * included bindings. Taps come back through ClickCallback ids into handleClick, which forwards a
 * rating from 1 to 5 or a button action to the view model.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import dk.ixvovo.app.R;
import app.forms.CoroutineLauncher;
import app.station.ChargingDoneViewModel;
import app.station.GoToReceiptContinuation;
import app.station.HandleDoneContinuation;
import androidx.lifecycle.ViewModelKt;

public final class FeedbackBinding extends ExpandableScreenBinding implements ClickCallback.ClickHandler {
    /**
     * Include table sized for the 35 binding positions, 0 through 34, that the constructor reads
     * from its view array.
     */
    public static final ViewDataBinding.g_2 sIncludes;
    /**
     * Maps view ids to positions 25 to 34, which the constructor reads directly, for example c[30]
     * and c[31].
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallback clickListener1;
    public final ClickCallback clickListener10;
    public final ClickCallback clickListener11;
    public final ClickCallback clickListener12;
    public final ClickCallback clickListener13;
    public final ClickCallback clickListener2;
    public final ClickCallback clickListener3;
    public final ClickCallback clickListener4;
    public final ClickCallback clickListener5;
    public final ClickCallback clickListener6;
    public final ClickCallback clickListener7;
    public final ClickCallback clickListener8;
    public final ClickCallback clickListener9;
    /**
     * Included binding taken from position 23; it receives the view model as its row item whenever
     * bit 0x10 or 0x20 is set.
     */
    public final SelectableRowBinding mboundView31;
    /**
     * Starts with every bit set; the constructor's call to x then narrows it to 0x20 before the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.g_2(35);
        String[] arr_s = new String[]{"custom_feedback_item"};

        // Registers position 23 as an include of custom_feedback_item under position 3; the next
        // entry registers position 24 as custom_feedback_layout under position 22.
        FeedbackBinding.sIncludes.a(3, new int[]{23}, new int[]{R.layout.custom_feedback_item}, arr_s);
        String[] arr_s2 = new String[]{"custom_feedback_layout"};

        FeedbackBinding.sIncludes.a(22, new int[]{24}, new int[]{R.layout.custom_feedback_layout}, arr_s2);
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.transparent_background, 25);
        sparseIntArray.put(R.id.background, 26);
        sparseIntArray.put(R.id.top_border, 27);
        sparseIntArray.put(R.id.charging_done_description, 28);
        sparseIntArray.put(R.id.rating_header, 29);
        sparseIntArray.put(R.id.feedback_items_recycler_view, 30);
        sparseIntArray.put(R.id.recycler_view_touch_interceptor, 31);
        sparseIntArray.put(R.id.smiley_layout, 32);
        sparseIntArray.put(R.id.rating_neutral_icon, 33);
        sparseIntArray.put(R.id.custom_feedback_layout_background, 34);
    }

    public FeedbackBinding(final androidx.databinding.DataBindingComponent component, final View view) {
        // Resolves the layout into a 35-slot array using the include and id tables, then hands it
        // to the private constructor.
        this(component, view, ViewDataBinding.C(component, view, 35, FeedbackBinding.sIncludes, FeedbackBinding.sViewsWithIds));
    }

    // c holds the layout's views, indexed by binding position
    private FeedbackBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] c) {
        // Positions 23 and 24 are the included bindings and 25 to 34 come from sViewsWithIds;
        // every slot cast here must hold an object of the named type or the cast throws.
        super(component, view, (TextView) c[2], (Button) c[21], (ConstraintLayout) c[19], (Button) c[20], (FrameLayout) c[3], (FeedbackFormBinding) c[24], (RecyclerView) c[30], (ConstraintLayout) c[22], (MotionLayout) c[1], (FrameLayout) c[6], (AppCompatImageView) c[7], (TextView) c[14], (FrameLayout) c[9], (AppCompatImageView) c[10], (TextView) c[16], (FrameLayout) c[8], (TextView) c[15], (TextSwitcher) c[18], (FrameLayout) c[4], (AppCompatImageView) c[5], (TextView) c[13], (FrameLayout) c[11], (AppCompatImageView) c[12], (TextView) c[17], (View) c[31], (ConstraintLayout) c[0]);
        // Each bound view's tag is cleared, and the root view then gets this binding under
        // R.id.dataBinding.
        this.switcherView.setTag(null);
        this.firstButton.setTag(null);
        this.firstLayout.setTag(null);
        this.secondButton.setTag(null);
        this.dividerView.setTag(null);
        final ViewDataBinding binding = this.includedBar;
        if (binding != null) {
            // Ties the included binding back to this one through its k field, guarded because the
            // slot may be null.
            binding.k = this;
        }
        this.contentLayout.setTag((Object) null);
        // Reads slot 23, the include registered in the static block, and links it back to this
        // binding the same way.
        this.mboundView31 = (SelectableRowBinding) c[23];
        if (this.mboundView31 != null) {
            this.mboundView31.k = this;
        }
        this.motionLayout.setTag((Object) null);
        this.fourthLayout.setTag((Object) null);
        this.firstIcon.setTag((Object) null);
        this.firstLabel.setTag((Object) null);
        this.fifthLayout.setTag((Object) null);
        this.secondIcon.setTag((Object) null);
        this.secondLabel.setTag((Object) null);
        this.sixthLayout.setTag((Object) null);
        this.thirdLabel.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.seventhLayout.setTag((Object) null);
        this.thirdIcon.setTag((Object) null);
        this.fourthLabel.setTag((Object) null);
        this.eighthLayout.setTag((Object) null);
        this.fourthIcon.setTag((Object) null);
        this.fifthLabel.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Each listener carries this binding and an id from 1 to 13; handleClick switches on that
        // id.
        this.clickListener2 = new ClickCallback(this, 2);
        this.clickListener3 = new ClickCallback(this, 3);
        this.clickListener9 = new ClickCallback(this, 9);
        this.clickListener12 = new ClickCallback(this, 12);
        this.clickListener1 = new ClickCallback(this, 1);
        this.clickListener13 = new ClickCallback(this, 13);
        this.clickListener7 = new ClickCallback(this, 7);
        this.clickListener6 = new ClickCallback(this, 6);
        this.clickListener10 = new ClickCallback(this, 10);
        this.clickListener8 = new ClickCallback(this, 8);
        this.clickListener11 = new ClickCallback(this, 11);
        this.clickListener4 = new ClickCallback(this, 4);
        this.clickListener5 = new ClickCallback(this, 5);
        // Runs last, so every final listener field is already assigned when the 0x20 pass attaches
        // them to views.
        this.x();
    }

    /**
     * Maps a change on one of four observed local fields to a dirty bit: 0 is the address (0x1), 1
     * the included feedback form (0x2), 2 the header (0x4), 3 the selected rating (0x8). Only
     * fieldId 0 sets the bit and returns true; any other fieldId, or a local field id above 3,
     * returns false and changes nothing. These ids match the indexes passed to Z in i.
     */
    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        boolean b = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    final androidx.databinding.o_2 selectedRating = (androidx.databinding.o_2) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 0x8L;
                            b = true;
                        }
                    }
                    return b;
                }
                final androidx.databinding.m_2 feedbackHeader = (androidx.databinding.m_2) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        b = true;
                    }
                }
                return b;
            }
            final FeedbackFormBinding feedbackFormBinding = (FeedbackFormBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    b = true;
                }
            }
            return b;
        }
        final androidx.databinding.m_2 poiAddress = (androidx.databinding.m_2) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                b = true;
            }
        }
        return b;
    }

    /**
     * Accepts only variable id 86, routing it to setViewModel; any other id returns false. A value
     * that is not a ChargingDoneViewModel makes the cast throw.
     */
    @Override
    public final boolean T(final int n, final Object o) {
        boolean b = true;
        if (86 != n) {
            b = false;
        } else {
            this.setViewModel((ChargingDoneViewModel) o);
        }
        return b;
    }

    /**
     * Ids 2 to 11 pick a rating from 1 to 5, ids 12 and 13 start work in the view model's
     * viewModelScope, and id 1 calls finishFlow on the command handler. With no view model set, or
     * with an id outside 1 to 13, a tap does nothing.
     */
    @Override
    public final void handleClick(final int n) {
        switch (n) {
            case 13: {
                final ChargingDoneViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // Passes the view model's viewModelScope and a new HandleDoneContinuation to
                    // CoroutineLauncher.launch; id 13 is wired to the first button.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new HandleDoneContinuation(viewModel, null), 3);
                    return;
                }
                break;
            }
            case 12: {
                final ChargingDoneViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    // Same launch as id 13 but with a GoToReceiptContinuation; id 12 is wired to
                    // the second button.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, 0, new GoToReceiptContinuation(viewModel2, null), 3);
                    return;
                }
                break;
            }
            // Ids 7 to 11 belong to the five labels and ids 2 to 6 to the five tiles; both sets
            // map to ratings 1 to 5 in order, so a tile and its label report the same rating.
            case 11: {
                final ChargingDoneViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.onRatingSelected(5);
                    return;
                }
                break;
            }
            case 10: {
                final ChargingDoneViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    viewModel4.onRatingSelected(4);
                    return;
                }
                break;
            }
            case 9: {
                final ChargingDoneViewModel viewModel5 = this.mViewModel;
                if (viewModel5 != null) {
                    viewModel5.onRatingSelected(3);
                    return;
                }
                break;
            }
            case 8: {
                final ChargingDoneViewModel viewModel6 = this.mViewModel;
                if (viewModel6 != null) {
                    viewModel6.onRatingSelected(2);
                    return;
                }
                break;
            }
            case 7: {
                final ChargingDoneViewModel viewModel7 = this.mViewModel;
                if (viewModel7 != null) {
                    viewModel7.onRatingSelected(1);
                    return;
                }
                break;
            }
            case 6: {
                final ChargingDoneViewModel viewModel8 = this.mViewModel;
                if (viewModel8 != null) {
                    viewModel8.onRatingSelected(5);
                    return;
                }
                break;
            }
            case 5: {
                final ChargingDoneViewModel viewModel9 = this.mViewModel;
                if (viewModel9 != null) {
                    viewModel9.onRatingSelected(4);
                    return;
                }
                break;
            }
            case 4: {
                final ChargingDoneViewModel viewModel10 = this.mViewModel;
                if (viewModel10 != null) {
                    viewModel10.onRatingSelected(3);
                    return;
                }
                break;
            }
            case 3: {
                final ChargingDoneViewModel viewModel11 = this.mViewModel;
                if (viewModel11 != null) {
                    viewModel11.onRatingSelected(2);
                    return;
                }
                break;
            }
            case 2: {
                final ChargingDoneViewModel viewModel12 = this.mViewModel;
                if (viewModel12 != null) {
                    viewModel12.onRatingSelected(1);
                    return;
                }
                break;
            }
            case 1: {
                final ChargingDoneViewModel viewModel13 = this.mViewModel;
                if (viewModel13 != null) {
                    // Id 1 is attached to dividerView in the 0x20 pass.
                    viewModel13.getCommandHandler().finishFlow();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A new model sets bit 0x10, which appears in masks 0x31, 0x34, 0x38 and 0x30. The address,
     * header, rating styles and both included bindings are therefore refreshed, while click wiring
     * under 0x20 is left as it was.
     */
    @Override
    public final void setViewModel(final ChargingDoneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        // Passes the same id 86 that T accepts.
        this.h(86);
        this.I();
    }

    /**
     * Applies pending changes to the views. Example: after only the rating changes, the flags hold
     * 0x8; that matches 0x3D and 0x38 but not 0x31, 0x34, 0x30 or 0x20. Only the rating tiles and
     * labels are restyled, then both included bindings get j.
     */
    @Override
    public final void i() {
        long mDirtyFlags;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being erased at its end.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With a null view model every read below yields null, so both texts become null and the
        // rating falls back to 0.
        final ChargingDoneViewModel viewModel = this.mViewModel;
        String poiAddressText = null;
        String feedbackHeaderText = null;
        int satisfiedIconTint = 0;
        int satisfiedLabelColor = 0;
        int satisfiedLayoutTint = 0;
        int satisfiedLabelStyle = 0;
        int verySadLabelStyle = 0;
        int verySadIconTint = 0;
        int verySadLayoutTint = 0;
        int verySadLabelColor = 0;
        int neutralLabelStyle = 0;
        int neutralLayoutTint = 0;
        int verySatisfiedLabelStyle = 0;
        int verySatisfiedLayoutTint = 0;
        int verySatisfiedLabelColor = 0;
        int verySatisfiedIconTint = 0;
        int sadLabelStyle = 0;
        int sadLabelColor = 0;
        int sadLayoutTint = 0;
        int sadIconTint = 0;
        // 0x3D covers address, header, rating, view model and full refresh; bit 0x2 alone skips
        // all reads and leads only to the calls on the included bindings at the end.
        if ((mDirtyFlags & 0x3DL) != 0x0L) {
            // 0x31 is address, view model or full refresh; the observable is fetched from the
            // current model each time, so a replaced model's address is picked up.
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                androidx.databinding.m_2 mPoiAddress;
                if (viewModel != null) {
                    mPoiAddress = viewModel.getPoiAddress();
                } else {
                    mPoiAddress = null;
                }
                // Index 0 matches the address case in D; the text is then read from the
                // observable's b field.
                this.Z(0, mPoiAddress);
                if (mPoiAddress != null) {
                    poiAddressText = (String) mPoiAddress.b;
                }
            }
            // 0x34 is header, view model or full refresh; index 2 passed to Z matches the header
            // case in D.
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                androidx.databinding.m_2 mFeedbackHeader;
                if (viewModel != null) {
                    mFeedbackHeader = viewModel.getFeedbackHeader();
                } else {
                    mFeedbackHeader = null;
                }
                this.Z(2, mFeedbackHeader);
                if (mFeedbackHeader != null) {
                    feedbackHeaderText = (String) mFeedbackHeader.b;
                }
            }
            // 0x38 is rating, view model or full refresh; index 3 passed to Z matches the rating
            // case in D.
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                androidx.databinding.o_2 mSelectedRating;
                if (viewModel != null) {
                    mSelectedRating = viewModel.getSelectedRating();
                } else {
                    mSelectedRating = null;
                }
                this.Z(3, mSelectedRating);
                // The rating defaults to 0 without an observable. A value of 0, or any value
                // outside 1 to 5, leaves all five flags false, so every label gets style 1 and
                // every tile colorGreyLight.
                int x = 0;
                if (mSelectedRating != null) {
                    x = mSelectedRating.b;
                }
                // At most one of these is true, since each compares x to a different value.
                final boolean ratingSatisfied = x == 4;
                final boolean ratingVerySad = x == 1;
                final boolean ratingNeutral = x == 3;
                final boolean ratingVerySatisfied = x == 5;
                final boolean ratingSad = x == 2;
                // dirty bits recording which branch each rating took
                if ((mDirtyFlags & 0x38L) != 0x0L) {
                    if (ratingSatisfied) {
                        mDirtyFlags |= 0x800L | 0x200000L | 0x8000000000L | 0x20000000000L;
                    } else {
                        mDirtyFlags |= 0x400L | 0x100000L | 0x4000000000L | 0x10000000000L;
                    }
                }
                if ((mDirtyFlags & 0x38L) != 0x0L) {
                    if (ratingVerySad) {
                        mDirtyFlags |= 0x8000L | 0x2000000L | 0x80000000L | 0x800000000L;
                    } else {
                        mDirtyFlags |= 0x4000L | 0x1000000L | 0x40000000L | 0x400000000L;
                    }
                }
                if ((mDirtyFlags & 0x38L) != 0x0L) {
                    if (ratingNeutral) {
                        mDirtyFlags |= 0x80000L | 0x2000000000L;
                    } else {
                        mDirtyFlags |= 0x40000L | 0x1000000000L;
                    }
                }
                if ((mDirtyFlags & 0x38L) != 0x0L) {
                    if (ratingVerySatisfied) {
                        mDirtyFlags |= 0x80L | 0x8000000L | 0x20000000L | 0x200000000L;
                    } else {
                        mDirtyFlags |= 0x40L | 0x4000000L | 0x10000000L | 0x100000000L;
                    }
                }
                if ((mDirtyFlags & 0x38L) != 0x0L) {
                    if (ratingSad) {
                        mDirtyFlags |= 0x200L | 0x2000L | 0x20000L | 0x800000L;
                    } else {
                        mDirtyFlags |= 0x100L | 0x1000L | 0x10000L | 0x400000L;
                    }
                }
                // Icon and tile tints go through ViewDataBinding.m with the target view and a
                // color resource, while label colors stay raw resource ids for
                // setTextColorResource. Example: x = 4 tints secondIcon and fifthLayout with
                // colorPrimary and gives secondLabel colorPrimary and style 3.
                satisfiedIconTint = ratingSatisfied ? ViewDataBinding.m(this.secondIcon, R.color.colorPrimary)
                        : ViewDataBinding.m(this.secondIcon, R.color.colorAccent);
                satisfiedLabelColor = ratingSatisfied ? R.color.colorPrimary : R.color.colorAccent;
                satisfiedLayoutTint = ViewDataBinding.m(this.fifthLayout,
                        ratingSatisfied ? R.color.colorPrimary : R.color.colorGreyLight);
                satisfiedLabelStyle = ratingSatisfied ? 3 : 1;
                verySadLabelStyle = ratingVerySad ? 3 : 1;
                verySadIconTint = ViewDataBinding.m(this.thirdIcon,
                        ratingVerySad ? R.color.colorRed : R.color.colorAccent);
                verySadLayoutTint = ViewDataBinding.m(this.seventhLayout,
                        ratingVerySad ? R.color.colorRed : R.color.colorGreyLight);
                verySadLabelColor = ratingVerySad ? R.color.colorRed : R.color.colorAccent;
                // Style 3 marks the selected rating's label and 1 every other. The neutral tile
                // gets only a label style and a tile tint, colorAccent when chosen; it has no icon
                // tint or label color.
                neutralLabelStyle = ratingNeutral ? 3 : 1;
                neutralLayoutTint = ViewDataBinding.m(this.sixthLayout,
                        ratingNeutral ? R.color.colorAccent : R.color.colorGreyLight);
                verySatisfiedLabelStyle = ratingVerySatisfied ? 3 : 1;
                verySatisfiedLayoutTint = ViewDataBinding.m(this.eighthLayout,
                        ratingVerySatisfied ? R.color.colorPrimary : R.color.colorGreyLight);
                verySatisfiedLabelColor = ratingVerySatisfied ? R.color.colorPrimary : R.color.colorAccent;
                verySatisfiedIconTint = ViewDataBinding.m(this.fourthIcon,
                        ratingVerySatisfied ? R.color.colorPrimary : R.color.colorAccent);
                // Example: x = 2 makes firstLabel colorRed with style 3 and tints fourthLayout and
                // firstIcon colorRed; the other four tiles stay colorGreyLight with colorAccent
                // icons and labels.
                sadLabelStyle = ratingSad ? 3 : 1;
                sadLabelColor = ratingSad ? R.color.colorRed : R.color.colorAccent;
                sadLayoutTint = ViewDataBinding.m(this.fourthLayout,
                        ratingSad ? R.color.colorRed : R.color.colorGreyLight);
                sadIconTint = ViewDataBinding.m(this.firstIcon,
                        ratingSad ? R.color.colorRed : R.color.colorAccent);
            }
        }
        // Uses the same mask as the read above, so the text written is the one just read; it is
        // null when the model or its observable is absent.
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            this.switcherView.setText(poiAddressText);
        }
        // 0x20 is set only by x, so listeners and elevation are applied on the first pass and
        // after later calls to x, not on each model change.
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            this.firstButton.setOnClickListener(this.clickListener13);
            final ConstraintLayout doneButtonLayout = this.firstLayout;
            // Elevation comes from the unit dimension resource of the done button's layout.
            ViewUtilsKt.applyElevation(doneButtonLayout,
                    doneButtonLayout.getResources().getDimension(R.dimen.unit));
            this.secondButton.setOnClickListener(this.clickListener12);
            this.dividerView.setOnClickListener(this.clickListener1);
            // Each tile and label gets the ClickCallback whose id handleClick maps to its rating:
            // fourthLayout and firstLabel to 2, fifthLayout and secondLabel to 4, sixthLayout and
            // thirdLabel to 3, seventhLayout and fourthLabel to 1, eighthLayout and fifthLabel to
            // 5.
            this.fourthLayout.setOnClickListener(this.clickListener3);
            this.firstLabel.setOnClickListener(this.clickListener8);
            this.fifthLayout.setOnClickListener(this.clickListener5);
            this.secondLabel.setOnClickListener(this.clickListener10);
            this.sixthLayout.setOnClickListener(this.clickListener4);
            this.thirdLabel.setOnClickListener(this.clickListener9);
            this.seventhLayout.setOnClickListener(this.clickListener2);
            this.fourthLabel.setOnClickListener(this.clickListener7);
            this.eighthLayout.setOnClickListener(this.clickListener6);
            this.fifthLabel.setOnClickListener(this.clickListener11);
        }
        // Both included bindings receive the view model whenever it is replaced or a full refresh
        // is pending.
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            this.includedBar.setFeedback(viewModel);
            this.mboundView31.setRowItem(viewModel);
        }
        // These writes use the values computed under the same 0x38 mask above; outside that mask
        // the locals would still hold their zero defaults.
        if ((mDirtyFlags & 0x38L) != 0x0L) {
            // The tint lists are applied only when ViewDataBinding.p is at least 21; the label
            // color and style calls below run either way.
            if (ViewDataBinding.p >= 21) {
                this.fourthLayout.setBackgroundTintList(ColorStateList.valueOf(sadLayoutTint));
                this.firstIcon.setImageTintList(ColorStateList.valueOf(sadIconTint));
                this.fifthLayout.setBackgroundTintList(ColorStateList.valueOf(satisfiedLayoutTint));
                this.secondIcon.setImageTintList(ColorStateList.valueOf(satisfiedIconTint));
                this.sixthLayout.setBackgroundTintList(ColorStateList.valueOf(neutralLayoutTint));
                this.seventhLayout.setBackgroundTintList(ColorStateList.valueOf(verySadLayoutTint));
                this.thirdIcon.setImageTintList(ColorStateList.valueOf(verySadIconTint));
                this.eighthLayout.setBackgroundTintList(ColorStateList.valueOf(verySatisfiedLayoutTint));
                this.fourthIcon.setImageTintList(ColorStateList.valueOf(verySatisfiedIconTint));
            }
            ViewUtilsKt.setTextColorResource(this.firstLabel, sadLabelColor);
            ViewUtilsKt.setTextStyle(this.firstLabel, sadLabelStyle);
            ViewUtilsKt.setTextColorResource(this.secondLabel, satisfiedLabelColor);
            ViewUtilsKt.setTextStyle(this.secondLabel, satisfiedLabelStyle);
            ViewUtilsKt.setTextStyle(this.thirdLabel, neutralLabelStyle);
            ViewUtilsKt.setTextColorResource(this.fourthLabel, verySadLabelColor);
            ViewUtilsKt.setTextStyle(this.fourthLabel, verySadLabelStyle);
            ViewUtilsKt.setTextColorResource(this.fifthLabel, verySatisfiedLabelColor);
            ViewUtilsKt.setTextStyle(this.fifthLabel, verySatisfiedLabelStyle);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            this.titleView.setText(feedbackHeaderText);
        }
        // Runs on every pass regardless of flags, so pending changes inside the included bindings
        // are flushed too.
        this.mboundView31.j();
        this.includedBar.j();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either included binding reports
     * its own; the included checks run outside the lock.
     */
    @Override
    public final boolean q() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView31.q()) {
            return true;
        }
        if (this.includedBar.q()) {
            return true;
        }
        return false;
    }

    @Override
    public final void x() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.mboundView31.x();
        this.includedBar.x();
        this.I();
    }
}
