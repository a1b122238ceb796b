/*
 * Holds the onboarding screen's navigation arguments and rebuilds them from a Bundle: fromBundle
 * reads each key and falls back to its default when absent, but requires isMigrationFlow. Equality
 * and hash cover all four fields, so two argument sets built from the same values are equal.
 */
package app.charging

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import java.io.Serializable

data class OnboardingFragmentArgs(
  val isMigrationFlow: Boolean,
  val isOpenedManually: Boolean = true,
  val isRecall: Boolean = false,
  val chargeBoxConnectorPair: ChargeBoxConnectorPair? = null
) : NavArgs {
  /**
   * Folds the four fields in declaration order with multiplier 31; e.g. false, true, true, null
   * gives ((0*31+1)*31+1)*31+0 = 992.
   */
  public override fun hashCode(): Int {
    var result = if (isMigrationFlow) 1 else 0
    result = 31 * result + (if (isOpenedManually) 1 else 0)
    result = 31 * result + (if (isRecall) 1 else 0)
    result = 31 * result + (chargeBoxConnectorPair?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnboardingFragmentArgs) return false
    if (isMigrationFlow != other.isMigrationFlow) return false
    if (isOpenedManually != other.isOpenedManually) return false
    if (isRecall != other.isRecall) return false
    if (chargeBoxConnectorPair != other.chargeBoxConnectorPair) return false
    return true
  }

  public override fun toString(): String {
    return "IOOnboardingFragmentArgs(isMigrationFlow=" + isMigrationFlow + ", isOpenedManually=" + isOpenedManually + ", isRecall=" + isRecall + ", chargeBoxConnectorPair=" + chargeBoxConnectorPair + ")"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
      // Sets the class loader first so that a custom class stored in the bundle can be
      // unmarshalled when read.
      bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
      val __isOpenedManually : Boolean
      if (bundle.containsKey("isOpenedManually")) {
        __isOpenedManually = bundle.getBoolean("isOpenedManually")
      } else {
        __isOpenedManually = true
      }
      val __isMigrationFlow : Boolean
      // isMigrationFlow has no default, so a bundle without this key throws
      // IllegalArgumentException.
      if (bundle.containsKey("isMigrationFlow")) {
        __isMigrationFlow = bundle.getBoolean("isMigrationFlow")
      } else {
        throw IllegalArgumentException("Required argument \"isMigrationFlow\" is missing and does not have an android:defaultValue")
      }
      val __isRecall : Boolean
      if (bundle.containsKey("isRecall")) {
        __isRecall = bundle.getBoolean("isRecall")
      } else {
        __isRecall = false
      }
      val __chargeBoxConnectorPair : ChargeBoxConnectorPair?
      if (bundle.containsKey("chargeBoxConnectorPair")) {
        // The check is on the class rather than the value, so a null stored under the key still
        // comes back as null; a class that is neither Parcelable nor Serializable throws.
        if (Parcelable::class.java.isAssignableFrom(ChargeBoxConnectorPair::class.java) ||
            Serializable::class.java.isAssignableFrom(ChargeBoxConnectorPair::class.java)) {
          __chargeBoxConnectorPair = bundle.get("chargeBoxConnectorPair") as ChargeBoxConnectorPair?
        } else {
          throw UnsupportedOperationException(ChargeBoxConnectorPair::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __chargeBoxConnectorPair = null
      }
      // The values are passed by position in declaration order, which differs from the order they
      // were read in.
      return OnboardingFragmentArgs(__isMigrationFlow, __isOpenedManually, __isRecall,
          __chargeBoxConnectorPair)
    }
  }
}
