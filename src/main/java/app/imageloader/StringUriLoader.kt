/*
 * Parses a string model into a Uri; a non-string model throws ClassCastException.
 */
package app.imageloader

import androidx.core.net.toUri
import coil.request.Options as LoaderContext

class StringUriLoader : ModelLoader {
    override fun load(model: Any, context: LoaderContext): Any {
        return (model as String).toUri()
    }
}
