/*
 * Holds the state behind a camera code-scanning screen and runs a CameraPreviewController that
 * reads charge point stickers. Collaborators come lazily from Koin, and the flashlight threshold
 * and match pattern come from remote config on first use. The screen calls startScanner with its
 * preview. The controller reports a match through onStickerFound, which fills scannedCode, logs an
 * event while analyticsEnabled is set and passes the sticker to listener. Permission results and
 * open or close toggles update the observable fields the layout binds to, and stopScanner,
 * deactivate and onCleared wind the scan down.
 */
package app.station

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.analytics.AnalyticsTracker
import app.chargepoint.CameraPreviewController
import app.chargepoint.ChargePointSticker
import app.config.RemoteConfigManager
import dialog.BaseFragment
import dialog.BaseViewModel
import dk.ixvovo.app.R
import logging.AppLogger
import org.koin.core.component.get

class OcrScanViewModel : BaseViewModel() {
    private val appContext: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val remoteConfig: RemoteConfigManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    val scannerActive = ObservableBoolean(false)
    val permissionDenied = ObservableBoolean(false)
    @JvmField val cameraPermission = ObservableBoolean(false)
    val scannedCode = ObservableField<String>()
    /**
     * Calling getContext() here resolves appContext from Koin while the view model is being
     * constructed, so a Context must already be registered; the lazy delegate above is created
     * first, so it exists by then.
     */
    @JvmField val headerText =
        ObservableField(getContext().getString(R.string.ocr_scan_header))
    @JvmField val descriptionText =
        ObservableField(getContext().getString(R.string.ocr_scan_description))

    /**
     * Read once, on the first startScanner call, so later remote config changes do not reach a
     * view model that has already read it.
     */
    private val flashlightTrigger by lazy {
        remoteConfig.remoteConfig.getDouble("ocr_flashlight_trigger")
    }
    private val regexPattern by lazy {
        remoteConfig.remoteConfig.getString("ocr_regex_string")
    }

    /**
     * Public and mutable; startScanner replaces it, while stopScanner and onCleared stop it
     * without clearing the reference.
     */
    var scanner: CameraPreviewController? = null
    var analyticsEnabled = true

    /**
     * Resets only the flag; the controller itself is left as it is until stopScanner is called.
     */
    override fun deactivate() {
        super.deactivate()
        scannerActive.set(false)
    }

    var listener: OcrScanListener? = null

    fun getContext(): Context = appContext

    private var scannerPreview: PreviewView? = null

    /**
     * The controller is built on the first call and again whenever a different preview is passed.
     * Other calls reuse it with the same fragment, preview and pattern, and only start it again.
     */
    fun startScanner(cameraPreview: PreviewView, fragment: BaseFragment<*>, commonString: String) {
        // Uses reference identity, so a new PreviewView instance, such as one from a recreated
        // fragment view, always gets a new controller.
        if (scanner == null || scannerPreview !== cameraPreview) {
            // Stops the previous controller before it is replaced, so it does not stay bound to
            // the old preview.
            scanner?.stop()
            scannerPreview = cameraPreview
            scanner = CameraPreviewController(
                getContext(), fragment.viewLifecycleOwner, cameraPreview,
                flashlightTrigger.toDouble(), commonString, regexPattern,
                onStickerFound = { result ->
                    if (analyticsEnabled) analytics.firebaseAnalytics.logEvent("ocr_scan_ok", null)
                    scannedCode.set(result.chargePointId + "." + result.pointId)
                    listener?.onCodeScanned(result)
                },
                onLightValueTriggered = LightTriggerReference(this)
            )
        }
        // Runs on the preview's message queue, after the view has had a chance to attach, and
        // reads scanner at that moment rather than when posted.
        cameraPreview.post { scanner?.startCamera() }

    }

    override fun onCleared() {
        super.onCleared()
        stopScanner()
    }

    /**
     * A null open falls back to the opposite of cameraPermission. With open null and
     * cameraPermission false, "ocr_open" is logged and onDismiss runs. With open null and
     * cameraPermission true, "ocr_close" is logged, the scanner stops and the flag is cleared.
     */
    fun onScannerToggled(open: Boolean?) {
        if (analyticsEnabled) {
            if (!cameraPermission.get() && open != false)
                analytics.firebaseAnalytics.logEvent("ocr_open", null)
            else if (cameraPermission.get() && open != true)
                analytics.firebaseAnalytics.logEvent("ocr_close", null)
        }
        if (open ?: !cameraPermission.get()) listener?.onDismiss()
        else {
            stopScanner()
            cameraPermission.set(false)
        }
    }

    fun stopScanner() {
        scanner?.stop()
        scannerActive.set(false)
    }

    /**
     * cameraPermission records that an answer arrived, whatever it was. permissionDenied and the
     * two texts carry the actual outcome.
     */
    fun onCameraPermissionResult(granted: Boolean) {
        cameraPermission.set(true)
        AppLogger.d("Camera permission granted: $granted")
        permissionDenied.set(!granted)
        if (!granted) {
            headerText.set(getContext().getString(R.string.ocr_scan_permission_header))
            descriptionText.set(getContext().getString(R.string.ocr_scan_permission_description))
        } else {
            headerText.set(getContext().getString(R.string.ocr_scan_header))
            descriptionText.set(getContext().getString(R.string.ocr_scan_description))
        }
    }

    interface OcrScanListener {
        fun onDismiss()
        fun onCodeScanned(sticker: ChargePointSticker)
        fun onCancel()
    }
}
