/*
 * Turns an android.resource URI that names a resource by type and entry name into one that names
 * it by numeric id, looking the id up in the resources of the package given as the URI authority.
 */
package app.imageloader

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options as LoaderContext

class AndroidResourceUriLoader : ModelLoader {
    @SuppressLint("DiscouragedApi")
    override fun load(model: Any, context: LoaderContext): Any? {
        val uri: Uri = model as Uri
        // Only URIs with this scheme, a non-blank authority and exactly two path segments are
        // handled; for any other URI the loader returns null.
        if (!isAndroidResourceUri(uri)) return null

        val packageName = uri.authority.orEmpty()
        val packageResources = context.context.packageManager.getResourcesForApplication(packageName)
        // Segment 0 is the resource type and segment 1 the entry name; getIdentifier returns
        // ID_NULL when nothing matches, and error then throws IllegalStateException.
        val resourceId = packageResources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
        if (resourceId == Resources.ID_NULL) {
            error("Invalid android.resource URI: $uri")
        }
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId".toUri()
    }

    private fun isAndroidResourceUri(uri: Uri) = uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
        !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2
}
