package app.imageloader

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options as LoaderContext
import java.io.File

class FileLoader : ModelLoader {
    override fun load(model: Any, context: LoaderContext): Any? {
        // Throws ClassCastException if model is not a Uri.
        val uri = model as Uri
        // Non-file URIs and android_asset file URIs yield null.
        if (!uri.isFileUri()) return null
        // Dropping the scheme makes toString give a path rather than a file: URI string.
        val normalizedUri = if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri
        return File(normalizedUri.toString())
    }

    // Asset URIs are excluded; a file URI needs an absolute path with at least one segment
    private fun Uri.isFileUri() = !(scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset") &&
        (scheme == null || scheme == ContentResolver.SCHEME_FILE) && path.orEmpty().startsWith('/') && pathSegments.firstOrNull() != null
}
