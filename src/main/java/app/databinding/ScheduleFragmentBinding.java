/*
 * Binds the schedule screen's views to a ScheduleViewModel and sends their clicks and seek bar
 * moves back to it. Observable changes set bits in dirtyFlags through D, while setViewModel and
 * invalidateAll set the two high bits and request a rebind. executeBindings then clears the bits
 * under the lock, re-reads only the view model fields whose bits are set, re-registers those
 * fields, and writes them to the views. Clicks arrive in handleFieldChange as numbers 1 to 8 and
 * become close or selectDay calls, and seek bar changes reach setSliderValue through
 * progressListener. The constructor ends with invalidateAll, so the first pass also wires the
 * one-time listeners.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.BindingAdapters;
import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import app.dialog.ScheduleViewModel;
import dk.ixvovo.bright.schedule.CustomSeekBar;
import dk.ixvovo.bright.schedule.WeekdayButton;
import app.station.ScanViewBindings;

/**
 * Views at binding indexes 0 to 15 reach the superclass's typed fields, and ClickHandler lets the
 * callbacks created here report clicks by number.
 */
public final class ScheduleFragmentBinding extends ScheduleBinding2 implements ClickCallback.ClickHandler {
    /**
     * Maps layout ids with no binding expression to indexes 16 to 27 of the 28-slot array that
     * mapBindings fills; the private constructor reads only indexes 0 to 15 of it.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Reverse path for the slider: it copies the seek bar's current progress into the view model,
     * and without a view model it does nothing.
     */
    public InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the progress from the view and not from the callback's arguments, so it stays
            // correct whichever listener triggered it.
            int progress = ScheduleFragmentBinding.this.seekBar.getProgress();
            ScheduleViewModel viewModel = ScheduleFragmentBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setSliderValue(progress);
            }
        }
    };
    // Bits 0-9 mark changed observable fields, 0x400 a new view model, 0x800 a full rebind.
    public long dirtyFlags = -1;
    /**
     * Each callback carries a fixed number that matches a case in handleFieldChange. The names do
     * not match the buttons they end up on; for example firstDayClickListener goes on mondayButton
     * and secondRowClickListener on tuesdayButton.
     */
    public final ClickCallback lastDayClickListener;
    public final ClickCallback secondDayClickListener;
    public final ClickCallback thirdDayClickListener;
    public final ClickCallback firstDayClickListener;
    public final ClickCallback fourthDayClickListener;
    public final ClickCallback secondRowClickListener;
    public final ClickCallback fifthDayClickListener;
    public final ClickCallback toggleClickListener;

    private ScheduleFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts fix the layout order: index 0 is the root ConstraintLayout, 1 the animation, 2
        // the icon, 7 the seek bar, 8 to 14 the weekday buttons from Monday to Sunday, and 15 the
        // slider container.
        super(bindingComponent, view, (ImageView) bindings[2], (TextView) bindings[6], (FrameLayout) bindings[15], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[1], (CustomSeekBar) bindings[7], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (WeekdayButton) bindings[8], (WeekdayButton) bindings[9], (WeekdayButton) bindings[10], (WeekdayButton) bindings[11], (WeekdayButton) bindings[12], (WeekdayButton) bindings[13], (WeekdayButton) bindings[14]);
        // Every bound view has its tag reset to null once mapping has found it, from the icon
        // through the Sunday button.
        this.dayIcon.setTag(null);
        this.dayText.setTag(null);
        this.sliderContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.animationView.setTag(null);
        this.seekBar.setTag(null);
        this.startLabel.setTag(null);
        this.endLabel.setTag(null);
        this.valueLabel.setTag(null);
        this.mondayButton.setTag(null);
        this.tuesdayButton.setTag(null);
        this.wednesdayButton.setTag(null);
        this.thursdayButton.setTag(null);
        this.fridayButton.setTag(null);
        this.saturdayButton.setTag(null);
        this.sundayButton.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // looked up again from the inflated view.
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // The numbers are 1 for the day icon, 2 to 7 for Monday to Saturday, and 8 for Sunday, in
        // the order that handleFieldChange switches on.
        this.lastDayClickListener = new ClickCallback(this, 8);
        this.secondDayClickListener = new ClickCallback(this, 4);
        this.thirdDayClickListener = new ClickCallback(this, 5);
        this.firstDayClickListener = new ClickCallback(this, 2);
        this.fourthDayClickListener = new ClickCallback(this, 6);
        this.secondRowClickListener = new ClickCallback(this, 3);
        this.fifthDayClickListener = new ClickCallback(this, 7);
        this.toggleClickListener = new ClickCallback(this, 1);
        // Replaces the initial all-ones value with only the full-rebind bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    /**
     * Maps observable slot N (0 to 9) to dirty bit 1 << N, for example slot 5 (the slider weights)
     * to 32. Only fieldId 0 sets a bit and returns true; any other fieldId, or a slot outside 0 to
     * 9, returns false and leaves dirtyFlags unchanged.
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object obj) {
        boolean handled = true;
        switch (localFieldId) {
            case 0:
                ObservableField dayTitle = (ObservableField) obj;
                if (fieldId == 0) {
                    // ORs in the bit under the same lock that executeBindings uses to read and
                    // clear, so a change that arrives during a pass is kept for the next pass.
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 1:
                ObservableField isBusy = (ObservableField) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 2:
                ObservableInt thumbDrawable = (ObservableInt) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 3:
                ObservableField hourText = (ObservableField) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 4:
                ObservableField title = (ObservableField) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 5:
                androidx.databinding.p_2 sliderWeights = (androidx.databinding.p_2) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 6:
                ObservableBoolean closing = (ObservableBoolean) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 7:
                ObservableInt selectedDayIndex = (ObservableInt) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 8:
                ObservableInt sliderProgress = (ObservableInt) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 9:
                ObservableField subheader = (ObservableField) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512;
                    }
                } else {
                    handled = false;
                }
                return handled;
            default:
                return false;
        }
    }

    /**
     * Variable id 86 is the only one accepted. A value that is not a ScheduleViewModel makes the
     * cast throw, and any other id returns false without touching state.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (86 == variableId) {
            setViewModel((ScheduleViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    // Day indices: 0 = Sunday, 1 = Monday ... 6 = Saturday.
    @Override
    public final void handleFieldChange(int mLocalFieldId) {
        // Click numbers map to days shifted by one: 2 to 7 select days 1 to 6 (Monday to
        // Saturday), and 8 wraps to day 0. Number 1 closes the screen. Unknown numbers, or a null
        // view model, do nothing.
        int one = 1;
        int zero = 0;
        switch (mLocalFieldId) {
            case 1: {
                ScheduleViewModel viewModel = this.viewModel;
                if ((viewModel == null ? 0 : one) != 0) {
                    viewModel.close();
                    return;
                }
                return;
            }
            // Number 2 comes from mondayButton, so Monday selects day 1.
            case 2: {
                ScheduleViewModel viewModel = this.viewModel;
                if ((viewModel != null ? one : zero) != 0) {
                    viewModel.selectDay(1);
                    return;
                }
                return;
            }
            case 3: {
                ScheduleViewModel viewModel = this.viewModel;
                if ((viewModel == null ? 0 : one) != 0) {
                    viewModel.selectDay(2);
                    return;
                }
                return;
            }
            case 4: {
                ScheduleViewModel viewModel = this.viewModel;
                if ((viewModel == null ? 0 : one) != 0) {
                    viewModel.selectDay(3);
                    return;
                }
                return;
            }
            case 5: {
                ScheduleViewModel viewModel = this.viewModel;
                if ((viewModel == null ? 0 : one) != 0) {
                    viewModel.selectDay(4);
                    return;
                }
                return;
            }
            case 6: {
                ScheduleViewModel viewModel = this.viewModel;
                if ((viewModel == null ? 0 : one) != 0) {
                    viewModel.selectDay(5);
                    return;
                }
                return;
            }
            case 7: {
                ScheduleViewModel viewModel = this.viewModel;
                if ((viewModel == null ? 0 : one) != 0) {
                    viewModel.selectDay(6);
                    return;
                }
                return;
            }
            // Number 8 comes from sundayButton, the last in layout order, and selects day 0
            // because Sunday is numbered first.
            case 8: {
                ScheduleViewModel viewModel = this.viewModel;
                if ((viewModel == null ? 0 : one) != 0) {
                    viewModel.selectDay(0);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * The field is assigned before the bit is set, so any pass that sees bit 0x400 also reads the
     * new model. Setting 0x400 alone matches every field mask but skips the one-time setup block.
     */
    @Override
    public final void setViewModel(ScheduleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        // Tells listeners of variable 86 about the change and then schedules a pass, which
        // re-registers all ten observable slots against the new model.
        notifyPropertyChanged(86);
        requestRebind();
    }

    /**
     * Each view update below is guarded by the same mask that chose whether its value was read, so
     * placeholder defaults (null, 0, false) are never written for fields whose bit is clear.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking a copy and zeroing the flags in one lock means a change that arrives during the
        // pass sets a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScheduleViewModel viewModel = this.viewModel;
        String dayTitle;
        boolean busy;
        int thumbDrawable;
        String hourText;
        String title;
        float mondaySustainability;
        float tuesdaySustainability;
        float wednesdaySustainability;
        float thursdaySustainability;
        float fridaySustainability;
        float saturdaySustainability;
        float sundaySustainability;
        boolean isMonday;
        boolean isTuesday;
        boolean isWednesday;
        boolean isThursday;
        boolean isFriday;
        boolean isSaturday;
        boolean isSunday;
        int sliderProgress;
        String subheader;
        int sliderValue = 0;
        // Starts false and has no else branch, so a missing view model or closing field leaves it
        // false and keeps the slider container's visibility argument true.
        boolean isClosing = false;
        // 4095 covers all twelve bits. If none is set, the else branch only assigns defaults,
        // which no guarded update below uses.
        if ((dirtyFlags & 4095) != 0) {
            // Each mask is one field bit plus 3072 (0x400 | 0x800). For example 3073 = 1 + 3072
            // re-reads the day title when it changes, when the model is replaced, or on a full
            // rebind.
            if ((dirtyFlags & 3073) != 0) {
                ObservableField dayTitleField = viewModel != null ? viewModel.getDayTitle() : null;
                // Registration runs even when the field is null, so slot 0 always follows the
                // current view model's field and not an old one.
                updateRegistration(0, dayTitleField);
                if (dayTitleField != null) {
                    dayTitle = (String) dayTitleField.b;
                } else {
                    dayTitle = null;
                }
            } else {
                dayTitle = null;
            }
            if ((dirtyFlags & 3074) != 0) {
                ObservableField isBusy = viewModel != null ? viewModel.isBusy() : null;
                updateRegistration(1, isBusy);
                // safeUnbox turns a null field or a null value into false, which hides the
                // animation view.
                busy = ViewDataBinding.safeUnbox(isBusy != null ? (Boolean) isBusy.b : null);
            } else {
                busy = false;
            }
            if ((dirtyFlags & 3076) != 0) {
                ObservableInt thumbDrawableField = viewModel != null ? viewModel.getThumbDrawable() : null;
                updateRegistration(2, thumbDrawableField);
                if (thumbDrawableField != null) {
                    thumbDrawable = thumbDrawableField.b;
                } else {
                    thumbDrawable = 0;
                }
            } else {
                thumbDrawable = 0;
            }
            if ((dirtyFlags & 3080) != 0) {
                ObservableField hourTextField = viewModel != null ? viewModel.getHourText() : null;
                updateRegistration(3, hourTextField);
                if (hourTextField != null) {
                    hourText = (String) hourTextField.b;
                } else {
                    hourText = null;
                }
            } else {
                hourText = null;
            }
            if ((dirtyFlags & 3088) != 0) {
                ObservableField titleField = viewModel != null ? viewModel.getInstallationTitle() : null;
                updateRegistration(4, titleField);
                if (titleField != null) {
                    title = (String) titleField.b;
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((3104 & dirtyFlags) != 0) {
                // Weights use slot 5 and bit 32, so 3104 = 32 + 3072.
                androidx.databinding.ObservableList<Float> sliderWeights = viewModel != null ? viewModel.getSliderWeights() : null;
                c0(5, sliderWeights);
                Float forThursday;
                Float forMonday;
                Float forTuesday;
                Float forFriday;
                Float forWednesday;
                Float forSunday;
                Float forSaturday;
                // The index passed with the list follows the same Sunday-first numbering as the
                // day selection: 0 for Sunday through 6 for Saturday.
                if (sliderWeights != null) {
                    forThursday = (Float) ViewDataBinding.n(4, sliderWeights);
                    forMonday = (Float) ViewDataBinding.n(1, sliderWeights);
                    forTuesday = (Float) ViewDataBinding.n(2, sliderWeights);
                    forFriday = (Float) ViewDataBinding.n(5, sliderWeights);
                    forWednesday = (Float) ViewDataBinding.n(3, sliderWeights);
                    forSunday = (Float) ViewDataBinding.n(0, sliderWeights);
                    forSaturday = (Float) ViewDataBinding.n(6, sliderWeights);
                } else {
                    forSaturday = null;
                    forThursday = null;
                    forMonday = null;
                    forTuesday = null;
                    forFriday = null;
                    forWednesday = null;
                    forSunday = null;
                }
                // A missing list or a null entry unboxes to 0.0f, so every button's ratio drops to
                // zero and does not keep a stale value.
                thursdaySustainability = ViewDataBinding.safeUnbox(forThursday);
                mondaySustainability = ViewDataBinding.safeUnbox(forMonday);
                tuesdaySustainability = ViewDataBinding.safeUnbox(forTuesday);
                fridaySustainability = ViewDataBinding.safeUnbox(forFriday);
                wednesdaySustainability = ViewDataBinding.safeUnbox(forWednesday);
                sundaySustainability = ViewDataBinding.safeUnbox(forSunday);
                saturdaySustainability = ViewDataBinding.safeUnbox(forSaturday);
            } else {
                mondaySustainability = 0.0f;
                tuesdaySustainability = 0.0f;
                wednesdaySustainability = 0.0f;
                thursdaySustainability = 0.0f;
                fridaySustainability = 0.0f;
                saturdaySustainability = 0.0f;
                sundaySustainability = 0.0f;
            }
            // The seek bar value comes from a plain getter with no registration, so it is
            // refreshed only on a model change or a full rebind (3072), never by an observable
            // change.
            if ((dirtyFlags & 3072) != 0 && viewModel != null) {
                sliderValue = viewModel.getSeekBarValue();
            }
            if ((3136 & dirtyFlags) != 0) {
                ObservableBoolean closing = viewModel != null ? viewModel.getClosing() : null;
                updateRegistration(6, closing);
                if (closing != null) {
                    isClosing = closing.b;
                }
            }
            if ((dirtyFlags & 3200) != 0) {
                ObservableInt selectedDayIndex = viewModel != null ? viewModel.getSelectedDayIndex() : null;
                updateRegistration(7, selectedDayIndex);
                // A null index field counts as 0, so Sunday is checked. With index 3, only
                // isWednesday is true and the other six buttons are unchecked.
                int selectedDay = selectedDayIndex != null ? selectedDayIndex.b : 0;
                isThursday = selectedDay == 4;
                isMonday = selectedDay == 1;
                isTuesday = selectedDay == 2;
                isFriday = selectedDay == 5;
                isSaturday = selectedDay == 6;
                isSunday = selectedDay == 0;
                isWednesday = selectedDay == 3;
            } else {
                isFriday = false;
                isTuesday = false;
                isWednesday = false;
                isSunday = false;
                isSaturday = false;
                isMonday = false;
                isThursday = false;
            }
            // Reads the public sliderProgress field directly and not through a getter, and
            // registers it in slot 8 (bit 256).
            if ((dirtyFlags & 3328) != 0) {
                ObservableInt sliderProgressField = viewModel != null ? viewModel.sliderProgress : null;
                updateRegistration(8, sliderProgressField);
                if (sliderProgressField != null) {
                    sliderProgress = sliderProgressField.b;
                } else {
                    sliderProgress = 0;
                }
            } else {
                sliderProgress = 0;
            }
            if ((dirtyFlags & 3584) != 0) {
                ObservableField subheaderField = viewModel != null ? viewModel.getSubheader() : null;
                updateRegistration(9, subheaderField);
                if (subheaderField != null) {
                    subheader = (String) subheaderField.b;
                } else {
                    subheader = null;
                }
            } else {
                subheader = null;
            }
        } else {
            // Fallback when no bit is set. All of these values are unused, because every update
            // below is gated by a mask that overlaps at least one bit.
            mondaySustainability = 0.0f;
            tuesdaySustainability = 0.0f;
            wednesdaySustainability = 0.0f;
            thursdaySustainability = 0.0f;
            fridaySustainability = 0.0f;
            saturdaySustainability = 0.0f;
            sundaySustainability = 0.0f;
            subheader = null;
            sliderProgress = 0;
            isFriday = false;
            dayTitle = null;
            isTuesday = false;
            hourText = null;
            sliderValue = 0;
            thumbDrawable = 0;
            isWednesday = false;
            isThursday = false;
            busy = false;
            title = null;
            isMonday = false;
            isSunday = false;
            isSaturday = false;
        }
        // Runs only on a full rebind (invalidateAll), never on setViewModel. It wires the click
        // listeners and the seek bar listener and sizes the animation and buttons from the unit
        // dimension resource.
        if ((dirtyFlags & 2048) != 0) {
            this.dayIcon.setOnClickListener(this.toggleClickListener);
            BindingAdapters.setupRootLayout(this.rootLayout, true, false, false, false);
            LottieAnimationView lottieAnimationView = this.animationView;
            ViewUtilsKt.applyDimension(lottieAnimationView, lottieAnimationView.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
            CustomSeekBar customSeekBar = this.seekBar;
            // The listener is wrapped anew on each full rebind. With a null listener, any earlier
            // seek bar listener is cleared.
            InverseBindingListener listener = this.progressListener;
            if (listener == null) {
                customSeekBar.setOnSeekBarChangeListener(null);
            } else {
                customSeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                    // fromUser is ignored, so progress changes made in code by this pass also run
                    // progressListener and push the value back to the view model.
                    @Override public void onProgressChanged(android.widget.SeekBar bar, int progress, boolean fromUser) { listener.onChange(); }
                    @Override public void onStartTrackingTouch(android.widget.SeekBar bar) { }
                    @Override public void onStopTrackingTouch(android.widget.SeekBar bar) { }
                });
            }
            // Each weekday button gets its click callback and then the unit dimension through
            // applyDimension, from Monday to Sunday in the same order.
            this.mondayButton.setOnClickListener(this.firstDayClickListener);
            WeekdayButton monday = this.mondayButton;
            ViewUtilsKt.applyDimension(monday, monday.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
            this.tuesdayButton.setOnClickListener(this.secondRowClickListener);
            WeekdayButton tuesday = this.tuesdayButton;
            ViewUtilsKt.applyDimension(tuesday, tuesday.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
            this.wednesdayButton.setOnClickListener(this.secondDayClickListener);
            WeekdayButton wednesday = this.wednesdayButton;
            ViewUtilsKt.applyDimension(wednesday, wednesday.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
            this.thursdayButton.setOnClickListener(this.thirdDayClickListener);
            WeekdayButton thursday = this.thursdayButton;
            ViewUtilsKt.applyDimension(thursday, thursday.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
            this.fridayButton.setOnClickListener(this.fourthDayClickListener);
            WeekdayButton friday = this.fridayButton;
            ViewUtilsKt.applyDimension(friday, friday.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
            this.saturdayButton.setOnClickListener(this.fifthDayClickListener);
            WeekdayButton saturday = this.saturdayButton;
            ViewUtilsKt.applyDimension(saturday, saturday.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
            this.sundayButton.setOnClickListener(this.lastDayClickListener);
            WeekdayButton sunday = this.sundayButton;
            ViewUtilsKt.applyDimension(sunday, sunday.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
        }
        // dayText shows the installation title (slot 4); the day title goes to endLabel further
        // down.
        if ((dirtyFlags & 3088) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, title);
        }
        if ((dirtyFlags & 3136) != 0) {
            // Passes the negation of the closing flag. With closing true, the container gets
            // false.
            ScanViewBindings.animateVisibility(this.sliderContainer, !isClosing, null, null, null, null);
        }
        if ((dirtyFlags & 3074) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.animationView, busy);
        }
        // The comparison skips setProgress when the bar already shows the value, which avoids a
        // pointless round trip through progressListener.
        if ((dirtyFlags & 3072) != 0 && sliderValue != this.seekBar.getProgress()) {
            this.seekBar.setProgress(sliderValue);
        }
        // Runs after the sliderValue update and sets progress without any equality check. On a
        // full rebind both run, so the bar ends at sliderProgress: for example 30 from the getter
        // and then 50 from the field leaves 50.
        if ((dirtyFlags & 3328) != 0) {
            CustomSeekBar seekBar = this.seekBar;
            
            seekBar.setProgress(sliderProgress);
        }
        // The thumb is looked up as a drawable resource id from the view's own context; bit 4 or a
        // model change or full rebind triggers it.
        if ((dirtyFlags & 3076) != 0) {
            CustomSeekBar thumbSeekBar = this.seekBar;
            
            Context context = thumbSeekBar.getContext();
                        thumbSeekBar.setThumb(androidx.core.content.ContextCompat.getDrawable(context, thumbDrawable));
        }
        if ((dirtyFlags & 3080) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startLabel, hourText);
        }
        if ((dirtyFlags & 3073) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endLabel, dayTitle);
        }
        if ((dirtyFlags & 3584) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueLabel, subheader);
        }
        // All seven buttons are set together, so selecting a new day also unchecks the one
        // selected before.
        if ((3200 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mondayButton, isMonday);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tuesdayButton, isTuesday);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wednesdayButton, isWednesday);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thursdayButton, isThursday);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fridayButton, isFriday);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saturdayButton, isSaturday);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sundayButton, isSunday);
        }
        // Applies each day's weight to the matching button. Days missing from the list get 0.0f,
        // as traced above.
        if ((dirtyFlags & 3104) != 0) {
            this.mondayButton.setSustainabilityRatio(mondaySustainability);
            this.tuesdayButton.setSustainabilityRatio(tuesdaySustainability);
            this.wednesdayButton.setSustainabilityRatio(wednesdaySustainability);
            this.thursdayButton.setSustainabilityRatio(thursdaySustainability);
            this.fridayButton.setSustainabilityRatio(fridaySustainability);
            this.saturdayButton.setSustainabilityRatio(saturdaySustainability);
            this.sundayButton.setSustainabilityRatio(sundaySustainability);
        }
    }

    /**
     * Any bit still set, including one set while executeBindings was running, counts as pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment and not an OR: every earlier bit is dropped, because 2048 alone
            // already matches every mask in executeBindings.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    static {
        // These views have ids but no bindings. They get fixed slots 16 to 27 so that mapBindings
        // can place them without colliding with the bound views at 0 to 15.
        viewIndexMap.put(dk.ixvovo.app.R.id.topBackground, 16);
        viewIndexMap.put(dk.ixvovo.app.R.id.topGradient, 17);
        viewIndexMap.put(dk.ixvovo.app.R.id.header, 18);
        viewIndexMap.put(dk.ixvovo.app.R.id.subheader, 19);
        viewIndexMap.put(dk.ixvovo.app.R.id.divider_1, 20);
        viewIndexMap.put(dk.ixvovo.app.R.id.selectedTimeText, 21);
        viewIndexMap.put(dk.ixvovo.app.R.id.bottomGradient, 22);
        viewIndexMap.put(dk.ixvovo.app.R.id.timeSubtitleStart, 23);
        viewIndexMap.put(dk.ixvovo.app.R.id.timeSubtitleEnd1, 24);
        viewIndexMap.put(dk.ixvovo.app.R.id.moonImage, 25);
        viewIndexMap.put(dk.ixvovo.app.R.id.timeSubtitleEnd2, 26);
        viewIndexMap.put(dk.ixvovo.app.R.id.progress_bar, 27);
    }

    public ScheduleFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is the size of the array that mapBindings fills: the 16 bound views plus the 12 views
        // listed in viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewIndexMap));
    }
}
