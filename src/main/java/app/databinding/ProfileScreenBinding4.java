/*
 * Fills the car selector from an AldeViaViewModel and forwards user actions back to it.
 * executeBindings reads each observable of the view model only when its own bit, the view-model
 * bit or the full bit is set. It writes the results into the buttons, title, image switcher and
 * the included header binding, and then always runs the header's own pending bindings. Taps arrive
 * in onClick and a car choice from the header arrives in requestSubscription; both go through
 * mViewModel and do nothing when it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import callback.SwitchListener;
import garage.aldevia.AldeViaViewModel;
import garage.aldevia.SwapCarsContinuation;
import app.forms.CoroutineLauncher;
import dk.ixvovo.bright.garage.model.DisplayCar;
import app.map.ui.MapBindingsKt;
import app.binding.BindingAdapters;
import androidx.lifecycle.ViewModelKt;
import app.core2.ViewUtilsKt;

/**
 * Binds the car selector screen to a AldeViaViewModel and drives the included swap-cars layout
 * held in headerView. Bits 1 and 4 to 64 are the view model's observables under ids 0 and 2 to 6.
 * Bit 2 is the included binding under id 1, 128 is the view model and 256 is a full invalidation.
 */
public final class ProfileScreenBinding4 extends SwitcherBinding implements ClickCallback.ClickHandler, SwitchListener.Callback {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    /**
     * The four callbacks are created once in the constructor and attached in executeBindings on a
     * full invalidation.
     */
    public final ClickCallback installClickHandler;
    public final SwitchListener carSelectionHandler;
    public final ClickCallback backClickHandler;
    public final ClickCallback swapClickHandler;

    static {
        // Declares 15 slots. The included swap-cars layout is tied to slot 6 under root slot 0,
        // and the constructor casts that slot to GarageCarBinding.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES = includedLayouts;
        includedLayouts.a(0, new int[]{6}, new int[]{dk.ixvovo.app.R.layout.profile_screen_swap_cars_layout}, new String[]{"profile_screen_swap_cars_layout"});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(dk.ixvovo.app.R.id.car_selector_title, 7);
        VIEW_IDS.put(dk.ixvovo.app.R.id.car_selector_subtitle, 8);
        VIEW_IDS.put(dk.ixvovo.app.R.id.installation_helper, 9);
        VIEW_IDS.put(dk.ixvovo.app.R.id.installation, 10);
        VIEW_IDS.put(dk.ixvovo.app.R.id.car_image_layout, 11);
        VIEW_IDS.put(dk.ixvovo.app.R.id.image_view_1, 12);
        VIEW_IDS.put(dk.ixvovo.app.R.id.image_view_2, 13);
        // Slots 7 to 14 are found by id and never bound. Slots 0 to 5 are tagged views cast in the
        // private constructor.
        VIEW_IDS.put(dk.ixvovo.app.R.id.car_selector_description, 14);
    }

    public ProfileScreenBinding4(DataBindingComponent f, View view) {
        this(f, view, ViewDataBinding.mapBindings(f, view, 15, INCLUDES, VIEW_IDS));
    }
    private ProfileScreenBinding4(DataBindingComponent f, View view, Object[] objArr) {
        // Slot order is 1 for the image view, 2 for the image switcher, 3 for the title, 4 for the
        // next button, 5 for the close button and 6 for the included header binding. Slot 0 is the
        // root layout.
        super(f, view, (Button) objArr[5], (Button) objArr[4], (TextView) objArr[3], (ImageView) objArr[1], (ImageSwitcher) objArr[2], (GarageCarBinding) objArr[6]);
        this.dirtyFlags = -1L;
        this.closeButton.setTag(null);
        this.nextButton.setTag(null);
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.imageSwitcher.setTag(null);
        ViewDataBinding viewDataBinding = this.headerView;
        if (viewDataBinding != null) {
            // Marks this binding as the container of the included layout
            viewDataBinding.k = this;
        }
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // The ids 3, 1 and 4 are the values onClick switches on. The SwitchListener with id 2 is
        // handed to the header binding in executeBindings.
        this.backClickHandler = new ClickCallback(this, 3);
        this.swapClickHandler = new ClickCallback(this, 1);
        this.carSelectionHandler = new SwitchListener(this, 2);
        this.installClickHandler = new ClickCallback(this, 4);
        // Replaces the -1 start value with bit 256 and invalidates the header too, so the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public final boolean D(int i, int i2, Object obj) {
        boolean z = false;
        switch (i) {
            case 0:
                androidx.databinding.p_2 observableList = (androidx.databinding.p_2) obj;
                // Each case sets the bit for its local id only when the property id is 0. Case 1
                // is the header binding itself and sets bit 2.
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    z = true;
                }
                return z;
            case 1:
                GarageCarBinding garageCarBinding = (GarageCarBinding) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    z = true;
                }
                return z;
            case 2:
                androidx.databinding.o_2 observable = (androidx.databinding.o_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    z = true;
                }
                return z;
            case 3:
                androidx.databinding.ObservableField observableField = (androidx.databinding.ObservableField) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    z = true;
                }
                return z;
            case 4:
                androidx.databinding.ObservableBoolean observableBoolean = (androidx.databinding.ObservableBoolean) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    z = true;
                }
                return z;
            case 5:
                androidx.databinding.ObservableField observableField2 = (androidx.databinding.ObservableField) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    z = true;
                }
                return z;
            case 6:
                androidx.databinding.ObservableField observableField3 = (androidx.databinding.ObservableField) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    z = true;
                }
                return z;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean z = true;
        if (86 != i) {
            z = false;
        } else {
            setViewModel((AldeViaViewModel) obj);
        }
        return z;
    }

    @Override // callback.SwitchListener.Callback
    public final void requestSubscription(String str) {
        AldeViaViewModel aldeViaViewModel = this.mViewModel;
        boolean z = false;
        if (aldeViaViewModel != null) {
            z = true;
        }
        if (z) {
            aldeViaViewModel.getClass();
            // A null id is rejected with an exception before any state changes.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "subscriptionId");
            // Once isSwapping is true, any further call does nothing. This method only sets the
            // flag and never clears it. The first call also selects the car and starts
            // SwapCarsContinuation in the view model scope.
            if (!aldeViaViewModel.isSwapping) {
                aldeViaViewModel.isSwapping = true;
                aldeViaViewModel.selectCar(str);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(aldeViaViewModel), null, 0, new SwapCarsContinuation(aldeViaViewModel, null), 3);
            }
        }
    }

    @Override
    public final void onClick(int i) {
        boolean z;
        boolean z2 = false;
        // Id 1 (image view) calls close, id 3 (next button) calls onCarSwapped and id 4 (close
        // button) calls onDismissed. Any other id, a null view model or a null listener leaves the
        // tap ignored.
        if (i != 1) {
            if (i != 3) {
                if (i == 4) {
                    AldeViaViewModel aldeViaViewModel = this.mViewModel;
                    if (aldeViaViewModel != null) {
                        z2 = true;
                    }
                    if (z2) {
                        AldeViaViewModel.AldeViaListener aldeViaListener = aldeViaViewModel.listener;
                        if (aldeViaListener != null) {
                            aldeViaListener.onDismissed();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            AldeViaViewModel aldeViaViewModel2 = this.mViewModel;
            if (aldeViaViewModel2 != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                AldeViaViewModel.AldeViaListener aldeViaListener2 = aldeViaViewModel2.listener;
                if (aldeViaListener2 != null) {
                    aldeViaListener2.onCarSwapped();
                    return;
                }
                return;
            }
            return;
        }
        AldeViaViewModel aldeViaViewModel3 = this.mViewModel;
        if (aldeViaViewModel3 != null) {
            z2 = true;
        }
        if (z2) {
            AldeViaViewModel.AldeViaListener aldeViaListener3 = aldeViaViewModel3.listener;
            if (aldeViaListener3 != null) {
                aldeViaListener3.close();
            }
        }
    }

    @Override
    public final void setViewModel(AldeViaViewModel aldeViaViewModel) {
        this.mViewModel = aldeViaViewModel;
        synchronized (this) {
            // Bit 128 is in every field mask below, so a new view model causes all six observables
            // to be re-read and re-registered.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        int i;
        int i2;
        boolean z;
        boolean z2;
        String str;
        String str2;
        DisplayCar displayCar;
        androidx.databinding.ObservableField<DisplayCar> observableField2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AldeViaViewModel aldeViaViewModel = this.mViewModel;
        // The mask 509 covers every bit except 2, so a change of the header binding alone skips
        // the view-model reads and reaches only the header's own pass at the end.
        long j3 = j & 509;
        if (j3 != 0) {
            if ((j & 385) != 0) {
                androidx.databinding.ObservableList carList = aldeViaViewModel != null ? aldeViaViewModel.cars : null;
                // Registering under id 0 routes later list changes to D case 0, which sets bit 1
                // and brings this block back.
                updateRegistration(0, carList);
                if (carList != null) {
                    i2 = carList.size();
                } else {
                    i2 = 0;
                }
                // The flag needs at least two cars: a count of 0 or 1 gives false and 3 gives
                // true. A null list counts as 0.
                if (i2 > 1) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                i2 = 0;
                z = false;
            }
            if ((j & 388) != 0) {
                androidx.databinding.o_2 observable = aldeViaViewModel != null ? aldeViaViewModel.carIndex : null;
                updateRegistration(2, observable);
                if (observable != null) {
                    // Without a view model or an index observable, the index falls back to 0.
                    i = observable.b;
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            if ((j & 392) != 0) {
                // The title text and the switcher image each follow one string field, under mask
                // 392 for the name and 416 for the image url. A missing field leaves null, which
                // is passed on as is.
                androidx.databinding.ObservableField<String> observableField3 = aldeViaViewModel != null ? aldeViaViewModel.carNameLive : null;
                updateRegistration(3, observableField3);
                if (observableField3 != null) {
                    str = (String) observableField3.b;
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 400) != 0) {
                androidx.databinding.ObservableBoolean observableBoolean = aldeViaViewModel != null ? aldeViaViewModel.hasCars : null;
                updateRegistration(4, observableBoolean);
                if (observableBoolean != null) {
                    z2 = observableBoolean.b;
                } else {
                    z2 = false;
                }
            } else {
                z2 = false;
            }
            if ((j & 416) != 0) {
                androidx.databinding.ObservableField<String> observableField4 = aldeViaViewModel != null ? aldeViaViewModel.imageUrlLive : null;
                updateRegistration(5, observableField4);
                if (observableField4 != null) {
                    str2 = (String) observableField4.b;
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            // The selected car is passed to the header unchanged, and is null when the view model
            // or the field is missing.
            if ((j & 448) != 0) {
                if (aldeViaViewModel != null) {
                    observableField2 = aldeViaViewModel.selectedCar;
                } else {
                    observableField2 = null;
                }
                updateRegistration(6, observableField2);
                if (observableField2 != null) {
                    displayCar = (DisplayCar) observableField2.b;
                } else {
                    displayCar = null;
                }
            } else {
                displayCar = null;
            }
        } else {
            i2 = 0;
            z = false;
            displayCar = null;
            str2 = null;
            i = 0;
            str = null;
            z2 = false;
        }
        // The close button is enabled only while hasCars is true, and is disabled when that
        // observable is missing.
        if ((400 & j) != 0) {
            this.closeButton.setEnabled(z2);
        }
        // The listeners, the insets, the header's visible variable set to false and its selection
        // callback are applied only on a full invalidation. None of them read view-model data.
        if ((j & 256) != 0) {
            this.closeButton.setOnClickListener(this.installClickHandler);
            this.nextButton.setOnClickListener(this.backClickHandler);
            this.imageView.setOnClickListener(this.swapClickHandler);
            BindingAdapters.applyInsets(this.rootLayout, true, true, false, false);
            this.headerView.setVisible(Boolean.FALSE);
            this.headerView.setState(this.carSelectionHandler);
        }
        if ((j & 392) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
        if ((j & 416) != 0) {
            MapBindingsKt.loadImageIntoSwitcher(this.imageSwitcher, str2);
        }
        if ((j & 385) != 0) {
            // The count and the result of the two-car check are written together under mask 385,
            // since both come from the same list.
            this.headerView.setCount(i2);
            ViewUtilsKt.setVisibleOrGone(this.headerView.e, z);
        }
        if ((388 & j) != 0) {
            this.headerView.setIndex(i);
        }
        if ((j & 448) != 0) {
            this.headerView.setCar(displayCar);
        }
        // Runs the pending bindings of the included layout
        this.headerView.j();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, because this binding's pass is what runs the
        // header's bindings.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone is enough for a full rebind, because every mask in executeBindings
            // includes it.
            this.dirtyFlags = 256;
        }
        // Invalidating the header here keeps both bindings fully rebinding in the same pass, since
        // executeBindings always runs the header afterwards.
        this.headerView.invalidateAll();
        requestRebind();
    }
}
