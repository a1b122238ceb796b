package paymentoptions

import app.location.MapRepository
import dk.ixvovo.bright.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Finds the charging session that runs at the POI [poiId]: the id of the newest unfinished session
 * whose charge point belongs to that POI (or is that POI), or null when none runs there. Passed to
 * withContext as its block.
 */
class FetchPoiIdAction(
    private val sessionManager: SessionManager,
    private val poiId: String,
) : suspend (CoroutineScope) -> String?, KoinComponent {
    private val mapRepository: MapRepository by inject()

    override suspend fun invoke(scope: CoroutineScope): String? =
        sessionManager.sessionInfoLiveData.value.orEmpty().values
            .filter { !it.isFinished() || it.sessionId in sessionManager.activeSessionIds }
            .filter { it.chargePointId == poiId || mapRepository.getPoiIdForChargePoint(it.chargePointId) == poiId }
            .maxByOrNull { it.startTime?.time ?: 0L }
            ?.sessionId
}
