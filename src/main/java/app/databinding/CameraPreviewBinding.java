/*
 * Abstract data-binding holder for a camera preview screen that keeps final references to the
 * preview view and its enclosing constraint layout.
 */
package app.databinding;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {

   public final PreviewView previewView;
   public final ConstraintLayout cameraLayout;

   public CameraPreviewBinding(Object _bindingComponent, View _root,
                               PreviewView previewView, ConstraintLayout cameraLayout) {
      // Zero is the library's local field count, so no observable values are watched for this
      // layout.
      super(_bindingComponent, _root, 0);
      this.previewView = previewView;
      this.cameraLayout = cameraLayout;
   }

}
