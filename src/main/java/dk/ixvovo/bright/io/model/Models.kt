/*
 * Maps the API's IO user configuration onto the app's box model, translating the version enum, and
 * sets charge amount limits.
 */
package dk.ixvovo.bright.io.model

import dk.ixvovo.api.dto.flex.IOUserConfigData
import dk.ixvovo.api.dto.flex.IOVersion as IOVersionDTO

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Returns null for null input; otherwise nested fields are flattened, and preheat counts as
 * enabled whenever preheatInMinutes is non-null.
 */
fun getIOBoxConfigData(data: IOUserConfigData?): IOBoxConfig? {
    return if (data != null) {
        IOBoxConfig(
                status = IOBoxStatus(
                        isEnabled = data.status.isEnabled,
                        isSupported = data.status.isSupported,
                        version = getVersion(data.status.version)
                ),
                departureTime = data.departureTime.time,
                desiredRange = data.desiredRange.desiredRange,
                phaseCount = data.configuredEffect.phaseCount,
                isPreheatEnabled = data.preheatInMinutes != null
        )
    } else {
        null
    }
}

fun getVersion(version: IOVersionDTO?): IOVersion = when (version) {
    IOVersionDTO.V1_0 -> IOVersion.V1
    IOVersionDTO.V2_0 -> IOVersion.V2
    // An unknown version is reported to Crashlytics as a non-fatal exception, then treated as V1
    // like null.
    IOVersionDTO.UNKNOWN -> {
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("Installations IO Version was Unknown"))
        IOVersion.V1
    }
    else -> IOVersion.V1
}

/**
 * Restrictions for the lowest possible (5) and highest possible (100) charge amount.
 */
const val IO_CHARGE_AMOUNT_MIN_VALUE: Int = 5
const val IO_CHARGE_AMOUNT_MAX_VALUE: Int = 100
