/*
 * Binding for a camera screen that declares no variables and no observables. sViewsWithIds lets
 * mapBindings find the preview and blur views by resource id. executeBindings only clears the
 * dirty flags, since there is nothing to push to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.ixvovo.bright.station.ocr.ui.BlurView;

public final class OcrCameraBinding extends CameraPreviewBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array, so these views are located by id rather
    // than by a binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(dk.ixvovo.app.R.id.preview_view, 1);
    sViewsWithIds.put(dk.ixvovo.app.R.id.blur_view, 2);
  }

  public OcrCameraBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root layout at 0, the preview at 1 and the blur view at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private OcrCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (PreviewView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // The cast checks that slot 2 holds a BlurView; another type would throw ClassCastException.
    BlurView blurView = (BlurView) bindings[2];
    this.cameraLayout.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    // No observables are registered, so no change callback affects this binding.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = -1L;
}
