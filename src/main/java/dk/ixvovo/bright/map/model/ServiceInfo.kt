/*
 * Holds one service notice with its severity, localized description and optional dates; defaults
 * on every field give a no-argument constructor.
 */
package dk.ixvovo.bright.map.model

import dk.ixvovo.bright.core.firebase.model.LocalizedText
import dk.ixvovo.bright.core.firebase.model.ServiceInfoSeverity
import java.util.Date

data class ServiceInfo(
    val serviceInformationId: String = "",
    val severity: ServiceInfoSeverity = ServiceInfoSeverity.Information,
    val description: LocalizedText? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
)
