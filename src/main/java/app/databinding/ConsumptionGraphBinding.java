/*
 * Binds a consumption graph made of four TextSwitchers, two ViewPager2s and a root
 * ConstraintLayout to a ConsumptionTimePeriodGraphItem set through setVariable. Each of the item's
 * four ObservableField<String> values and three ObservableBoolean values is registered under its
 * own local id, and D turns a change in one of them into a single bit of mDirtyFlags.
 * executeBindings then rereads only the values whose own bit, or the view-model or full-invalidate
 * bit, is set. It writes the strings into the switchers and hands the booleans to
 * ViewAnimations.animateFadeScale for both pagers, which always receive opposite values of the
 * primary-active flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.consumption.ConsumptionTimePeriodGraphItem;
import app.consumption.ViewAnimations;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.consumption.graph.GraphGridBackground;

public final class ConsumptionGraphBinding extends TextSwitcherPagerBinding {

    /**
     * Two views are reached by id only: graph_grid_background in slot 7 and axis_guideline in slot
     * 8. Slots 0 to 6 are the tagged views passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 subtitle, 0x2 title, 0x4 end label, 0x8 start label, 0x10 primary active, 0x20
     * secondary active, 0x40 loading, 0x80 view model, 0x100 full invalidate. The -1 start value
     * is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.graph_grid_background, 7);
        sViewsWithIds.put(R.id.axis_guideline, 8);
    }

    public ConsumptionGraphBinding(DataBindingComponent bindingComponent, View view) {
        // Maps 9 slots with no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private ConsumptionGraphBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextSwitcher) bindings[6], (TextSwitcher) bindings[5], (TextSwitcher) bindings[4],
                (TextSwitcher) bindings[3], (ViewPager2) bindings[1], (ViewPager2) bindings[2], (ConstraintLayout) bindings[0]);
        // These views have no field; the casts only check their types
        Guideline guideline = (Guideline) bindings[8];
        GraphGridBackground background = (GraphGridBackground) bindings[7];
        // Clears the tags that mapBindings used to locate these views.
        this.titleSwitcher.setTag(null);
        this.subtitleSwitcher.setTag(null);
        this.valueSwitcher.setTag(null);
        this.unitSwitcher.setTag(null);
        this.pager.setTag(null);
        this.pager2.setTag(null);
        this.mRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Local ids 0 to 3 are the four string fields and 4 to 6 the three flags, matching the
     * updateRegistration calls in executeBindings. Each handler sets its own bit only for field id
     * 0 and returns true to request a rebind.
     */
    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEndLabel((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelStartLabel((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsPrimaryActive((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsSecondaryActive((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(final ObservableField<String> ViewModelSubtitle, final int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(final ObservableField<String> ViewModelTitle, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndLabel(final ObservableField<String> ViewModelEndLabel, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartLabel(final ObservableField<String> ViewModelStartLabel, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPrimaryActive(final ObservableBoolean ViewModelIsPrimaryActive, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSecondaryActive(final ObservableBoolean ViewModelIsSecondaryActive, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(final ObservableBoolean ViewModelIsLoading, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
            if (36 == variableId) {
                // Only variable id 36 is handled; any other id returns false. A wrong type fails
                // the cast. Bit 0x80 is in every read mask, so setting an item rereads every value
                // from it.
                this.mViewModel = (ConsumptionTimePeriodGraphItem) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                notifyPropertyChanged(36);
                requestRebind();
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the bits under the lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
        final ConsumptionTimePeriodGraphItem viewModel = mViewModel;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelIsLoading = false;
        int viewModelIsPrimaryActiveAnimateFadeScalePagerAppS = 0;
        boolean viewModelIsPrimaryInactive = false;
        int viewModelIsSecondaryActiveViewAnimationsAnimateFadeScalePa = 0;
        boolean viewModelIsPrimaryActive = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelEndLabel = null;
        java.lang.String viewModelStartLabel = null;
        boolean viewModelIsSecondaryActive = false;
        // 0x1ff is any bit at all. Each inner mask joins one value's own bit with 0x80 and 0x100,
        // e.g. 0x181 for the subtitle, so a lone title change (0x2) rereads only the title.
        if ((dirtyFlags & 0x1ffL) != 0) {



            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> viewModelSubtitleField = null;
                if (viewModel != null) {
                    // read viewModel.getSubtitle()
                    viewModelSubtitleField = viewModel.getSubtitle();
                }
                // Registering under id 0 drops the previous item's field. With a null item the
                // registration is cleared and the string stays null.
                updateRegistration(0, viewModelSubtitleField);
                if (viewModelSubtitleField != null) {
                    viewModelSubtitle = viewModelSubtitleField.b;
                }
            }

            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitleField = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitleField);
                if (viewModelTitleField != null) {
                    viewModelTitle = viewModelTitleField.b;
                }
            }

            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelEndLabelField = null;
                if (viewModel != null) {
                    // read viewModel.getEndLabel()
                    viewModelEndLabelField = viewModel.getEndLabel();
                }
                updateRegistration(2, viewModelEndLabelField);
                if (viewModelEndLabelField != null) {
                    viewModelEndLabel = viewModelEndLabelField.b;
                }
            }

            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> viewModelStartLabelField = null;
                if (viewModel != null) {
                    // read viewModel.getStartLabel()
                    viewModelStartLabelField = viewModel.getStartLabel();
                }
                updateRegistration(3, viewModelStartLabelField);
                if (viewModelStartLabelField != null) {
                    viewModelStartLabel = viewModelStartLabelField.b;
                }
            }


            // The three flags share one branch, so a change to any of them, e.g. loading alone
            // (0x40), rereads and reregisters all three and reruns both pager animations.
            if ((dirtyFlags & 0x1f0L) != 0) {
                    ObservableBoolean viewModelIsPrimaryActiveField = null;
                    ObservableBoolean viewModelIsSecondaryActiveField = null;
                    ObservableBoolean viewModelIsLoadingField = null;
                    if (viewModel != null) {
                        // read viewModel.isPrimaryActive()
                        viewModelIsPrimaryActiveField = viewModel.isPrimaryActive();
                        // read viewModel.isSecondaryActive()
                        viewModelIsSecondaryActiveField = viewModel.isSecondaryActive();
                        // read viewModel.isLoading()
                        viewModelIsLoadingField = viewModel.isLoading();
                    }
                    updateRegistration(4, viewModelIsPrimaryActiveField);
                    updateRegistration(5, viewModelIsSecondaryActiveField);
                    updateRegistration(6, viewModelIsLoadingField);

                    if (viewModelIsPrimaryActiveField != null) {
                        viewModelIsPrimaryActive = viewModelIsPrimaryActiveField.b;
                    }
                    if (viewModelIsSecondaryActiveField != null) {
                        viewModelIsSecondaryActive = viewModelIsSecondaryActiveField.b;
                    }

                    if((dirtyFlags & 0x1f0L) != 0) {
                            if(viewModelIsSecondaryActive) {
                                    dirtyFlags |= 0x400L | 0x1000L;
                            }
                        else {
                                    dirtyFlags |= 0x200L | 0x800L;
                        }
                    }

                    if (viewModelIsLoadingField != null) {
                        viewModelIsLoading = viewModelIsLoadingField.b;
                    }

                        // read !viewModel.isPrimaryActive()

                        viewModelIsPrimaryInactive = !viewModelIsPrimaryActive;

                        // With the secondary flag set, the pagers get 300 and 250; otherwise they
                        // get 0 and 1. Example: primary true and secondary false give pager (true,
                        // 0, 1, 1, loading) and pager2 (false, 0, 1, 1, loading).
                        viewModelIsSecondaryActiveViewAnimationsAnimateFadeScalePa = viewModelIsSecondaryActive ? 250 : 1;

                        viewModelIsPrimaryActiveAnimateFadeScalePagerAppS = viewModelIsSecondaryActive ? 300 : 0;
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The end label goes to titleSwitcher and the start label to subtitleSwitcher; below,
            // the subtitle goes to valueSwitcher and the title to unitSwitcher. A null item sets
            // null text.
            this.titleSwitcher.setText(viewModelEndLabel);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.subtitleSwitcher.setText(viewModelStartLabel);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.valueSwitcher.setText(viewModelSubtitle);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.unitSwitcher.setText(viewModelTitle);
        }
        if ((dirtyFlags & 0x1f0L) != 0) {
            // Both calls run together whenever a flag, the item or a full invalidate is dirty. A
            // null item makes every flag false, so pager gets false and pager2 true, with 0 and 1
            // as the numeric arguments.
            ViewAnimations.animateFadeScale(this.pager, viewModelIsPrimaryActive, viewModelIsPrimaryActiveAnimateFadeScalePagerAppS, viewModelIsSecondaryActiveViewAnimationsAnimateFadeScalePa, viewModelIsSecondaryActiveViewAnimationsAnimateFadeScalePa, viewModelIsLoading);
            ViewAnimations.animateFadeScale(this.pager2, viewModelIsPrimaryInactive, viewModelIsPrimaryActiveAnimateFadeScalePagerAppS, viewModelIsSecondaryActiveViewAnimationsAnimateFadeScalePa, viewModelIsSecondaryActiveViewAnimationsAnimateFadeScalePa, viewModelIsLoading);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since it holds no included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough, because every mask tested in executeBindings contains it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
}
