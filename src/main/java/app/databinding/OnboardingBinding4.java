/*
 * Binds an onboarding pager screen to an OnboardingViewModel: a tab indicator, a tinted image, a
 * back button whose tint follows the page, and next, skip, back and finish controls. Four
 * observable fields of the view model are registered in slots 0 to 3, and their changes set bits
 * 1, 2, 4 or 8 in mDirtyFlags. setViewModel adds bit 16 and invalidateAll sets bit 32.
 * executeBindings takes and clears the bits under the lock, then re-reads only the fields whose
 * own bit, 16 or 32 is set, and updates the matching views. Taps go through four ClickCallback
 * objects to handleClick, which forwards them to the view model's navigator.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.BindingAdapters;
import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import app.core2.ViewUtilsKt;
import app.charging.OnboardingViewModel;
import app.station.ScanViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class OnboardingBinding4 extends TabPagerBinding2 implements ClickCallback.ClickHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 pageIndex, 2 backVisible, 4 showNextButton, 8 showSkipButton, 16 view model, 32 full
     * rebind. The -1 start value is replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * The image in slot 6 is kept here because the superclass constructor takes no field for it;
     * its tint follows the page index.
     */
    public final ImageView mboundView6;
    /**
     * mClickCallback1 carries id 3 (next), mClickCallback2 id 1 (finish), mClickCallback3 id 4
     * (back) and mClickCallback4 id 2 (skip); handleClick switches on these ids.
     */
    public final ClickCallback mClickCallback1;
    public final ClickCallback mClickCallback2;
    public final ClickCallback mClickCallback3;
    public final ClickCallback mClickCallback4;

    static {
        sViewsWithIds.put(dk.ixvovo.app.R.id.lottie, 8);
        sViewsWithIds.put(dk.ixvovo.app.R.id.view_pager, 9);
        sViewsWithIds.put(dk.ixvovo.app.R.id.title_guide, 10);
        sViewsWithIds.put(dk.ixvovo.app.R.id.dummy_title, 11);
        sViewsWithIds.put(dk.ixvovo.app.R.id.dummy_description, 12);
        sViewsWithIds.put(dk.ixvovo.app.R.id.buttons_layout, 13);
        sViewsWithIds.put(dk.ixvovo.app.R.id.dots_overlay, 14);
    }

    public OnboardingBinding4(DataBindingComponent bindingComponent, View root) {
        // Fifteen view slots; slots 8 to 14 are found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private OnboardingBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the id-mapped slots, only 8, 9 and 13 reach the superclass; the others are located
        // but not kept.
        super(bindingComponent, root, (FrameLayout) bindings[4], (ConstraintLayout) bindings[13], (ImageView) bindings[3],
                (TabLayout) bindings[7], (FrameLayout) bindings[5], (ConstraintLayout) bindings[0],
                (LottieAnimationView) bindings[8], (FrameLayout) bindings[1], (TextView) bindings[2],
                (ViewPager2) bindings[9]);
        nextButton.setTag(null);
        skipButton.setTag(null);
        tabLayout.setTag(null);
        backButton.setTag(null);
        rootLayout.setTag(null);
        this.mboundView6 = ((ImageView)bindings[6]);
        this.mboundView6.setTag(null);
        navigationButton.setTag(null);
        finishButton.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        mClickCallback1 = new ClickCallback(this, 3);
        mClickCallback2 = new ClickCallback(this, 1);
        mClickCallback3 = new ClickCallback(this, 4);
        mClickCallback4 = new ClickCallback(this, 2);
        // Bit 32 makes the first pass bind every view and attach all four listeners.
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        switch(localFieldId) {
            case 0: {
                return this.onChangePageIndex((ObservableInt) object, fieldId);
            }
            case 1: {
                return this.onChangeBackVisible((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return this.onChangeShowNextButton((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return this.onChangeShowSkipButton((ObservableBoolean) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangePageIndex(ObservableInt pageIndex, int fieldId) {
        // fieldId 0 is a change of the whole value. Only then is bit 1 set and true returned.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeBackVisible(ObservableBoolean backVisible, int fieldId) {
        // The same rule applies for backVisible, marking bit 2.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeShowNextButton(ObservableBoolean showNextButton, int fieldId) {
        // The same rule applies for showNextButton, marking bit 4.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnboardingViewModel viewModel = this.mViewModel;
        int pageIndex;
        int imageTint;
        int backButtonTint;
        boolean backVisible;
        boolean showNextButton;
        boolean showSkipButton;
        // 0x3f covers every bit. With none set nothing is re-read, and the zero and false defaults
        // below are never applied.
        if((0x3fL & dirtyFlags) != 0L) {
            // 0x31 is bits 1, 16 and 32: a page index change, a new view model or a full rebind.
            long pageIndexDirtyFlags = dirtyFlags & 0x31L;
            if(pageIndexDirtyFlags != 0L) {
                ObservableInt pageIndexField = viewModel != null ? viewModel.pageIndex : null;

                this.updateRegistration(0, pageIndexField);
                // A missing view model or field counts as page 0.
                pageIndex = pageIndexField != null ? pageIndexField.get() : 0;
                // The last onboarding page uses inverted colors
                boolean lastPage = pageIndex == 3 ? true : false;

                if(pageIndexDirtyFlags != 0L) {
                    dirtyFlags = lastPage ? dirtyFlags | 0x80L | 0x200L : dirtyFlags | 0x40L | 0x100L;
                }

                ImageView tintedImage = this.mboundView6;
                // Example: pageIndex 3 gives a white image tint and a colorPrimary back button;
                // pages 0 to 2 give colorAccent and white.
                imageTint = lastPage
                        ? ViewDataBinding.getColorFromResource(tintedImage, dk.ixvovo.app.R.color.white)
                        : ViewDataBinding.getColorFromResource(tintedImage, dk.ixvovo.app.R.color.colorAccent);
                backButtonTint = lastPage
                        ? ViewDataBinding.getColorFromResource(this.backButton, dk.ixvovo.app.R.color.colorPrimary)
                        : ViewDataBinding.getColorFromResource(this.backButton, dk.ixvovo.app.R.color.white);
            } else {
                backButtonTint = 0;
                imageTint = 0;
                pageIndex = 0;
            }

            // 0x32, 0x34 and 0x38 pair each field's own bit with 16 and 32. A field is re-read and
            // re-registered only when it, the view model or everything changed.
            if((dirtyFlags & 0x32L) != 0L) {
                ObservableBoolean backVisibleField = viewModel != null ? viewModel.backVisible : null;

                // Registration follows the current view model; with no model the slot is cleared
                // and the value defaults to false.
                this.updateRegistration(1, backVisibleField);
                backVisible = backVisibleField != null ? backVisibleField.get() : false;
            } else {
                backVisible = false;
            }

            if((dirtyFlags & 0x34L) != 0L) {
                ObservableBoolean showNextButtonField = viewModel != null ? viewModel.showNextButton : null;

                this.updateRegistration(2, showNextButtonField);
                showNextButton = showNextButtonField != null ? showNextButtonField.get() : false;
            } else {
                showNextButton = false;
            }

            if((0x38L & dirtyFlags) != 0L) {
                ObservableBoolean showSkipButtonField = viewModel != null ? viewModel.showSkipButton : null;

                this.updateRegistration(3, showSkipButtonField);
                showSkipButton = showSkipButtonField != null ? showSkipButtonField.get() : false;
            } else {
                showSkipButton = false;
            }
        } else {
            backButtonTint = 0;
            imageTint = 0;
            backVisible = false;
            pageIndex = 0;
            showNextButton = false;
            showSkipButton = false;
        }

        // Listeners and the slide visibility are set only on a full rebind. handleClick reads
        // this.mViewModel at click time, so a new view model needs no new listeners.
        if((0x20L & dirtyFlags) != 0L) {
            this.nextButton.setOnClickListener(this.mClickCallback1);
            this.skipButton.setOnClickListener(this.mClickCallback4);
            this.backButton.setOnClickListener(this.mClickCallback3);
            BindingAdapters.setSlideVisibility(this.rootLayout, true, true, false, false);
            this.finishButton.setOnClickListener(this.mClickCallback2);
        }

        if((0x38L & dirtyFlags) != 0L) {
            // Bits 8, 16 or 32 animate nextButton's visibility from the showSkipButton value.
            ScanViewBindings.animateVisibility(this.nextButton, showSkipButton, null, null, null, null);
        }

        if((0x31L & dirtyFlags) != 0L) {
            // Four tabs, with the current one taken from pageIndex. The tints are applied in the
            // same pass, so they change together with the page.
            ViewUtilsKt.setupTabs(this.tabLayout, 4, pageIndex);
            ViewUtilsKt.setBackgroundTint(this.backButton, backButtonTint);
            ViewUtilsKt.setTint(this.mboundView6, imageTint);
        }

        if((dirtyFlags & 0x34L) != 0L) {
            // navigationButton is shown or gone from showNextButton, without animation.
            ViewUtilsKt.setVisibleOrGone(this.navigationButton, showNextButton);
        }

        if((dirtyFlags & 0x32L) != 0L) {
            // Bits 2, 16 or 32 animate finishButton's visibility from backVisible.
            ScanViewBindings.animateVisibility(this.finishButton, backVisible, null, null, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags with bit 32 and schedules a rebind of every view and listener.
        synchronized(this) {
            mDirtyFlags = 32L;
        }

        requestRebind();
    }

    private boolean onChangeShowSkipButton(ObservableBoolean showSkipButton, int fieldId) {
        // The same rule applies for showSkipButton, marking bit 8.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result;
        if(86 == variableId) {
            this.setViewModel(((OnboardingViewModel)variable));
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void handleClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                OnboardingViewModel viewModel0 = this.mViewModel;
                if(!(viewModel0 != null ? true : false)) {
                    return;
                }

                OnboardingViewModel.OnboardingNavigator navigator = viewModel0.navigator;
                if(!(navigator != null ? true : false)) {
                    return;
                }

                navigator.onFinishClicked();
                break;
            }
            case 2: {
                OnboardingViewModel viewModel1 = this.mViewModel;
                if(!(viewModel1 != null ? true : false)) {
                    break;
                }

                OnboardingViewModel.OnboardingNavigator navigator1 = viewModel1.navigator;
                if(!(navigator1 != null ? true : false)) {
                    break;
                }

                navigator1.onSkipClicked();
                break;
            }
            case 3: {
                OnboardingViewModel viewModel2 = this.mViewModel;
                if(!(viewModel2 != null ? true : false)) {
                    return;
                }

                OnboardingViewModel.OnboardingNavigator navigator2 = viewModel2.navigator;
                if(!(navigator2 != null ? true : false)) {
                    return;
                }

                navigator2.onNextClicked();
                break;
            }
            case 4: {
                OnboardingViewModel viewModel3 = this.mViewModel;
                if(!(viewModel3 != null ? true : false)) {
                    return;
                }

                OnboardingViewModel.OnboardingNavigator navigator3 = viewModel3.navigator;
                if(!(navigator3 != null ? true : false)) {
                    return;
                }

                navigator3.onBackClicked();
                break;
            }
        }
    }

    @Override
    public final void setViewModel(OnboardingViewModel viewModel) {
        // The field is written before bit 16 is set, so the scheduled pass reads the new model and
        // re-registers all four observable fields, since each mask includes 16.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }
}
