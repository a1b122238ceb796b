package app.station

/**
 * State of the charging animation, as held in AnimationViewModel.state3.
 */
enum class ChargeLottieState {
    /** Lade Animation anzeigen */
    LOAD_LOTTIE,

    IDLE,

    /** Abbruch Animation anzeigen */
    CANCEL
}
