/*
 * Drives an OCR scanning screen from an OcrScanViewModel. It shows the scanned code, reacts to
 * permission state and switches the camera torch, using two included child bindings (camera
 * preview and toggle) and four bound views. The model's observables are registered under local ids
 * 0, 2, 4 and 5. Their changes, setViewModel and invalidateAll only set bits in mDirtyFlags.
 * executeBindings then reads and clears those bits and updates just the views whose inputs
 * changed. Clicks on the toggle icon and the action button come back through handleClick with ids
 * 1 and 2.
 */
package app.databinding;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.camera.core.CameraControl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickCallback;
import androidx.camera.core.Camera;
import app.chargepoint.CameraPreviewController;
import app.core2.ViewUtilsKt;
import app.station.OcrScanViewModel;
import app.station.SlideLayoutListener;
import app.station.VisibilityHideRunnable;
import app.station.VisibilityShowRunnable;
import androidx.core.view.ViewCompat;

public final class OcrCameraBinding2 extends ButtonFooterBinding implements ClickCallback.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts bindingIncludes;
    /**
     * Bits: 1 scannedCode, 2 camera child, 4 permissionDenied, 8 toggle child, 16 scannerActive,
     * 32 cameraPermission, 64 new view model, 128 full invalidation. Each view mask in
     * executeBindings combines its own bit with 64 and 128.
     */
    public long mDirtyFlags = -1L;
    /**
     * Reports id 2 to handleClick. executeBindings attaches it to actionButton.
     */
    public final ClickCallback cameraClickCallback;
    /**
     * Reports id 1 to handleClick. executeBindings attaches it to the toggle icon.
     */
    public final ClickCallback flashClickCallback;

    static {
        String[] strArr = new String[]{"ocr_camera_layout", "ocr_flash_button"};
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        bindingIncludes = includedLayouts;
        includedLayouts.a(0, new int[]{4, 5}, new int[]{dk.ixvovo.app.R.layout.ocr_camera_layout, dk.ixvovo.app.R.layout.ocr_flash_button}, strArr);
    }

    public OcrCameraBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots and no id-only views: 0 contentFrame, 1 actionButton, 2 titleText, 3
        // labelText, 4 camera child, 5 toggle child.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, bindingIncludes, null));
    }

    private OcrCameraBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ToggleBinding) bindings[5], (CameraPreviewBinding) bindings[4], (FrameLayout) bindings[0], (TextView) bindings[3], (Button) bindings[1]);
        this.titleText.setTag(null);
        ViewDataBinding flashBinding = this.toggleLayout;
        if (flashBinding != null) {
            flashBinding.mContainingBinding = this;
        }
        ViewDataBinding cameraBinding = this.cameraLayout;
        if (cameraBinding != null) {
            cameraBinding.mContainingBinding = this;
        }
        this.contentFrame.setTag(null);
        this.labelText.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Both callbacks are created before invalidateAll, so they already exist when bit 128
        // makes executeBindings attach them.
        this.cameraClickCallback = new ClickCallback(this, 2);
        this.flashClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        boolean rebind = false;
        // Local id n maps to bit 2^n. For example, scannerActive at id 4 sets 16. Only field id 0
        // marks the bit and returns true; any other field id or local id returns false.
        switch (localFieldId) {
            case 0:
                ObservableField observableField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return rebind;
            case 1:
                CameraPreviewBinding cameraPreviewBinding = (CameraPreviewBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return rebind;
            case 2:
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return rebind;
            case 3:
                ToggleBinding toggleBinding = (ToggleBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return rebind;
            case 4:
                observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
                return rebind;
            case 5:
                observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                    return true;
                }
                return rebind;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.cameraLayout.setLifecycleOwner(lifecycleOwner);
        this.toggleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (86 != variableId) {
            return false;
        }
        setViewModel((OcrScanViewModel) variable);
        return true;
    }

    @Override
    public final void handleClick(int index) {
        OcrScanViewModel model;
        // Id 1, the toggle icon, flips scannerActive and sets the torch to the new value. While
        // scannerActive is registered, that set also marks bit 16, so the toggle's enabled state
        // is rebound.
        if (index == 1) {
            model = this.mViewModel;
            if ((model != null ? 1 : 0) != 0) {
                ObservableBoolean isEnabled = model.getScannerActive();
                boolean enabled = !isEnabled.get();
                isEnabled.set(enabled);
                CameraPreviewController scanner = model.getScanner();
                if (scanner != null) {
                    // If the scanner, camera or CameraControl is missing, only the observable
                    // flips and the torch is left alone.
                    Camera holder = scanner.getCamera();
                    if (holder != null) {
                        CameraControl control = holder.getCameraControl();
                        if (control != null) {
                            control.enableTorch(enabled);
                        }
                    }
                }
            }
        } else if (index == 2) {
            // Id 2, the action button, calls the model listener's onCancel. With no model or no
            // listener the click does nothing.
            model = this.mViewModel;
            if ((model != null ? 1 : 0) != 0) {
                OcrScanViewModel.OcrScanListener listener = model.getListener();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }
    }

    @Override
    public final void setViewModel(OcrScanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in every model-driven mask, so a new model refreshes those views. It does
            // not reattach the click listeners, which need bit 128.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under the lock. A change arriving during this pass
            // sets its bit afterwards and is handled by the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        OcrScanViewModel model = this.mViewModel;
        String code;
        boolean permissionDenied;
        boolean invert;
        boolean flash;
        boolean cameraPermission;
        // 245 is bits 1, 4, 16, 32, 64 and 128, which covers every model-derived input. The child
        // bits 2 and 8 are left out because no value computed here depends on them.
        if ((245 & dirtyFlags) != 0) {
            if ((193 & dirtyFlags) != 0) {
                ObservableField scannedCode;
                if (model != null) {
                    scannedCode = model.getScannedCode();
                } else {
                    scannedCode = null;
                }
                // Registering under id 0 ties later changes of scannedCode to bit 1 in D. With no
                // model, null is registered, so a previously registered field no longer triggers
                // rebinds.
                updateRegistration(0, scannedCode);
                if (scannedCode != null) {
                    code = (String) scannedCode.get();
                } else {
                    code = null;
                }
            } else {
                code = null;
            }
            if ((196 & dirtyFlags) != 0) {
                ObservableBoolean permissionDeniedData;
                if (model != null) {
                    permissionDeniedData = model.getPermissionDenied();
                } else {
                    permissionDeniedData = null;
                }
                updateRegistration(2, permissionDeniedData);
                if (permissionDeniedData != null) {
                    permissionDenied = permissionDeniedData.get();
                } else {
                    permissionDenied = false;
                }
                // Outside this branch both values default to false, but they are only read under
                // the same 196 mask, so those defaults never reach a view.
                invert = !permissionDenied;
            } else {
                permissionDenied = false;
                invert = false;
            }
            if ((208 & dirtyFlags) != 0) {
                ObservableBoolean scannerActiveData;
                if (model != null) {
                    scannerActiveData = model.getScannerActive();
                } else {
                    scannerActiveData = null;
                }
                updateRegistration(4, scannerActiveData);
                if (scannerActiveData != null) {
                    flash = scannerActiveData.get();
                } else {
                    flash = false;
                }
            } else {
                flash = false;
            }
            if ((224 & dirtyFlags) != 0) {
                ObservableBoolean cameraPermissionData;
                if (model != null) {
                    cameraPermissionData = model.cameraPermission;
                } else {
                    cameraPermissionData = null;
                }
                updateRegistration(5, cameraPermissionData);
                if (cameraPermissionData != null) {
                    cameraPermission = cameraPermissionData.get();
                } else {
                    cameraPermission = false;
                }
            } else {
                cameraPermission = false;
            }
        } else {
            cameraPermission = false;
            code = null;
            flash = false;
            permissionDenied = false;
            invert = false;
        }
        if ((196 & dirtyFlags) != 0) {
            // When permission is denied, the title text and action button are shown and the toggle
            // icon is hidden; otherwise the reverse.
            ViewUtilsKt.setVisibleOrGone(this.titleText, permissionDenied);
            ViewUtilsKt.setVisibleOrGone(this.toggleLayout.toggleIcon, invert);
            ViewUtilsKt.setVisibleOrGone(this.actionButton, permissionDenied);
        }
        // Listeners are attached only on a full invalidation. They read mViewModel at click time,
        // so a model set later is still used.
        if ((128 & dirtyFlags) != 0) {
            this.toggleLayout.toggleIcon.setOnClickListener(this.flashClickCallback);
            this.actionButton.setOnClickListener(this.cameraClickCallback);
        }
        if ((208 & dirtyFlags) != 0) {
            // The toggle's enabled state follows scannerActive, and is false when there is no
            // model.
            this.toggleLayout.setEnabled(flash);
        }
        if ((dirtyFlags & 224) != 0) {
            View view = this.contentFrame;
            Boolean visibleValue = cameraPermission;
            boolean visible;
            if (visibleValue != null) {
                visible = visibleValue;
            } else {
                visible = false;
            }
            // Slide the layout in or out, waiting for a layout pass first if needed
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
                // Target is 0 when visible and the measured height otherwise. For example, a frame
                // measured at 900 px ends at translationY 900. The show and hide runnables receive
                // the same flag.
                view.animate().translationY(visible ? 0.0F : view.getMeasuredHeight())
                        .withStartAction(new VisibilityShowRunnable(visible, view)).withEndAction(new VisibilityHideRunnable(visible, view))
                        .setDuration(300L).start();
            } else {
                view.addOnLayoutChangeListener(new SlideLayoutListener(view, visible));
            }
        }
        if ((dirtyFlags & 193) != 0) {
            // Each change of scannedCode restarts a pop-in. The text is set, then scaled from 0.75
            // to 1 and faded from 0 to 1 over 300 ms with an overshoot. A null code still animates
            // an empty label.
            TextView textView = this.labelText;
            textView.setText(code);
            textView.setScaleX(0.75F);
            textView.setScaleY(0.75F);
            textView.setAlpha(0.0F);
            textView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setStartDelay(0L).setDuration(300L)
                    .setInterpolator(new OvershootInterpolator()).start();
        }
        // Both children get this call on every pass, whatever the flags are.
        this.cameraLayout.j();
        this.toggleLayout.j();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending when this binding or either child still has dirty state.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.cameraLayout.hasPendingBindings()) {
            return true;
        }
        if (this.toggleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with 128, which every mask includes. The next pass therefore
            // recomputes all views and attaches the listeners, and both children are invalidated
            // as well.
            this.mDirtyFlags = 128;
        }
        this.cameraLayout.invalidateAll();
        this.toggleLayout.invalidateAll();
        requestRebind();
    }
}
