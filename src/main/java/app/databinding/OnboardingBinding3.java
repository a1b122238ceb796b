/*
 * Binds an onboarding screen to a LottieOnboardingViewModel; the screen has a Lottie animation, a
 * view pager, dots and six page labels. executeBindings registers the view model's pageIndex and
 * isLastPage fields in slots 0 and 1. Their change notices arrive through D and set dirty bits.
 * The next pass then enables only the label matching the current page and passes the last-page
 * flag to setPlaying on the animation. The content layout's bottom padding is applied only on the
 * full rebind requested by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.carselect.LottieOnboardingViewModel;
import app.core2.ViewUtilsKt;
import com.airbnb.lottie.LottieAnimationView;
import dk.ixvovo.app.R;

public final class OnboardingBinding3 extends AnimationPagerBinding {
    @NonNull
    public final TextView pageLabel1;
    @NonNull
    public final TextView pageLabel2;
    @NonNull
    public final TextView pageLabel3;
    @NonNull
    public final TextView pageLabel4;
    @NonNull
    public final TextView pageLabel5;
    @NonNull
    public final TextView pageLabel6;
    /**
     * Starts at -1 and is reset to 8 by invalidateAll in the constructor. The bit meanings are
     * listed in executeBindings.
     */
    public long dirtyFlags;

    /**
     * Slots 9 to 11 hold the guideline, pager and dots. Lower slots are the tagged views cast in
     * the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.dots, 11);

    }


    public OnboardingBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, OnboardingBinding3.sViewsWithIds));
    }

    private OnboardingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1], (LinearLayout) bindings[11],
                (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], (ViewPager2) bindings[10]);
        this.dirtyFlags = -1;
        super.lottieView.setTag(null);
        super.contentLayout.setTag(null);

        // Labels 1 to 6 come from slots 3 to 8, in order.
        this.pageLabel1 = (TextView)bindings[3];
        this.pageLabel1.setTag(null);

        this.pageLabel2 = (TextView)bindings[4];
        this.pageLabel2.setTag(null);

        this.pageLabel3 = (TextView)bindings[5];
        this.pageLabel3.setTag(null);

        this.pageLabel4 = (TextView)bindings[6];
        this.pageLabel4.setTag(null);

        this.pageLabel5 = (TextView)bindings[7];
        this.pageLabel5.setTag(null);

        this.pageLabel6 = (TextView)bindings[8];
        this.pageLabel6.setTag(null);

        super.bottomLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Only field id 0 marks bit 1 and returns true; any other id is ignored.
     */
    private boolean onChangeViewModelPageIndex(ObservableField<Integer> pageIndex, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        return true;
    }

    private boolean onChangeViewModelIsLastPage(ObservableField<Boolean> isLastPage, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        return true;
    }

    /**
     * Slot 0 carries pageIndex and slot 1 carries isLastPage, matching the updateRegistration
     * calls in executeBindings. Any other slot reports no change.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean D(int localFieldId, int fieldId, Object object) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeViewModelPageIndex(((ObservableField<Integer>) object), fieldId);
            }
            case 1: {
                return this.onChangeViewModelIsLastPage(((ObservableField<Boolean>) object), fieldId);
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean ret;
        if(86 == variableId) {
            this.setViewModel(((LottieOnboardingViewModel) variable));
            ret = true;
        }
        else {
            ret = false;
        }

        return ret;
    }

    @Override
    public void setViewModel(@Nullable LottieOnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        super.notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        LottieOnboardingViewModel viewModel;
        boolean isLastPage_temp = false;
        boolean pageState_1 = false;
        boolean pageState_2 = false;
        boolean pageState_3 = false;
        boolean pageState_4 = false;
        boolean pageState_5 = false;
        boolean pageState_6 = false;

        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // bit 0: pageIndex, bit 1: isLastPage, bit 2: viewModel, bit 3: initial binding
        if((dirty & 15) != 0){
            ObservableField<Integer> pageIndex = null;
            // Mask 13 is the pageIndex, view-model and initial bits. Example: pageIndex becomes 3
            // and dirty is 1, so 1 & 13 is non-zero. pageState is then 3 and only pageState_4 is
            // true, so only pageLabel4 ends up enabled.
            if((dirty & 13) != 0) {
                if(viewModel != null) {
                    pageIndex = viewModel.pageIndex;
                }
                this.updateRegistration(0, pageIndex);

                // safeUnbox turns a missing view model or a null value into 0, which enables the
                // first label. An index outside 0 to 5 enables no label.
                int pageState  = ViewDataBinding.safeUnbox((pageIndex != null ? pageIndex.mField : (Integer) null));

                // page label N is enabled while page index N - 1 is shown
                pageState_5 = pageState == 4;
                pageState_6 = pageState == 5;
                pageState_3 = pageState == 2;
                pageState_4 = pageState == 3;
                pageState_1 = pageState == 0;
                pageState_2 = pageState == 1;
            }

            // Mask 14 is the isLastPage, view-model and initial bits, so a page change alone
            // (dirty 1) leaves the animation untouched.
            if((dirty & 14) != 0) {
                ObservableField<Boolean> isLastPage1 = null;
                if(viewModel != null) {
                    isLastPage1 = viewModel.isLastPage;
                }
                this.updateRegistration(1, isLastPage1);

                // A missing or null flag becomes false, and that false is what setPlaying
                // receives.
                isLastPage_temp = ViewDataBinding.safeUnbox((isLastPage1 != null ? isLastPage1.mField : (Boolean) null));
            }
        }

        if((dirty & 14) != 0) {
            ViewUtilsKt.setPlaying(super.lottieView, isLastPage_temp);
        }

        if((dirty & 8) != 0) {
            // Bit 8 comes only from invalidateAll, so the padding of one unit dimension is applied
            // on the first pass and on later full rebinds.
            float unitSize = this.contentLayout.getResources().getDimension(R.dimen.unit);
            ViewUtilsKt.applyBottomPadding(this.contentLayout, unitSize);
        }

        // Uses the same mask 13 as the computation, so the six flags are applied only in a pass
        // that just computed them, never with their false defaults.
        if((dirty & 13) != 0) {
            this.pageLabel1.setEnabled(pageState_1);
            this.pageLabel2.setEnabled(pageState_2);
            this.pageLabel3.setEnabled(pageState_3);
            this.pageLabel4.setEnabled(pageState_4);
            this.pageLabel5.setEnabled(pageState_5);
            this.pageLabel6.setEnabled(pageState_6);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 8 drops any smaller bits, but every mask in executeBindings includes bit
            // 8, so a full pass still refreshes what those bits covered.
            this.dirtyFlags = 8;
        }

        this.requestRebind();
    }
}
