package app.station

/** Reference to [OcrScanViewModel] "onLightValueTriggered": switches the torch on. */
class LightTriggerReference(private val receiver: OcrScanViewModel) : Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.scanner?.camera?.cameraControl?.also { control ->
            control.enableTorch(true)
        }

        // Marks the scanner active even when there is no camera control to switch the torch on.
        receiver.scannerActive.set(true)
    }
}
