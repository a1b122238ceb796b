/*
 * Binds an OnboardingViewModel to a car-select screen made of title and subtitle texts, two
 * images, value and unit texts, two spinners, two buttons and three included switch rows. Setting
 * the view model, or a change in a watched observable, only ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and reads the view-model
 * observables that are flagged, or all of them when bit 24 or 25 is set. It registers each one
 * under its local id so onFieldChange can flag it again, then writes the values to the views.
 * Clicks on the two buttons come back through handleClick, which sets completed and posts a
 * SlideState to the view model's navigation, while the included rows are invalidated and executed
 * together with this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.carselect.OnboardingViewModel;
import app.carselect.PlugOption;
import app.carselect.SlideState;
import app.map.ui.MapBindingsKt;
import app.core2.ViewUtilsKt;
import dk.ixvovo.app.R;

/**
 * Binding for a layout with 17 view slots. Slots 14 to 16 hold the three included
 * SwitchRowBinding rows, all placed inside the view at slot 10. Dirty bit n (0 to 23) marks
 * the observable registered under local field id n. Bit 24 (0x1000000) marks a new viewModel, and
 * bit 25 (0x2000000) marks a full invalidation.
 */
public final class OnboardingCarSelectPlugBinding extends DetailBinding2 implements ClickCallback.ClickHandler {
    /**
     * The ids 1 and 2 given to these callbacks are what handleClick receives. They are created in
     * the constructor but attached to the buttons only in executeBindings, when bit 25 is set.
     */
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback2;
    /**
     * Every write to these bits, and the read-and-clear in executeBindings, happens under
     * synchronized (this). That way a change signalled from another thread cannot slip in between
     * the read and the reset and be lost.
     */
    public long mDirtyFlags;
    /**
     * Tells mapBindings that slots 14 to 16 are included layouts, so it creates row bindings for
     * them instead of treating them as plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sincludes;

    static {
        IncludedLayouts includedLayouts2 = new IncludedLayouts(17);
        sincludes = includedLayouts2;
        String[] includeLayouts = {"onboarding_car_select_plug", "onboarding_car_select_plug", "onboarding_car_select_plug"};
        // The three arrays are matched by position, so the n-th name, target slot and layout
        // resource together describe the n-th include under parent slot 10.
        includedLayouts2.setIncludes(10, includeLayouts, new int[]{14, 15, 16}, new int[]{R.layout.onboarding_car_select_plug, R.layout.onboarding_car_select_plug, R.layout.onboarding_car_select_plug});
    }

    /**
     * mapBindings finds the 17 tagged views under rootView and returns them as an array indexed by
     * slot. The private constructor then casts each slot to the type the parent class expects.
     */
    public OnboardingCarSelectPlugBinding(DataBindingComponent comp, View rootView) {
        this(comp, rootView, ViewDataBinding.mapBindings(comp, rootView, 17, sincludes, (android.util.SparseIntArray) null));
    }

    private OnboardingCarSelectPlugBinding(DataBindingComponent comp, View rootView, Object[] bindings) {
        // Each slot is passed positionally, so the order of these casts must match the parent
        // constructor's parameter order, and a wrong slot here would fail the cast or bind the
        // wrong view.
        super(comp, rootView, (Button) bindings[12], (Button) bindings[13], (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[9], (LinearLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[11], (SwitchRowBinding) bindings[15], (SwitchRowBinding) bindings[14], (SwitchRowBinding) bindings[16], (LinearLayout) bindings[10], (LinearLayout) bindings[1], (Spinner) bindings[4], (Spinner) bindings[5]);
        // Marks every bit dirty while construction runs; invalidateAll at the end replaces this
        // with just bit 25.
        this.mDirtyFlags = -1;
        // Clears the tags that let mapBindings locate these views, including the root at slot 0
        // below, so the view tags are free again once the views are bound.
        this.positiveButton.setTag((Object) null);
        this.negativeButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.arrowImage.setTag((Object) null);
        this.valueText.setTag((Object) null);
        this.unitText.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Each included row is registered as a contained binding only when the include actually
        // produced one, so its rebind requests are routed through this binding.
        ViewDataBinding viewDataBinding = this.rowOne;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.rowTwo;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ViewDataBinding viewDataBinding3 = this.rowThree;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        this.firstSection.setTag((Object) null);
        this.secondSection.setTag((Object) null);
        this.startSpinner.setTag((Object) null);
        this.endSpinner.setTag((Object) null);
        // Stores this binding on the root view so it can be fetched from the view later, for
        // example through DataBindingUtil.getBinding.
        rootView.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        // Sets only bit 25 and invalidates the rows, so the first executeBindings reads every
        // observable and also attaches the click listeners.
        invalidateAll();
    }

    /**
     * Local id n maps to dirty bit 1L << n; for example id 7 sets 0x80 and id 23 sets 0x800000.
     * Only fieldId 0, the whole-object change, sets the bit and returns true, which makes the base
     * class request a rebind. Any other fieldId, or an id outside 0 to 23, returns false and
     * leaves the flags untouched. Each case's cast names the type registered under that id, and
     * ids 0, 17 and 19 are SwitchRowBinding objects rather than view-model observables.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                SwitchRowBinding binding = (SwitchRowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Only the bit is recorded here; the views themselves change later, when
                        // executeBindings runs.
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                // Ids 1 to 16, 18 and 20 to 23 match the updateRegistration calls in
                // executeBindings, which show which view-model getter each id observes.
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                ObservableInt observableInt = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                ObservableInt observableInt = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                ObservableInt observableInt = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                ObservableInt observableInt = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                ObservableInt observableInt = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 11: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 12: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 13: {
                ObservableInt observableInt = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 14: {
                ObservableInt observableInt = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 15: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 16: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 17: {
                SwitchRowBinding binding = (SwitchRowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 18: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 19: {
                SwitchRowBinding binding = (SwitchRowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 20: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 21: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 22: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 23: {
                ObservableField<?> field = (ObservableField<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // An id this binding never registered makes nothing dirty and triggers no rebind.
            default:
                return false;
        }
    }

    /**
     * 86 is the variable id of viewModel. Any other id returns false, so the caller knows this
     * layout has no such variable and the value is ignored. A non-null value under 86 that is not
     * an OnboardingViewModel fails the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (86 == variableId) {
            setViewModel((OnboardingViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    // Source 1 is the positive button (back), source 2 the negative button (continue).
    @Override
    public final void handleClick(int sourceId) {
        // Any sourceId other than 1 or 2 does nothing, and both branches do nothing while no view
        // model is set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                OnboardingViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // completed is true only when continuing from step 4; for example step 3 gives
                    // false and step 4 gives true. It is assigned before the navigation value is
                    // set.
                    viewModel.completed = viewModel.step == 4;
                    viewModel.navigation.setValue(SlideState.CONTINUE);
                }
            }
        } else {
            OnboardingViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                // Going back always clears completed, whatever the current step is.
                viewModel.completed = false;
                viewModel.navigation.setValue(SlideState.BACK);
            }
        }
    }

    /**
     * Stores the view model, sets bit 24, notifies observers of property 86 and schedules a rebind
     * instead of binding at once. Because every read and write mask in executeBindings includes
     * bit 24, the next pass re-reads every observable from the new view model. With null, every
     * value falls back to its default.
     */
    @Override
    public final void setViewModel(OnboardingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Works in three stages: take the dirty bits, read each needed value from the view model, then
     * write only the views whose bits are set, and finally execute the included rows.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags inside the lock means a change flagged while this method
        // runs sets a fresh bit. That bit triggers another pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnboardingViewModel viewModel = this.mViewModel;
        // translationX and rowTwoOption get their defaults here because their read blocks below
        // have no else branch.
        float translationX = 0.0F;
        PlugOption rowTwoOption = null;
        String iconUrl;
        int iconVisibility;
        int titleVisibility;
        float alpha;
        String unit;
        PlugOption rowOneOption;
        int subtitleVisibility;
        String negativeButtonText;
        boolean negativeButtonEnabled;
        int contentVisibility;
        String value;
        PlugOption rowThreeOption;
        int valueVisibility;
        String title;
        String subtitle;
        String arrowUrl;
        int arrowVisibility;
        int spinnerVisibility;
        boolean endSpinnerClickable;
        // 0x3f5fffe covers bits 1 to 16, 18 and 20 to 25, leaving out bits 0, 17 and 19. When only
        // those bits are set, every local takes its default from the else branch, and no view of
        // this binding is written because every write mask also leaves them out; the rows at the
        // end are still executed.
        if ((0x3f5fffeL & dirtyFlags) != 0L) {
            // Each read block tests its own bit together with bits 24 and 25, so a new view model
            // or a full invalidation re-reads every observable. For example, a change to
            // getProgress flags only 0x80, so only the 0x3000080 read block runs and only the
            // alpha writes below happen.
            if ((dirtyFlags & 0x3000002L) != 0L) {
                ObservableField<String> iconUrlField = viewModel != null ? viewModel.getSelectedMakeLogoUrl() : null;
                // updateRegistration moves the listener for local id 1 to the current observable
                // and drops any listener on a previous view model's field. With no view model it
                // passes null, so nothing stays observed under that id and iconUrl becomes null.
                updateRegistration(1, iconUrlField);
                iconUrl = iconUrlField != null ? iconUrlField.get() : null;
            } else {
                iconUrl = null;
            }
            if ((dirtyFlags & 0x3000004L) != 0L) {
                ObservableInt subtitleVisibilityField = viewModel != null ? viewModel.getCarSelectTextVisibility() : null;
                updateRegistration(2, subtitleVisibilityField);
                // A missing field gives 0, which equals View.VISIBLE, so with no view model these
                // views stay shown.
                subtitleVisibility = subtitleVisibilityField != null ? subtitleVisibilityField.get() : 0;
            } else {
                subtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x3000008L) != 0L) {
                ObservableInt iconVisibilityField = viewModel != null ? viewModel.getPlugsVisibility() : null;
                updateRegistration(3, iconVisibilityField);
                iconVisibility = iconVisibilityField != null ? iconVisibilityField.get() : 0;
            } else {
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x3000010L) != 0L) {
                ObservableInt titleVisibilityField = viewModel != null ? viewModel.getCarSelectTitleVisibility() : null;
                updateRegistration(4, titleVisibilityField);
                titleVisibility = titleVisibilityField != null ? titleVisibilityField.get() : 0;
            } else {
                titleVisibility = 0;
            }
            if ((dirtyFlags & 0x3000020L) != 0L) {
                ObservableInt arrowVisibilityField = viewModel != null ? viewModel.getPlugsVisibility2() : null;
                updateRegistration(5, arrowVisibilityField);
                arrowVisibility = arrowVisibilityField != null ? arrowVisibilityField.get() : 0;
            } else {
                arrowVisibility = 0;
            }
            if ((dirtyFlags & 0x3000040L) != 0L) {
                ObservableField<String> negativeButtonTextField = viewModel != null ? viewModel.getButtonText() : null;
                updateRegistration(6, negativeButtonTextField);
                negativeButtonText = negativeButtonTextField != null ? negativeButtonTextField.get() : null;
            } else {
                negativeButtonText = null;
            }
            if ((dirtyFlags & 0x3000080L) != 0L) {
                ObservableField<Float> contentAlphaField = viewModel != null ? viewModel.getProgress() : null;
                updateRegistration(7, contentAlphaField);
                // safeUnbox turns a missing or null Float into 0.0F, which makes the four views
                // given this alpha fully transparent.
                alpha = ViewDataBinding.safeUnbox(contentAlphaField != null ? contentAlphaField.get() : null);
            } else {
                alpha = 0.0F;
            }
            if ((dirtyFlags & 0x3000100L) != 0L) {
                ObservableInt spinnerVisibilityField = viewModel != null ? viewModel.getPlugSectionVisibility2() : null;
                updateRegistration(8, spinnerVisibilityField);
                spinnerVisibility = spinnerVisibilityField != null ? spinnerVisibilityField.get() : 0;
            } else {
                spinnerVisibility = 0;
            }
            if ((dirtyFlags & 0x3000200L) != 0L) {
                ObservableField<Float> translationXField = viewModel != null ? viewModel.getMaxProgress() : null;
                updateRegistration(9, translationXField);
                translationX = ViewDataBinding.safeUnbox(translationXField != null ? translationXField.get() : null);
            }
            if ((dirtyFlags & 0x3000400L) != 0L) {
                ObservableField<String> arrowUrlField = viewModel != null ? viewModel.getSelectedModelImageUrl() : null;
                updateRegistration(10, arrowUrlField);
                arrowUrl = arrowUrlField != null ? arrowUrlField.get() : null;
            } else {
                arrowUrl = null;
            }
            if ((dirtyFlags & 0x3000800L) != 0L) {
                ObservableBoolean negativeButtonEnabledField = viewModel != null ? viewModel.getNextEnabled() : null;
                updateRegistration(11, negativeButtonEnabledField);
                // A missing view model or field reads as false, which leaves negativeButton
                // disabled.
                negativeButtonEnabled = negativeButtonEnabledField != null && negativeButtonEnabledField.get();
            } else {
                negativeButtonEnabled = false;
            }
            if ((dirtyFlags & 0x3001000L) != 0L) {
                ObservableField<PlugOption> rowOneOptionField = viewModel != null ? viewModel.getType2Plug() : null;
                updateRegistration(12, rowOneOptionField);
                rowOneOption = rowOneOptionField != null ? rowOneOptionField.get() : null;
            } else {
                rowOneOption = null;
            }
            if ((dirtyFlags & 0x3002000L) != 0L) {
                ObservableInt valueVisibilityField = viewModel != null ? viewModel.getPlugsVisibility3() : null;
                updateRegistration(13, valueVisibilityField);
                valueVisibility = valueVisibilityField != null ? valueVisibilityField.get() : 0;
            } else {
                valueVisibility = 0;
            }
            if ((dirtyFlags & 0x3004000L) != 0L) {
                ObservableInt contentVisibilityField = viewModel != null ? viewModel.getPlugSectionVisibility() : null;
                updateRegistration(14, contentVisibilityField);
                contentVisibility = contentVisibilityField != null ? contentVisibilityField.get() : 0;
            } else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x3008000L) != 0L) {
                ObservableField<String> titleField = viewModel != null ? viewModel.getCarSelectTitle() : null;
                updateRegistration(15, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x3010000L) != 0L) {
                ObservableField<String> valueField = viewModel != null ? viewModel.getSelectedModelTitle() : null;
                updateRegistration(16, valueField);
                value = valueField != null ? valueField.get() : null;
            } else {
                value = null;
            }
            if ((dirtyFlags & 0x3040000L) != 0L) {
                ObservableField<String> subtitleField = viewModel != null ? viewModel.getCarSelectText() : null;
                updateRegistration(18, subtitleField);
                subtitle = subtitleField != null ? subtitleField.get() : null;
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x3100000L) != 0L) {
                ObservableField<PlugOption> rowThreeOptionField = viewModel != null ? viewModel.getChademoPlug() : null;
                updateRegistration(20, rowThreeOptionField);
                rowThreeOption = rowThreeOptionField != null ? rowThreeOptionField.get() : null;
            } else {
                rowThreeOption = null;
            }
            if ((dirtyFlags & 0x3200000L) != 0L) {
                ObservableBoolean endSpinnerClickableField = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(21, endSpinnerClickableField);
                // The loading flag decides both whether endSpinner can be clicked and how enabled
                // it looks.
                endSpinnerClickable = endSpinnerClickableField != null && endSpinnerClickableField.get();
            } else {
                endSpinnerClickable = false;
            }
            if ((dirtyFlags & 0x3400000L) != 0L) {
                ObservableField<String> unitField = viewModel != null ? viewModel.getPlugsText() : null;
                updateRegistration(22, unitField);
                unit = unitField != null ? unitField.get() : null;
            } else {
                unit = null;
            }
            if ((dirtyFlags & 0x3800000L) != 0L) {
                ObservableField<PlugOption> rowTwoOptionField = viewModel != null ? viewModel.getCcsPlug() : null;
                updateRegistration(23, rowTwoOptionField);
                // When the field is missing, rowTwoOption keeps its null default.
                if (rowTwoOptionField != null) {
                    rowTwoOption = rowTwoOptionField.get();
                }
            }
        } else {
            translationX = 0.0F;
            alpha = 0.0F;
            iconUrl = null;
            title = null;
            subtitle = null;
            arrowUrl = null;
            negativeButtonText = null;
            value = null;
            unit = null;
            rowOneOption = null;
            rowTwoOption = null;
            rowThreeOption = null;
            negativeButtonEnabled = false;
            subtitleVisibility = 0;
            contentVisibility = 0;
            titleVisibility = 0;
            iconVisibility = 0;
            arrowVisibility = 0;
            endSpinnerClickable = false;
            spinnerVisibility = 0;
            valueVisibility = 0;
        }
        // Bit 25 is set by the constructor's invalidateAll, so the final callbacks are attached
        // once at the start and again only on later full invalidations.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            this.positiveButton.setOnClickListener(this.mCallback1);
            this.negativeButton.setOnClickListener(this.mCallback2);
        }
        // setAlpha and setTranslationX exist only from API level 11, so these writes are skipped
        // when the build reports an older SDK.
        if ((dirtyFlags & 0x3000080L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.positiveButton.setAlpha(alpha);
            this.negativeButton.setAlpha(alpha);
            this.contentLayout.setAlpha(alpha);
            this.secondSection.setAlpha(alpha);
        }
        if ((dirtyFlags & 0x3000040L) != 0L) {
            // TextViewBindingAdapter.setText skips the update when the new text has the same
            // contents as the current one, so an unchanged value does not reset the text.
            TextViewBindingAdapter.setText(this.negativeButton, negativeButtonText);
        }
        if ((dirtyFlags & 0x3000800L) != 0L) {
            this.negativeButton.setEnabled(negativeButtonEnabled);
        }
        if ((0x3008000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x3000010L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((0x3040000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x3000004L) != 0L) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x3000008L) != 0L) {
            this.iconImage.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x3000002L) != 0L) {
            MapBindingsKt.loadImage(this.iconImage, iconUrl);
        }
        if ((dirtyFlags & 0x3004000L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((0x3000200L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            // One translation value moves contentLayout and secondSection together.
            this.contentLayout.setTranslationX(translationX);
            this.secondSection.setTranslationX(translationX);
        }
        if ((0x3000020L & dirtyFlags) != 0L) {
            this.arrowImage.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x3000400L) != 0L) {
            MapBindingsKt.loadImage(this.arrowImage, arrowUrl);
        }
        if ((dirtyFlags & 0x3010000L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, value);
        }
        if ((dirtyFlags & 0x3002000L) != 0L) {
            this.valueText.setVisibility(valueVisibility);
        }
        if ((dirtyFlags & 0x3400000L) != 0L) {
            TextViewBindingAdapter.setText(this.unitText, unit);
        }
        if ((dirtyFlags & 0x3001000L) != 0L) {
            // rowOne, rowTwo and rowThree receive the options from getType2Plug, getCcsPlug and
            // getChademoPlug respectively, through their ids 12, 23 and 20.
            this.rowOne.setData(rowOneOption);
        }
        if ((dirtyFlags & 0x3800000L) != 0L) {
            this.rowTwo.setData(rowTwoOption);
        }
        if ((dirtyFlags & 0x3100000L) != 0L) {
            this.rowThree.setData(rowThreeOption);
        }
        if ((0x3000100L & dirtyFlags) != 0L) {
            // Both spinners share one visibility value.
            this.startSpinner.setVisibility(spinnerVisibility);
            this.endSpinner.setVisibility(spinnerVisibility);
        }
        if ((dirtyFlags & 0x3200000L) != 0L) {
            this.endSpinner.setClickable(endSpinnerClickable);
            ViewUtilsKt.setEnabledAppearance(this.endSpinner, endSpinnerClickable);
        }
        // The rows are executed after their data was set above, so the new options reach their
        // views in this same pass.
        executeBindingsOn(this.rowTwo);
        executeBindingsOn(this.rowOne);
        executeBindingsOn(this.rowThree);
    }

    /**
     * Reports pending work when this binding's own flags are non-zero or when any row has pending
     * bindings. The rows are checked only after the lock is released.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.rowTwo.hasPendingBindings() || this.rowOne.hasPendingBindings() || this.rowThree.hasPendingBindings();
    }

    /**
     * Setting only bit 25 is enough because every read and write mask in executeBindings includes
     * it, and bit 25 alone also attaches the click listeners. The rows are invalidated before the
     * rebind is requested so they are redrawn in the same pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 33554432;
        }
        this.rowTwo.invalidateAll();
        this.rowOne.invalidateAll();
        this.rowThree.invalidateAll();
        requestRebind();
    }
}
