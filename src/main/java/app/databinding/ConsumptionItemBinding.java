/*
 * Binds a ConsumptionFilterListItem to a consumption row. Eight of the item's observables drive
 * the title and price switchers, the subtitle text and visibility, the visibility of three icons,
 * and whether the primary icon is clickable. Each observable is registered under a local id from 0
 * to 7 during executeBindings. When one changes, D sets its bit in mDirtyFlags; setViewModel sets
 * bit 256 and invalidateAll sets bit 512. executeBindings snapshots and clears those bits,
 * recomputes only the values whose masks overlap them, and pushes those values into the views.
 * mCallback1 is attached to the primary icon, and onClick writes back into the item's observables,
 * which dirties and rebinds the row.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.station.ScanViewBindings;
import app.core2.ViewUtilsKt;
import app.consumption.ConsumptionFilterListItem;

public final class ConsumptionItemBinding extends ChargeStatusBinding implements ClickCallback.ClickHandler {

    /**
     * Maps title_container to slot 8 of the nine-slot array that mapBindings fills; slots 0 to 7
     * are the views passed to the superclass constructor.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(dk.ixvovo.app.R.id.title_container, 8);
    }

    /**
     * Bits 1 to 128 stand for the eight observables (local ids 0 to 7), 256 for a new view model
     * and 512 for a full invalidation. The field starts as all ones, but the constructor's
     * invalidateAll replaces that with 512.
     */
    public long mDirtyFlags = -1L;
    /**
     * Callback with source id 1, with this binding as its handler; executeBindings attaches it to
     * primaryIconView.
     */
    public final ClickCallback mCallback1;

    public ConsumptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private ConsumptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextSwitcher) bindings[2], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextSwitcher) bindings[3], (ImageView) bindings[6], (ImageView) bindings[7], (ConstraintLayout) bindings[0]);
        // Clears the tags that mapBindings used to find each view, now that the views are held in
        // fields.
        this.titleSwitcher.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.priceSwitcher.setTag(null);
        this.primaryIconView.setTag(null);
        this.secondaryIconView.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the dataBinding id, so the binding can be found
        // from the view.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.mCallback1 = new ClickCallback(this, 1);
        // Sets bit 512 so the first executeBindings computes every value.
        invalidateAll();
    }

    @Override
    public boolean D(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelObservableTitleText((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelObservableExpanded((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelObservableOverflowState((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelObservableFiltersUpdating((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsConsumptionRedesignEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelLoadingFlag((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelObservablePrice((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelAtHomeSelected((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-value change (field id 0) sets bit 1 and returns true to ask for a rebind;
     * other field ids are ignored. The handlers below follow the same rule with bits 2 to 128.
     */
    private boolean onChangeViewModelObservableTitleText(ObservableField<String> viewModelObservableTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableExpanded(ObservableBoolean viewModelObservableExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableOverflowState(ObservableField<Boolean> viewModelObservableOverflowState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableFiltersUpdating(ObservableBoolean viewModelObservableFiltersUpdating, int fieldId) {
        boolean z = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
        } else {
            z = false;
        }
        return z;
    }

    private boolean onChangeViewModelIsConsumptionRedesignEnabled(ObservableBoolean viewModelIsConsumptionRedesignEnabled, int fieldId) {
        boolean z = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
        } else {
            z = false;
        }
        return z;
    }

    private boolean onChangeViewModelLoadingFlag(ObservableBoolean viewModelLoadingFlag, int fieldId) {
        boolean z = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
        } else {
            z = false;
        }
        return z;
    }

    private boolean onChangeViewModelObservablePrice(ObservableField<String> viewModelObservablePrice, int fieldId) {
        boolean z = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
        } else {
            z = false;
        }
        return z;
    }

    private boolean onChangeViewModelAtHomeSelected(ObservableBoolean viewModelAtHomeSelected, int fieldId) {
        boolean z = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((ConsumptionFilterListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId) {
        ConsumptionFilterListItem it = this.viewModel;
        boolean z = it != null;
        if (z) {
            // Marks the item as loading and flips the at-home filter state
            it.getLoadingFlag().set(true);
            // filtersUpdating is computed from atHomeUpdating before that flag is flipped, so both
            // end with the same new value. For example, if atHomeUpdating was false,
            // filtersUpdating becomes true and then atHomeUpdating becomes true.
            it.getFiltersUpdating().set(!it.getAtHomeUpdating().get());
            it.getAtHomeUpdating().set(!it.getAtHomeUpdating().get());
        }
    }

    @Override
    public void setViewModel(ConsumptionFilterListItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String viewModelObservableTitleTextGet;
        String viewModelObservableTitleTextGet2;
        boolean viewModelObservableExpandedGet;
        boolean zQ;
        boolean viewModelObservableFiltersUpdatingGet;
        boolean z;
        boolean viewModelLoadingFlagGet;
        String viewModelObservablePriceGet;
        Resources resources;
        int i;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConsumptionFilterListItem viewModel = this.viewModel;
        // 1023 covers bits 1 through 512; if none is set, all locals keep defaults and no view
        // setter below runs.
        if ((1023 & dirtyFlags) != 0) {
            if ((dirtyFlags & 769) != 0) {
                // updateRegistration moves slot 0's listener to this observable, or drops it when
                // null, so later changes arrive at D with local id 0.
                ObservableField<String> viewModelObservableTitleText = viewModel != null ? viewModel.getTotalCoveragesText() : null;
                updateRegistration(0, viewModelObservableTitleText);
                if (viewModelObservableTitleText != null) {
                    viewModelObservableTitleTextGet = viewModelObservableTitleText.get();
                } else {
                    viewModelObservableTitleTextGet = null;
                }
            } else {
                viewModelObservableTitleTextGet = null;
            }
            if ((dirtyFlags & 770) != 0) {
                ObservableBoolean viewModelObservableExpanded = viewModel != null ? viewModel.getExpanded() : null;
                updateRegistration(1, viewModelObservableExpanded);
                if (viewModelObservableExpanded != null) {
                    viewModelObservableExpandedGet = viewModelObservableExpanded.get();
                } else {
                    viewModelObservableExpandedGet = false;
                }
            } else {
                viewModelObservableExpandedGet = false;
            }
            if ((dirtyFlags & 772) != 0) {
                ObservableField<Boolean> viewModelObservableOverflowState = viewModel != null ? viewModel.getHasMultipleFilters() : null;
                updateRegistration(2, viewModelObservableOverflowState);
                // safeUnbox turns a null Boolean into false, so a missing value hides the primary
                // icon.
                zQ = ViewDataBinding.safeUnbox(viewModelObservableOverflowState != null ? (Boolean) viewModelObservableOverflowState.get() : null);
            } else {
                zQ = false;
            }
            if ((dirtyFlags & 776) != 0) {
                ObservableBoolean viewModelObservableFiltersUpdating = viewModel != null ? viewModel.getFiltersUpdating() : null;
                updateRegistration(3, viewModelObservableFiltersUpdating);
                if (viewModelObservableFiltersUpdating != null) {
                    viewModelObservableFiltersUpdatingGet = viewModelObservableFiltersUpdating.get();
                } else {
                    viewModelObservableFiltersUpdatingGet = false;
                }
            } else {
                viewModelObservableFiltersUpdatingGet = false;
            }
            if ((dirtyFlags & 784) != 0) {
                ObservableBoolean viewModelIsConsumptionRedesignEnabled = viewModel != null ? viewModel.isConsumptionRedesignEnabled() : null;
                updateRegistration(4, viewModelIsConsumptionRedesignEnabled);
                // Negated, so the subtitle and detail views show only while the redesign flag is
                // false; a null view model or flag also shows them.
                z = !(viewModelIsConsumptionRedesignEnabled != null ? viewModelIsConsumptionRedesignEnabled.get() : false);
            } else {
                z = false;
            }
            if ((dirtyFlags & 800) != 0) {
                ObservableBoolean viewModelLoadingFlag = viewModel != null ? viewModel.getLoadingFlag() : null;
                updateRegistration(5, viewModelLoadingFlag);
                // Also negated: the primary icon is focusable and clickable only while not
                // loading. Because onClick sets loading to true, further clicks are disabled from
                // the next bind onward.
                viewModelLoadingFlagGet = !(viewModelLoadingFlag != null ? viewModelLoadingFlag.get() : false);
            } else {
                viewModelLoadingFlagGet = false;
            }
            if ((dirtyFlags & 832) != 0) {
                ObservableField<String> viewModelObservablePrice = viewModel != null ? viewModel.getTotalConsumption() : null;
                updateRegistration(6, viewModelObservablePrice);
                if (viewModelObservablePrice != null) {
                    viewModelObservablePriceGet = viewModelObservablePrice.get();
                } else {
                    viewModelObservablePriceGet = null;
                }
            } else {
                viewModelObservablePriceGet = null;
            }
            // Mask 896 is 128+256+512. When at-home is true the title gets consumption_charged_at;
            // otherwise it gets consumption_charged_with, which also applies when the view model
            // is null.
            if ((dirtyFlags & 896) != 0) {
                ObservableBoolean viewModelAtHomeSelected = viewModel != null ? viewModel.getAtHomeSelected() : null;
                updateRegistration(7, viewModelAtHomeSelected);
                boolean atHome = viewModelAtHomeSelected != null ? viewModelAtHomeSelected.get() : false;
                if ((dirtyFlags & 896) != 0) {
                    if (atHome) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if (atHome) {
                    resources = this.titleSwitcher.getResources();
                    i = dk.ixvovo.app.R.string.consumption_charged_at;
                } else {
                    resources = this.titleSwitcher.getResources();
                    i = dk.ixvovo.app.R.string.consumption_charged_with;
                }
                viewModelObservableTitleTextGet2 = resources.getString(i);
            } else {
                viewModelObservableTitleTextGet2 = null;
            }
        } else {
            viewModelObservableTitleTextGet = null;
            viewModelObservableTitleTextGet2 = null;
            viewModelObservableExpandedGet = false;
            zQ = false;
            viewModelObservableFiltersUpdatingGet = false;
            z = false;
            viewModelLoadingFlagGet = false;
            viewModelObservablePriceGet = null;
        }
        // The switcher is set only under the at-home mask, so unrelated changes don't re-run its
        // text switch.
        if ((dirtyFlags & 896) != 0) {
            this.titleSwitcher.setText(viewModelObservableTitleTextGet2);
        }
        if ((dirtyFlags & 770) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.iconView, viewModelObservableExpandedGet);
        }
        // subtitleView gets its text here and its visibility from the redesign flag below, under
        // separate masks.
        if ((dirtyFlags & 769) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelObservableTitleTextGet);
        }
        if ((dirtyFlags & 784) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.subtitleView, z);
            ViewUtilsKt.setVisibleOrGone(this.detailView, z);
        }
        if ((dirtyFlags & 832) != 0) {
            this.priceSwitcher.setText(viewModelObservablePriceGet);
        }
        if ((dirtyFlags & 800) != 0) {
            this.primaryIconView.setFocusable(viewModelLoadingFlagGet);
            // The listener is attached with clickable equal to not-loading.
            ViewBindingAdapter.setOnClick(this.primaryIconView, this.mCallback1, viewModelLoadingFlagGet);
        }
        if ((dirtyFlags & 772) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.primaryIconView, zQ);
        }
        if ((dirtyFlags & 776) != 0) {
            // The secondary icon's visibility follows filtersUpdating, which each click with a
            // view model sets.
            ScanViewBindings.animateVisibility(this.secondaryIconView, viewModelObservableFiltersUpdatingGet, 0, 0, 300, 300);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }
}
