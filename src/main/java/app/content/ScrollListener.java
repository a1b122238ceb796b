package app.content;

import android.view.View;

import dialog.BaseFragment;
import dk.ixvovo.bright.profile.ProfileFragment;

/**
 * Scroll change listeners that store the vertical scroll position in a fragment's
 * ViewModel, or fade in a stroke view while scrolling.
 */
public class ScrollListener implements View.OnScrollChangeListener {

    public final int classId;
    public final Object owner;

    public ScrollListener(Object owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public void onScrollChange(View v, int tabIndex, int distance, int stopStart, int value) {
        // classId fixes the owner type: 0 is a CarProfileFragment, 1 is a stroke view, and any
        // other value is a ProfileFragment. A mismatched owner throws ClassCastException.
        switch (classId) {
            case 0: {
                // The car profile screen (CarProfileFragment) owns these.
                BaseFragment fragment = (BaseFragment) owner;
                ((AccountViewModel) fragment.getViewModel()).tabIndex = distance;
                return;
            }
            case 1: {
                // Stroke becomes fully visible after 10px of scrolling
                View strokeView = (View) owner;
                float alpha = 1.0f;
                // distance holds the new scroll Y. For example, 5px gives alpha 0.5, and anything
                // past 10px stays at 1.
                if (distance <= 10) {
                    alpha = distance / 10f;
                }
                strokeView.setAlpha(alpha);
                return;
            }
            default: {
                BaseFragment fragment = (ProfileFragment) owner;
                ((ProfileViewModel) fragment.getViewModel()).scrollPosition = distance;
                return;
            }
        }
    }
}
