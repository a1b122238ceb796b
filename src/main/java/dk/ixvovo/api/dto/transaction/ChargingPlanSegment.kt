/*
 * One plan period from its start to an optional end, with energy used and reason.
 */
package dk.ixvovo.api.dto.transaction

import dk.ixvovo.api.dto.common.CleverValue
import java.util.Date

data class ChargingPlanSegment(
    val start: Date,
    val end: Date?,
    val powerConsumed: CleverValue?,
    val reason: ChargingPlanSegmentReason?
)
