/*
 * Binds a consumption screen to a ConsumptionViewModel: the title, coming-soon and
 * network-dependent panels, three Lottie animations, a loading indicator, a details button and two
 * included layouts that get the same view model. setViewModel and invalidateAll set bits 0x1000
 * and 0x2000. Changes in the model's observable fields arrive through onFieldChange, which turns
 * local field n into bit 1<<n. executeBindings takes the bits, reads and re-registers only the
 * fields whose bits are set, and records branch outcomes as higher bits on its local copy. It then
 * writes only the matching views and runs the included bindings. Both click callbacks report a
 * week selection.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.consumption.ViewAnimations;
import app.content.ConsumptionViewModel;
import app.core2.ViewUtilsKt;
import callback.ClickCallback;
import dk.ixvovo.app.R;

public final class ConsumptionViewBinding extends ChargeFlowBinding implements ClickCallback.ClickHandler {
    /**
     * The view at slot 1 hosts two included layouts whose bindings fill slots 14 and 15; the array
     * has 17 slots in all.
     */
    public static final IncludedLayouts includedLayouts;

    /**
     * consumption_background_network is found by id and placed in slot 16.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Attached to frameLayout; its source id 2 is passed back to onClick.
     */
    public final ClickCallback callback2;

    /**
     * Attached to topLayout with source id 1.
     */
    public final ClickCallback callback1;

    /**
     * Bits 0x1 to 0x800 stand for local fields 0 to 11, 0x1000 for the view model and 0x2000 for a
     * full pass. Higher bits are only ever set on the local copy inside executeBindings. The field
     * is guarded by synchronized(this).
     */
    public long dirtyFlags;

    static {
        includedLayouts = new IncludedLayouts(17);
        includedLayouts.setIncludes(1, new String[]{"consumption_view_no_installations_layout", "consumption_view_with_installations_layout"}, new int[]{14, 15}, new int[]{R.layout.consumption_view_no_installations_layout, R.layout.consumption_view_with_installations_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.consumption_background_network, 16);
    }

    public ConsumptionViewBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 17, includedLayouts, viewsWithIds));
    }

    private ConsumptionViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
                dataBindingComponent,
                view,
                (ImageView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (ConstraintLayout) bindings[1],
                (FrameLayout) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[6],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[7],
                (LottieAnimationView) bindings[2],
                (LottieAnimationView) bindings[5],
                (LottieAnimationView) bindings[4],
                (TextView) bindings[12],
                (OnboardingBinding2) bindings[14],
                (ProgressBar) bindings[13],
                (CardDetailsBinding) bindings[15]);

        // -1 marks every bit; invalidateAll below narrows it to 0x2000.
        this.dirtyFlags = -1L;

        this.imageView.setTag(null);

        this.labelView.setTag(null);

        this.footerView.setTag(null);

        this.topLayout.setTag(null);

        this.frameLayout.setTag(null);

        this.valueView.setTag(null);

        this.titleView.setTag(null);

        this.bottomLayout.setTag(null);

        this.subtitleView.setTag(null);

        this.lottieView1.setTag(null);

        this.lottieView2.setTag(null);

        this.lottieView3.setTag(null);

        this.hintView.setTag(null);

        setContainedBinding(this.onboardingBinding);

        this.progressBar.setTag(null);

        setContainedBinding(this.cardDetails);

        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        view.setTag(R.id.dataBinding, this);

        // The ids 2 and 1 given here are the cases onClick switches on.
        this.callback2 = new ClickCallback(this, 2);

        this.callback1 = new ClickCallback(this, 1);

        // Sets 0x2000 and requests the first pass; 0x2000 is part of every view-writing mask, so
        // every view is written.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and clearing the bits under the lock leaves changes made during the pass for the
        // next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConsumptionViewModel consumptionViewModel = this.viewModel;
        boolean showSeeMore;
        ObservableBoolean comingSoonField;
        boolean majorityAtNight;
        boolean notLoading;
        String title;
        boolean offNetwork;
        boolean onNetwork;
        String detailsText;
        boolean notComingSoon;
        boolean comingSoon;
        boolean sustainable;
        boolean unsustainable;
        boolean loading;
        // When no field, view-model or full bit is set, every value takes its false or null
        // default and no view below is written; only the included bindings run.
        if ((0x3ffbL & dirty) != 0L) {
            if ((dirty & 0x3001L) != 0L) {
                ObservableField<String> titleField;
                if (consumptionViewModel != null) {
                    titleField = consumptionViewModel.getTitle();
                } else {
                    titleField = null;
                }
                // Registering under local id 0 makes later title changes arrive as
                // onFieldChange(0, ...) and set 0x1.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirty & 0x3002L) != 0L) {
                if (consumptionViewModel != null) {
                    comingSoonField = consumptionViewModel.getComingSoon();
                } else {
                    comingSoonField = null;
                }
                updateRegistration(1, comingSoonField);
                if (comingSoonField != null) {
                    comingSoon = comingSoonField.get();
                } else {
                    // A null view model or field counts as not coming soon, so notComingSoon
                    // becomes true.
                    comingSoon = false;
                }
                notComingSoon = !comingSoon;
            } else {
                comingSoon = false;
                notComingSoon = false;
                comingSoonField = null;
            }
            // The loading mask also includes 0x2 because showDetailsButton combines notLoading
            // with notComingSoon.
            long loadingDirty = dirty & 0x300aL;
            if (loadingDirty != 0L) {
                ObservableBoolean loadingField;
                if (consumptionViewModel != null) {
                    loadingField = consumptionViewModel.getLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(3, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                notLoading = !loading;
                if (loadingDirty != 0L) {
                    // Only 0x800000 (notLoading true) is used later. It triggers the comingSoon
                    // re-read, since details visibility needs notComingSoon only when not loading.
                    dirty |= notLoading ? 8388608L : 4194304L;
                }
            } else {
                loading = false;
                notLoading = false;
            }
            if ((dirty & 0x3020L) != 0L) {
                ObservableBoolean nightField;
                if (consumptionViewModel != null) {
                    nightField = consumptionViewModel.getMajorityCharetedAtNight();
                } else {
                    nightField = null;
                }
                // Local id 5; the value drives the first Lottie reveal.
                updateRegistration(5, nightField);
                if (nightField != null) {
                    majorityAtNight = nightField.get();
                } else {
                    majorityAtNight = false;
                }
            } else {
                majorityAtNight = false;
            }
            if ((dirty & 0x3040L) != 0L) {
                ObservableBoolean unsustainableField;
                if (consumptionViewModel != null) {
                    unsustainableField = consumptionViewModel.getUnsustainable();
                } else {
                    unsustainableField = null;
                }
                updateRegistration(6, unsustainableField);
                if (unsustainableField != null) {
                    unsustainable = unsustainableField.get();
                } else {
                    unsustainable = false;
                }
            } else {
                unsustainable = false;
            }
            // The mask includes 0x2 because the installation panels and the background combine the
            // network state with comingSoon.
            long networkDirty = dirty & 0x3082L;
            if (networkDirty != 0L) {
                ObservableBoolean onNetworkField;
                if (consumptionViewModel != null) {
                    onNetworkField = consumptionViewModel.getOnNetwork();
                } else {
                    onNetworkField = null;
                }
                updateRegistration(7, onNetworkField);
                if (onNetworkField != null) {
                    onNetwork = onNetworkField.get();
                } else {
                    onNetwork = false;
                }
                if (networkDirty != 0L) {
                    if (onNetwork) {
                        // Each outcome sets two bits: 0x20000 and 0x80000 when on the network,
                        // 0x10000 and 0x40000 when off. One of 0x20000 or 0x40000 is always in the
                        // 0x868000 mask, so any network recompute re-reads comingSoon.
                        dirty |= 0x20000L;
                        dirty |= 524288L;
                    } else {
                        dirty |= 0x10000L;
                        dirty |= 262144L;
                    }
                }
                // offNetwork is the negation, so exactly one of the two network flags is true
                // whenever this block runs.
                offNetwork = !onNetwork;
                if ((dirty & 0x3082L) != 0L) {
                    // offNetwork true sets 0x8000, which is also in the 0x868000 and 0x828000
                    // masks; false sets 0x4000.
                    dirty |= offNetwork ? 32768L : 16384L;
                }
            } else {
                onNetwork = false;
                offNetwork = false;
            }
            if ((dirty & 0x3200L) != 0L) {
                ObservableBoolean sustainableField;
                if (consumptionViewModel != null) {
                    sustainableField = consumptionViewModel.getSustainable();
                } else {
                    sustainableField = null;
                }
                updateRegistration(9, sustainableField);
                if (sustainableField != null) {
                    sustainable = sustainableField.get();
                } else {
                    sustainable = false;
                }
            } else {
                sustainable = false;
            }
            // 0x3d10 also covers cleverMiniText, hasUnusedFlag and timeText, because the info text
            // depends on showSeeMore.
            long seeMoreDirty = dirty & 0x3d10L;
            if (seeMoreDirty != 0L) {
                // showSeeMore follows hasSessions, which is watched as local field 4.
                ObservableBoolean hasSessionsField;
                if (consumptionViewModel != null) {
                    hasSessionsField = consumptionViewModel.getHasSessions();
                } else {
                    hasSessionsField = null;
                }
                // Local id 4; a change sets 0x10 and so reruns this block and the info text.
                updateRegistration(4, hasSessionsField);
                if (hasSessionsField != null) {
                    showSeeMore = hasSessionsField.get();
                } else {
                    showSeeMore = false;
                }
                if (seeMoreDirty != 0L) {
                    if (showSeeMore) {
                        // 0x200000 (showSeeMore true) is the only bit that lets hasUnusedFlag be
                        // read below.
                        dirty |= 0x200000L;
                    } else {
                        dirty |= 0x100000L;
                    }
                }
                // The label below is recomputed only on 0x3010, never on other field changes alone.
                if ((dirty & 0x3010L) != 0L) {
                    dirty |= showSeeMore ? 134217728L : 67108864L;
                }
                if ((dirty & 0x3010L) != 0L) {
                    Resources resources;
                    int textId;
                    // E.g. hasSessions true puts consumption_see_more in valueView and false puts
                    // consumption_details; the lookup uses valueView's resources.
                    if (showSeeMore) {
                        resources = this.valueView.getResources();
                        textId = R.string.consumption_see_more;
                    } else {
                        resources = this.valueView.getResources();
                        textId = R.string.consumption_details;
                    }
                    detailsText = resources.getString(textId);
                } else {
                    detailsText = null;
                }
            } else {
                showSeeMore = false;
                detailsText = null;
            }
        } else {
            detailsText = null;
            onNetwork = false;
            offNetwork = false;
            title = null;
            loading = false;
            notLoading = false;
            comingSoon = false;
            notComingSoon = false;
            majorityAtNight = false;
            comingSoonField = null;
            unsustainable = false;
            sustainable = false;
            showSeeMore = false;
        }
        // comingSoon may have been left false above when only 0x80 or 0x8 was dirty, so it is read
        // again when a derived result needs it. E.g. only loading changed and is now false:
        // notLoading sets 0x800000, comingSoon is fetched here, and notComingSoon is recomputed
        // for the details button.
        if ((dirty & 0x868000L) != 0L) {
            if (consumptionViewModel != null) {
                comingSoonField = consumptionViewModel.getComingSoon();
            }
            updateRegistration(1, comingSoonField);
            if (comingSoonField != null) {
                comingSoon = comingSoonField.get();
            }
            if ((dirty & 0x828000L) != 0L) {
                notComingSoon = !comingSoon;
            }
        }
        boolean showCleverMiniText;
        // hasUnusedFlag is read and registered as local 10 only when hasSessions was true.
        if ((dirty & 0x200000L) != 0L) {
            ObservableBoolean unusedField;
            if (consumptionViewModel != null) {
                unusedField = consumptionViewModel.getHasUnusedFlag();
            } else {
                unusedField = null;
            }
            updateRegistration(10, unusedField);
            if (unusedField != null) {
                showCleverMiniText = unusedField.get();
            } else {
                showCleverMiniText = false;
            }
        } else {
            showCleverMiniText = false;
        }
        boolean showNoInstallations;
        boolean showWithInstallations;
        boolean showBackground;
        // E.g. with onNetwork true and comingSoon false, showWithInstallations and showBackground
        // are true and showNoInstallations is false. With comingSoon true, both include flags are
        // false and showBackground is true.
        if ((dirty & 0x3082L) != 0L) {
            showNoInstallations = offNetwork ? notComingSoon : false;
            showWithInstallations = onNetwork ? notComingSoon : false;
            showBackground = onNetwork ? true : comingSoon;
        } else {
            showBackground = false;
            showNoInstallations = false;
            showWithInstallations = false;
        }
        long infoDirty = dirty & 0x3d10L;
        if (infoDirty != 0L) {
            // showCleverMiniText ends up as hasSessions and hasUnusedFlag together. It then picks
            // which of 0x2000000 and 0x1000000 is set, so only one of the two texts is read.
            if (!showSeeMore) {
                showCleverMiniText = false;
            }
            if (infoDirty != 0L) {
                if (showCleverMiniText) {
                    dirty |= 0x2000000L;
                } else {
                    dirty |= 0x1000000L;
                }
            }
        } else {
            showCleverMiniText = false;
        }
        long detailsDirty = dirty & 0x300aL;
        // True only when neither loading nor comingSoon holds; e.g. loading true gives false
        // whatever comingSoon is.
        boolean showDetailsButton = detailsDirty != 0L ? notLoading ? notComingSoon : false : false;
        String cleverMiniText;
        if ((dirty & 0x2000000L) != 0L) {
            ObservableField<String> cleverMiniField;
            if (consumptionViewModel != null) {
                cleverMiniField = consumptionViewModel.getCleverMiniText();
            } else {
                cleverMiniField = null;
            }
            updateRegistration(8, cleverMiniField);
            if (cleverMiniField != null) {
                cleverMiniText = cleverMiniField.get();
            } else {
                cleverMiniText = null;
            }
        } else {
            cleverMiniText = null;
        }
        String info;
        if ((dirty & 0x1000000L) != 0L) {
            ObservableField<String> timeField;
            if (consumptionViewModel != null) {
                timeField = consumptionViewModel.getDurationText();
            } else {
                timeField = null;
            }
            // Only one of local fields 8 and 11 is re-registered in a pass; the other keeps its
            // earlier registration.
            updateRegistration(11, timeField);
            if (timeField != null) {
                info = timeField.get();
            } else {
                info = null;
            }
        } else {
            info = null;
        }
        long infoTextDirty = dirty & 0x3d10L;
        // The subtitle gets cleverMiniText when hasSessions and hasUnusedFlag are both true,
        // otherwise durationText; e.g. hasSessions false always gives durationText.
        if (infoTextDirty != 0L) {
            if (showCleverMiniText) {
                info = cleverMiniText;
            }
        } else {
            info = null;
        }

        if ((dirty & 0x3082L) != 0L) {

            ViewUtilsKt.setVisibleOrGone(this.imageView, showBackground);

            // The included roots go through setVisibleOrInvisible, unlike the other views.
            ViewUtilsKt.setVisibleOrInvisible(this.onboardingBinding.getRoot(), showNoInstallations);

            ViewUtilsKt.setVisibleOrInvisible(this.cardDetails.getRoot(), showWithInstallations);
        }
        // comingSoon toggles labelView and footerView together, and subtitleView takes the
        // opposite flag.
        if ((dirty & 0x3002L) != 0L) {

            ViewUtilsKt.setVisibleOrGone(this.labelView, comingSoon);

            ViewUtilsKt.setVisibleOrGone(this.footerView, comingSoon);

            ViewUtilsKt.setVisibleOrGone(this.subtitleView, notComingSoon);
        }
        // Click listeners are attached only on a full pass, since the callbacks are final.
        if ((dirty & 0x2000L) != 0L) {

            this.topLayout.setOnClickListener(this.callback1);

            this.frameLayout.setOnClickListener(this.callback2);
        }
        if (detailsDirty != 0L)

            ViewUtilsKt.setVisibleOrGone(this.frameLayout, showDetailsButton);

        if ((dirty & 0x3010L) != 0L) {

            TextViewBindingAdapter.setText(this.valueView, detailsText);
        }
        if ((dirty & 0x3000L) != 0L) {

            // Both includes get the whole view model whenever it is set or a full pass runs.
            this.onboardingBinding.setPresenter(consumptionViewModel);

            this.cardDetails.setItem(consumptionViewModel);
        }
        if ((dirty & 0x3001L) != 0L)

            TextViewBindingAdapter.setText(this.titleView, title);

        if (infoTextDirty != 0L)

            TextViewBindingAdapter.setText(this.subtitleView, info);

        // Each animation runs only when its own field, the view model or a full pass is dirty.
        if ((dirty & 0x3020L) != 0L)

            ViewAnimations.animateLottieReveal(this.lottieView1, majorityAtNight);

        if ((dirty & 0x3040L) != 0L)

            ViewAnimations.slideLottieVertically(this.lottieView2, unsustainable);

        if ((dirty & 0x3200L) != 0L)

            ViewAnimations.slideLottieVertically(this.lottieView3, sustainable);

        // hintView and progressBar both follow loading.
        if ((dirty & 0x3008L) != 0L) {

            ViewUtilsKt.setVisibleOrGone(this.hintView, loading);

            ViewUtilsKt.setVisibleOrGone(this.progressBar, loading);
        }
        // Runs the includes after this binding's writes, so a view model just handed to them is
        // bound in the same pass.
        executeBindingsOn(this.onboardingBinding);

        executeBindingsOn(this.cardDetails);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {

            if (this.dirtyFlags != 0L)

                return true;
        }
        // Pending work in either include also counts, though this binding's own bits are checked
        // first under the lock.
        if (this.onboardingBinding.hasPendingBindings())

            return true;

        if (this.cardDetails.hasPendingBindings())

            return true;

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {

            // Assigns 0x2000, dropping other pending bits since a full pass covers them, and
            // invalidates both includes too.
            this.dirtyFlags = 8192L;
        }
        this.onboardingBinding.invalidateAll();

        this.cardDetails.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n sets bit 1<<n, but only for fieldId 0, the id a whole-value change of an
        // ObservableField or ObservableBoolean reports. Other field ids and unknown local ids
        // return false and mark nothing.
        switch (localFieldId) {
            default:
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 0:
                break;
        }
        // Local field 0 (title) is handled after the switch and sets 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        ConsumptionViewModel consumptionViewModel;
        // Source ids 1 and 2 both call the listener with TimePeriod.WEEK and the selected period
        // index. A null view model or listener makes the click do nothing, and other ids are
        // ignored.
        switch (sourceId) {
            default:
                return;
            case 2:
                consumptionViewModel = this.viewModel;
                if (consumptionViewModel != null) {
                    ConsumptionViewModel.PeriodListener periodListener = consumptionViewModel.getListener();
                    if (periodListener != null) {
                        periodListener.onPeriodSelected(dk.ixvovo.bright.consumption.model.TimePeriod.WEEK, consumptionViewModel.getSelectedPeriodIndex());
                        return;
                    }
                }
                return;
            case 1:
                break;
        }
        consumptionViewModel = this.viewModel;
        if (consumptionViewModel != null) {
            ConsumptionViewModel.PeriodListener periodListener = consumptionViewModel.getListener();
            if (periodListener != null)
                periodListener.onPeriodSelected(dk.ixvovo.bright.consumption.model.TimePeriod.WEEK, consumptionViewModel.getSelectedPeriodIndex());
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner on so both includes share it.
        super.setLifecycleOwner(lifecycleOwner);
        this.onboardingBinding.setLifecycleOwner(lifecycleOwner);
        this.cardDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 86 is the id setViewModel reports through notifyPropertyChanged; other ids return false.
        if (86 == variableId) {
            setViewModel((ConsumptionViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ConsumptionViewModel consumptionViewModel) {
        this.viewModel = consumptionViewModel;
        synchronized (this) {
            // 0x1000 is part of each main mask in executeBindings, so a new view model re-reads
            // the fields behind them. hasUnusedFlag, cleverMiniText and durationText still depend
            // on the branch bits.
            this.dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }
}
