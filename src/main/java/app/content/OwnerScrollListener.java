package app.content;

import android.view.View;

/**
 * Scroll change listener that saves the vertical scroll position to the ViewModel.
 */
public class OwnerScrollListener implements View.OnScrollChangeListener {

    public final PowerProfileFragment owner;

    public OwnerScrollListener(PowerProfileFragment owner) {
        this.owner = owner;
    }

    /**
     * y is the new vertical scroll offset. It is stored in pendingSelection on every scroll
     * change.
     */
    @Override
    public void onScrollChange(View v, int x, int y, int scrollX, int scrollY) {
        ((PowerProfileViewModel) owner.getViewModel()).pendingSelection = y;
    }
}
