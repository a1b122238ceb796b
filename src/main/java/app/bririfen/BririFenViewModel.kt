/*
 * Holds the subscription sheet's state in a MutableStateFlow, exposed read-only as uiStateFlow,
 * plus one detail adapter that outlives any fragment view.
 */
package app.bririfen

import android.content.Context
import dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.get

class BririFenViewModel : BaseViewModel() {

    internal val appContext by lazy { get<Context>() }

    val uiState = MutableStateFlow(BririFenDetailsUiState())

    val uiStateFlow: StateFlow<BririFenDetailsUiState> = uiState

    val adapter = BririFenDetailBinder()

}
