/*
 * Reads charge point IDs from camera frames with ML Kit text recognition, cropping each frame to a
 * centred, sticker-shaped area. analyze accepts a YUV_420_888 frame only when no earlier frame is
 * still being recognised. It measures brightness from the frame's luma bytes, converts the frame
 * to a bitmap through NV21 and JPEG, rotates and crops it, and starts recognition. handleResult
 * runs when recognition completes: it normalises and filters the text, then tallies matching IDs
 * across frames in textCounts. The busy flag and the ImageProxy stay held from analyze until
 * handleResult releases them, so only one frame is in flight at a time.
 */
package app.chargepoint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import logging.AppLogger
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class StickerTextAnalyzer(
    /** The regex pattern that the charge point ID must follow */
    ocrPattern: String,
    private val commandsListener: ResultListener,
    private val startingChargePointId: String
): ImageAnalysis.Analyzer {

    private var stickerWidth = 0
    private var stickerHeight = 0
    private lateinit var stickerRect: Rect

    /**
     * Set by analyze through compareAndSet and cleared on each exit path of handleResult. Frames
     * that arrive in the meantime are closed unread.
     */
    private val busy = AtomicBoolean(false)
    /**
     * Per-ID occurrence counts, carried over between frames until the top ID's count is even or
     * the charge point already in use is seen.
     */
    private val textCounts = HashMap<String, Int>()

    // light level samples used to compute room brightness
    private var brightnessReady = false
    private val brightnessSamples: MutableList<Double> = ArrayList<Double>()

    private val textRecognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    private val ocrMatcher: Regex = Regex(ocrPattern)

    interface ResultListener {
        fun onBitmapReady(bitmap: Bitmap)
        fun onStickerDetected(sticker: ChargePointSticker)
        fun onLightValue(lightValue: Double)
    }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {

        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }

        if (mediaImage.format != ImageFormat.YUV_420_888) {
            AppLogger.debug("mediaImage.format is NOT ImageFormat.YUV_420_888")
            imageProxy.close()
            return
        }

        if (!busy.compareAndSet(false, true)) {
            imageProxy.close()
            return
        }

        // calculate the room brightness
        val yPlane = mediaImage.planes[0]
        val uPlane = mediaImage.planes[1]
        val vPlane = mediaImage.planes[2]

        // Only the Y (luma) values are filled in before the brightness is computed.

        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        // Store the planes as an NV21 (YVU) image: the Y plane first,
        // followed by the V and U planes.

        val argbBytes = ByteArray(ySize + uSize + vSize)
        yBuffer.get(argbBytes, 0, ySize)

        val bytesArray: MutableList<Int> = ArrayList(argbBytes.size)
        for (i in 0 until ySize) {
            bytesArray.add(argbBytes[i].toInt() and 0xff)
        }

        // Mean luma of the Y bytes only, on a 0 to 255 scale, because each byte is masked to its
        // unsigned value.
        val brightness = bytesArray.average()

        if(!brightnessReady) {
            brightnessSamples.add(brightness)

            // After the fifth accepted frame, the five means are averaged and reported once.
            // brightnessReady then stops further sampling for the analyzer's lifetime.
            if(brightnessSamples.size == 5) {
                brightnessReady = true

                commandsListener.onLightValue(
                    brightnessSamples.average()
                )
            }
        }

        vBuffer.get(argbBytes, ySize, vSize)
        uBuffer.get(argbBytes, ySize + vSize, uSize)


        // convert to bitmap
        val image = YuvImage(argbBytes, ImageFormat.NV21, mediaImage.width, mediaImage.height, null)

        // The YUV data becomes a Bitmap by being compressed to JPEG in memory and the bytes
        // decoded again.
        val outputStream = ByteArrayOutputStream()

        // 50% JPEG quality
        image.compressToJpeg(Rect(0, 0, image.width, image.height), 50, outputStream)

        val imageBytes = outputStream.toByteArray()
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        // rotate bitmap
        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
        val matrix = Matrix()
        // Rotates by the frame's rotationDegrees, so the crop below is measured against the
        // rotated bitmap's width and height.
        matrix.postRotate(rotationDegrees.toFloat())
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )

        // The crop area is computed from the first frame only and then reused for later frames.
        // For example, a 480-wide bitmap gives stickerWidth 377 and stickerHeight 102, centred, so
        // left = 240 - 188 = 52.
        if(!::stickerRect.isInitialized) {
            // sticker aspect ratio:
            // 5.9 x 1.6

            stickerWidth = (rotatedBitmap.width * 0.7866667f).toInt()
            stickerHeight = (stickerWidth * 0.27118644f).toInt()

            val centerX: Int = rotatedBitmap.width / 2
            val centerY: Int = rotatedBitmap.height / 2

            val halfWidth: Int = stickerWidth / 2
            val halfHeight: Int = stickerHeight / 2

            stickerRect = Rect(
                centerX - halfWidth,
                centerY - halfHeight,
                centerX + halfWidth,
                centerY + halfHeight
            )
        }

        // The crop takes stickerWidth by stickerHeight from the rect's top-left corner, not the
        // rect's own right and bottom.
        val stickerBitmap: Bitmap = Bitmap.createBitmap(
            rotatedBitmap,
            stickerRect.left,
            stickerRect.top,
            stickerWidth,
            stickerHeight
        )

        val image1 = InputImage.fromBitmap(stickerBitmap, 0)

        val recognition = textRecognizer.process(image1)

        // A failed recognition still goes through handleResult with no blocks, so busy is cleared
        // and the ImageProxy is closed either way.
        recognition.addOnCompleteListener { task ->
            val blocks = if (task.isSuccessful) task.result.textBlocks else emptyList()
            handleResult(
                imageProxy,
                blocks,
                stickerBitmap
            )
        }

    }

    private fun handleResult(
        imageProxy: ImageProxy,
        text: List<Text.TextBlock>,
        bitmap: Bitmap
    ) {
        val detectedIds = mutableListOf<String>()
        for(block in text) {

            var line = block.text.replace("\\s".toRegex(), "")

            if(line.isEmpty())
                continue

            line = line.replace("O", "0").uppercase()
            line = line.replace("I", "L", true)

            val i = line.count { it == '-' }

            // Only candidates with two or three hyphens go on to the full regex match.
            if(i < 2 || i > 3)
                continue

            if(ocrMatcher.matches(line))
                detectedIds.add(line)
        }

        val foundIds = mutableListOf<String>()
        foundIds.addAll(detectedIds)

        // ignore the charge point that is already in use
        if(foundIds.contains(startingChargePointId)) {
            // Seeing the in-use charge point drops all counts gathered so far and ends this frame
            // without a detection.
            textCounts.clear()

            busy.set(false)
            return imageProxy.close()
        }


        foundIds.forEach {
            // Each matching block adds one, so an ID found in two blocks of the same frame reaches
            // a count of two at once.
            textCounts[it] = (textCounts[it] ?: 0) + 1
        }

        val pid = textCounts.maxByOrNull { it.value }

        // The top ID needs an even count over the frames so far: read once, it waits for the next
        // reading. Ties go to HashMap iteration order.
        if(pid == null || pid.value % 2 == 1) {
            busy.set(false)
            return imageProxy.close()
        }

        // reset for the next ping
        textCounts.clear()

        // detection happened
        if(pid.key.count { it == '-' } == 2) {

            // An ID such as AB-12-3 splits at its last hyphen into cId AB-12 and pId 3. A top ID
            // with three hyphens clears the counts but reports nothing.
            val cId = pid.key.substringBeforeLast('-')
            val pId = pid.key.substringAfterLast('-')

            commandsListener.onStickerDetected(ChargePointSticker(cId, pId))
            commandsListener.onBitmapReady(bitmap)
        }

        busy.set(false)
        imageProxy.close()
    }
}
