/*
 * Supplies the swipe threshold for every pair of swipe states: a fractional threshold of 0.3,
 * whichever way the swipe goes.
 */
package app.lorvolor.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
internal object DefaultSpringSpecProvider : (SwipeState, SwipeState) -> ThresholdConfig {
    override fun invoke(from: SwipeState, to: SwipeState): ThresholdConfig = FractionalThreshold(0.3f)
}
