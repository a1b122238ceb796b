/*
 * Builds the navigation directions that leave onboarding. Two factory methods return the same
 * car-select action, and a third returns a plain action to the map. The car-select action carries
 * a single boolean argument in its bundle, and equality and hashing depend only on that flag.
 */
package app.carselect

import android.os.Bundle
import dk.ixvovo.app.R
import androidx.navigation.NavDirections

class OnboardingFragmentDirections private constructor() {
  companion object {
    fun onboardingToCarselect(shouldAnimateSlide: Boolean = false): OnboardingToCarselectAction = OnboardingToCarselectAction(shouldAnimateSlide)

    fun onboardingToCarselectAction(shouldAnimateSlide: Boolean = false): OnboardingToCarselectAction = OnboardingToCarselectAction(shouldAnimateSlide)

    /** Leaves onboarding for the map. */
    fun onboardingToMap(): NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.onboarding_to_map)
  }

  class OnboardingToCarselectAction(
    public val shouldAnimateSlide: Boolean = false
  ) : NavDirections {
    val destinationId: Int

    init {
      this.destinationId = R.id.onboarding_to_carselect
    }

    override val arguments: Bundle get() {
      val bundle = Bundle()
      // Each read builds a new bundle, so a caller that changes the returned bundle does not
      // change this action.
      bundle.putBoolean("shouldAnimateSlide", this.shouldAnimateSlide)
      return bundle
    }

    override val actionId: Int get() = this.destinationId

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnboardingToCarselectAction) return false
      val action = other
      if (this.shouldAnimateSlide != action.shouldAnimateSlide) return false
      return true
    }

    override fun hashCode(): Int {
      // Equality compares only shouldAnimateSlide, so the hash is 1 or 0 from that flag, which
      // keeps it consistent with equals.
      return if (this.shouldAnimateSlide) 1 else 0
    }

    override fun toString(): String =
        "OnboardingToCarselect(shouldAnimateSlide=" + shouldAnimateSlide + ")"
  }
}
