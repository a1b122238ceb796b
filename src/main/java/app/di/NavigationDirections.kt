/*
 * Navigation actions, each a data class implementing NavDirections. Each one pairs a resource
 * action id with a Bundle that is rebuilt from its properties on every read of arguments. The
 * bundle keys are string literals written separately from the property names, so renaming a
 * property leaves its key unchanged.
 */
package app.di

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import dk.ixvovo.app.R
import dk.ixvovo.bright.alert.model.SystemAlertType
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import dk.ixvovo.bright.new_feature.model.FeatureRect

internal class NavigationDirections {

    companion object

    data class ToSystemAlertDialog(
        val systemAlertType: SystemAlertType,
    ) : NavDirections {
        override val actionId get() = R.id.toSystemAlertDialog

        override val arguments get() = bundleOf(
            "systemAlertType" to systemAlertType,
        )
    }

    /**
     * featureList is an array, so the generated equals and hashCode compare it by reference, not
     * by its contents. An omitted list is stored in the bundle as null.
     */
    internal data class ToNewFeatureDialog(
        val featureList: Array<FeatureRect>? = null,
    ) : NavDirections {
        override val actionId get() = R.id.toNewFeatureDialog

        override val arguments get() = bundleOf(
            "featureList" to featureList,
        )
    }

    /**
     * Only isMigrationFlow must be passed. The other values default to opened manually, not a
     * recall, and no connector pair.
     */
    data class ToIoOnboarding(
        val isMigrationFlow: Boolean,
        val isOpenedManually : Boolean = true,
        val isRecall : Boolean = false,
        val chargeBoxConnectorPair : ChargeBoxConnectorPair? = null
    ) : NavDirections {
        override val actionId get() = R.id.toIoOnboarding

        override val arguments get() = bundleOf(
            "isOpenedManually" to isOpenedManually,
            "isMigrationFlow" to isMigrationFlow,
            "isRecall" to isRecall,
            "chargeBoxConnectorPair" to chargeBoxConnectorPair
        )
    }

    data class ToIoBoxConfigScreen(
        val isMigrationFlow: Boolean,
        val isOpenedManually : Boolean = true,
        val chargeBoxConnectorPair : ChargeBoxConnectorPair? = null
    ) : NavDirections {
        override val actionId get() = R.id.toIoBoxConfigScreen

        /**
         * Uses the same keys as ToIoOnboarding except isRecall, which is never sent to this
         * screen.
         */
        override val arguments get() = bundleOf(
            "isOpenedManually" to isOpenedManually,
            "chargeBoxConnectorPair" to chargeBoxConnectorPair,
            "isMigrationFlow" to isMigrationFlow
        )
    }

}
