/*
 * Reacts to LiveData changes for a NetworkChargingViewModel, with classId choosing the input: 0
 * expects a map of vehicles, and any other value a selected DisplayCar. Null values are ignored in
 * both branches, leaving the ViewModel as it was.
 */
package app.content;

import java.util.Map;

import androidx.lifecycle.Observer;

import androidx.lifecycle.ViewModelKt;
import dk.ixvovo.bright.garage.model.DisplayCar;

/**
 * Observers for the network charging ViewModel's vehicle map and selected car.
 */
public class GarageObserver implements Observer<Object> {

    public final int classId;
    public final NetworkChargingViewModel target;

    public GarageObserver(NetworkChargingViewModel target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public void onChanged(Object data) {
        switch (classId) {
            case 0: {
                NetworkChargingViewModel owner = (NetworkChargingViewModel) target;
                Map input = (Map) data;
                if (input != null) {
                    // The map is passed on together with the ViewModel's viewModelScope and the
                    // owner itself.
                    a8.b_2.Y(ViewModelKt.getViewModelScope(owner), null, 0, new NetworkChargingViewModel.d(owner, input, null), 3);
                }
                return;
            }
            default: {
                NetworkChargingViewModel owner = (NetworkChargingViewModel) target;
                DisplayCar input = (DisplayCar) data;
                if (input != null) {
                    // The car is stored on the ViewModel before updateAuthorization(true) is
                    // called.
                    owner.car = input;
                    owner.updateAuthorization(true);
                }
                return;
            }
        }
    }
}
