/*
 * Copies LiveData list updates into a ProfileViewModel, with classId choosing the target. 0
 * refreshes pendingCars and then calls the event listener's onCancel; any other value refreshes
 * cars and then calls selectNextCar. A null list is ignored and keeps the old contents.
 */
package app.content;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Observers for profile list-based LiveData updates.
 * Handles pending cars list and cars list changes.
 */
public class ListObserver implements Observer<Object> {

    public final int classId;
    public final ProfileViewModel viewModel;

    public ListObserver(ProfileViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object data) {
        switch (classId) {
            case 0: {
                ProfileViewModel owner = viewModel;
                List list = (List) data;
                if (list != null) {
                    // The list is cleared and refilled in place, so the same list object stays in
                    // use and entries from a previous emission don't pile up.
                    owner.pendingCars.clear();
                    owner.pendingCars.addAll(list);
                    ProfileViewModel.ProfileEventListener eventListener = owner.listener;
                    if (eventListener != null) {
                        eventListener.onCancel();
                    }
                }
                return;
            }
            default: {
                ProfileViewModel owner = viewModel;
                List list = (List) data;
                if (list != null) {
                    owner.cars.clear();
                    owner.cars.addAll(list);
                    // selectNextCar runs only after cars holds the new contents.
                    owner.selectNextCar();
                }
                return;
            }
        }
    }
}
