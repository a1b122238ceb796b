/*
 * Abstract binding that pairs a FrameLayout with a placeholder View and holds a
 * RemoteChargingViewModel variable set through the abstract setFrameState.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.station.RemoteChargingViewModel;

public abstract class FrameContainerBinding extends ViewDataBinding {
  public RemoteChargingViewModel mFrameState;

  public final FrameLayout frame;

  public final View placeholder;

  public FrameContainerBinding(Object _bindingComponent, View _root, FrameLayout frame,
      View placeholder) {
    // Reserves three observable slots for an implementation's updateRegistration calls.
    super(_bindingComponent, _root, 3);
    this.frame = frame;
    this.placeholder = placeholder;
  }

  public abstract void setFrameState(RemoteChargingViewModel frameState);
}
