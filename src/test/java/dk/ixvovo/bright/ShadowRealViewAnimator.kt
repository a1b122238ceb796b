package dk.ixvovo.bright

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Leaves ViewAnimator to its own code. Robolectric's shadow of it keeps the shown child in a field of
 * its own, so ViewSwitcher.getNextView, which reads the animator's index, always names the second
 * child: TextSwitcher.setText then wrote each text into that child while the shown child alternated,
 * and every other text (the graph's axis labels, the profile's name, the meters' count) showed blank.
 */
@Implements(ViewAnimator::class)
class ShadowRealViewAnimator : ShadowViewGroup()
