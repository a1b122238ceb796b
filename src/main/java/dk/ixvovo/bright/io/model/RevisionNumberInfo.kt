package dk.ixvovo.bright.io.model

import java.util.Date

/**
 * Data-class representing a current revision number and at what time it started loading.
 */
data class RevisionNumberInfo(
        val revisionNumber: Int,
        val startedLoadingAt: Date?
)
