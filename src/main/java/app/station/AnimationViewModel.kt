package app.station

import androidx.lifecycle.MutableLiveData
import dialog.BaseViewModel

/**
 * Holds the chosen animation and its state; a null id means none is chosen.
 */
class AnimationViewModel : BaseViewModel() {
    /** Aktuelle Animation, falls ausgewählt. */
    @JvmField var selectedLottieId: Int? = null

    /** Zustand der Lade Animation. */
    @JvmField val state3 = MutableLiveData<ChargeLottieState>()
}
