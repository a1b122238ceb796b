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
        override fun getActionId() = R.id.toSystemAlertDialog

        /**
         * Bundle keys must match the argument names this action declares in the navigation graph.
         */
        override fun getArguments() = bundleOf(
            "systemAlertType" to systemAlertType,
        )
    }

    /**
     * As a data class with an Array, equality compares featureList by reference, not contents.
     */
    internal data class ToNewFeatureDialog(
        val featureList: Array<FeatureRect>? = null,
    ) : NavDirections {
        override fun getActionId() = R.id.toNewFeatureDialog

        /**
         * A null featureList is still stored under its key as null.
         */
        override fun getArguments() = bundleOf(
            "featureList" to featureList,
        )
    }

    /**
     * Defaults mean opened manually, not a recall, and no connector pair.
     */
    data class ToIoOnboarding(
        val isMigrationFlow: Boolean,
        val isOpenedManually : Boolean = true,
        val isRecall : Boolean = false,
        val chargeBoxConnectorPair : ChargeBoxConnectorPair? = null
    ) : NavDirections {
        override fun getActionId() = R.id.toIoOnboarding

        /**
         * A null chargeBoxConnectorPair is still stored under its key.
         */
        override fun getArguments() = bundleOf(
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
        override fun getActionId() = R.id.toIoBoxConfigScreen

        override fun getArguments() = bundleOf(
            "isOpenedManually" to isOpenedManually,
            "chargeBoxConnectorPair" to chargeBoxConnectorPair,
            "isMigrationFlow" to isMigrationFlow
        )
    }

}
