/*
 * Turns a numeric resource id into an android.resource URI under the app's own package, or into
 * null when the id names no resource.
 */
package app.imageloader

import android.content.Context
import android.content.res.Resources
import androidx.core.net.toUri
import coil.request.Options as LoaderContext

class ResourceIdLoader : ModelLoader {
    override fun load(model: Any, context: LoaderContext): Any? {
        val resId = (model as Number).toInt()
        val androidContext: Context = context.context
        // An unknown id makes getResourceEntryName throw NotFoundException, which counts as
        // invalid here.
        val isValidResId = try {
            androidContext.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        return when {
            !isValidResId -> null
            else -> "android.resource://${androidContext.packageName}/$resId".toUri()
        }
    }
}
