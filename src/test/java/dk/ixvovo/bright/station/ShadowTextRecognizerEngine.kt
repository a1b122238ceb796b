package dk.ixvovo.bright.station

import android.graphics.Rect
import android.graphics.YuvImage
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.awt.image.BufferedImage
import java.io.OutputStream
import javax.imageio.ImageIO

/**
 * Stand-in for the text-recognition library's engine, the part that runs the recognition model: a
 * native library built for phones (or the Play services app), which cannot run on this machine.
 * Only the engine is replaced: the library's client, tasks and result types run for real. It reads
 * the lines a test put in view, one text block each; with none in view it reads nothing.
 */
@Implements(className = "com.google.mlkit.vision.text.internal.zzd", isInAndroidSdk = false)
class ShadowTextRecognizerEngine {

    /** Loading the model: nothing to load. */
    @Implementation
    fun zzb() {
    }

    /** Recognising an image: the lines in view. */
    @Implementation
    fun zza(image: InputImage): Text {
        val lines = textInView
        val box = Rect(0, 0, image.width, image.height)
        return Text(lines.joinToString("\n"), lines.map { Text.TextBlock(it, box, emptyList<Any>(), "und", null, emptyList<Any>()) })
    }

    /** Releasing the model. */
    @Implementation
    fun zzc() {
    }

    companion object {
        @Volatile
        @JvmStatic
        var textInView: List<String> = emptyList()
    }
}

/**
 * Robolectric's graphics have no JPEG encoder for camera (NV21) pictures: this one writes the
 * picture's brightness as a grey JPEG, so that it decodes at its own size.
 */
@Implements(YuvImage::class)
class ShadowYuvImageEncoder {
    @RealObject
    lateinit var real: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val picture = BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_BYTE_GRAY)
        val luma = real.yuvData
        for (y in 0 until rectangle.height()) for (x in 0 until rectangle.width()) {
            val v = luma[(rectangle.top + y) * real.width + rectangle.left + x].toInt() and 0xff
            picture.raster.setSample(x, y, 0, v)
        }
        return ImageIO.write(picture, "jpg", stream)
    }
}
