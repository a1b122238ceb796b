/*
 * Describes navigation from onboarding to the box configuration screen as NavDirections: a fixed
 * action id plus a Bundle of its three arguments, with value equality so equal directions compare
 * and hash alike.
 */
package app.charging

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.ixvovo.app.R
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import java.io.Serializable

class OnboardingActions() {
  public companion object

  public data class ToBoxConfigAction(
    public val isMigrationFlow: Boolean,
    public val isOpenedManually: Boolean = true,
    public val chargeBoxConnectorPair: ChargeBoxConnectorPair? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.ioOnboarding_to_IoBoxConfigScreen

    /**
     * Builds a new Bundle on each read, so changes to a returned Bundle do not carry over to the
     * next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOpenedManually", this.isOpenedManually)
        // The pair is stored as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable; if it is neither, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(ChargeBoxConnectorPair::class.java)) {
          result.putParcelable("chargeBoxConnectorPair", this.chargeBoxConnectorPair as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChargeBoxConnectorPair::class.java)) {
          result.putSerializable("chargeBoxConnectorPair", this.chargeBoxConnectorPair as Serializable?)
        }
        result.putBoolean("isMigrationFlow", this.isMigrationFlow)
        return result
      }

    public override fun hashCode(): Int {
      // Folds the same fields that equals compares, using multiplier 31; e.g. true, true, null
      // gives (1*31+1)*31+0 = 992.
      var result = if (isMigrationFlow) 1 else 0
      result = 31 * result + (if (isOpenedManually) 1 else 0)
      result = 31 * result + (chargeBoxConnectorPair?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToBoxConfigAction) return false
      if (isMigrationFlow != other.isMigrationFlow) return false
      if (isOpenedManually != other.isOpenedManually) return false
      if (chargeBoxConnectorPair != other.chargeBoxConnectorPair) return false
      return true
    }

    /**
     * The text starts with IoOnboardingToIoBoxConfigScreen rather than the class name.
     */
    public override fun toString(): String {
      return "IoOnboardingToIoBoxConfigScreen(isMigrationFlow=" + isMigrationFlow + ", isOpenedManually=" + isOpenedManually + ", chargeBoxConnectorPair=" + chargeBoxConnectorPair + ")"
    }
  }
}
