/*
 * Connects a CameraX preview and a frame analyzer to the back camera, and turns the analyzer's
 * results into the caller's callbacks. startCamera builds a preview use case sized to the
 * PreviewView and an analysis use case that passes frames to StickerTextAnalyzer on a private
 * executor, then binds both to the lifecycle owner. The analyzer reports back through the
 * ResultListener methods here. A new sticker triggers haptic feedback and onStickerFound, low
 * brightness calls onLightValueTriggered, and bitmaps pass straight through. stop unbinds
 * everything, and startCamera can be called again afterwards.
 */
package app.chargepoint

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.view.HapticFeedbackConstants
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraPreviewController(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val lightThreshold: Double,
    startingChargePointId: String,
    ocrPattern: String,
    private val onStickerFound: (ChargePointSticker) -> Unit,
    private val onBitmapFound: (Bitmap) -> Unit = {},
    private val onLightValueTriggered: () -> Unit = {},
): StickerTextAnalyzer.ResultListener {
    // Analysis runs on this one thread, so calls to analyze never overlap one another.
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val textAnalyzer = StickerTextAnalyzer(
        ocrPattern,
        this,
        startingChargePointId
    )

    private var cameraProvider: ProcessCameraProvider? = null

    var camera: Camera? = null
        private set

    // Holds the last sticker passed to onStickerFound. Equality compares both cId and pId, so the
    // same sticker seen again is ignored until a different one arrives.
    private var lastSticker: ChargePointSticker? = null

    override fun onBitmapReady(bitmap: Bitmap) {
        // delegate to the onBitmapFound callback provided by the constructor
        onBitmapFound.invoke(bitmap)
    }

    override fun onStickerDetected(sticker: ChargePointSticker) {
        if(lastSticker == sticker)
            return
        lastSticker = sticker
        previewView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        onStickerFound.invoke(sticker)
    }

    override fun onLightValue(lightValue: Double) {
        // The analyzer reports a single mean brightness after its first five accepted frames. For
        // example, a mean of 50 against a threshold of 60 fires the callback, and a mean equal to
        // the threshold also fires it.
        if(lightValue <= lightThreshold)
            onLightValueTriggered.invoke()
    }

    fun startCamera() {
        // Preview

        val useCaseList = mutableListOf<UseCase>()
        val previewBuilder = Preview.Builder()
        val s = Size(previewView.width, previewView.height)
        previewBuilder.setTargetResolution(s)
        val previewUseCase = previewBuilder.build()

        previewUseCase.setSurfaceProvider(previewView.surfaceProvider)

        useCaseList.add(previewUseCase)

        // Image Analysis
        val analyzerBuilder = ImageAnalysis.Builder()
        analyzerBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        val analyzerUseCase = analyzerBuilder.build()
        analyzerUseCase.setAnalyzer(
            executor,
            textAnalyzer
        )

        useCaseList.add(analyzerUseCase)

        // use the back camera
        val builder = CameraSelector.Builder()
        builder.requireLensFacing(CameraSelector.LENS_FACING_BACK)
        val cameraSelector = builder.build()

        try {
            // Clearing earlier bindings first lets startCamera be called again.
            if (cameraProvider == null) cameraProvider = ProcessCameraProvider.getInstance(context).get()
            cameraProvider?.unbindAll()

            camera = cameraProvider?.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                *useCaseList.toTypedArray()
            )
        } catch (e: Exception) {
            AppLogger.error("Use case binding failed", e)
        }
    }

    /** Unbinds the use cases, which stops the preview and the analysis. */
    fun stop() {
        cameraProvider?.unbindAll()
    }

    companion object {
        const val NO_STATE = 0
    }
}
