/*
 * Turns an OkHttp HttpUrl model into its string form; any other model type throws
 * ClassCastException.
 */
package app.imageloader

import coil.request.Options as LoaderContext
import okhttp3.HttpUrl as WebUrl

class FieldLoader : ModelLoader {
    override fun load(model: Any, context: LoaderContext): Any? {
        model as WebUrl
        return model.toString()
    }
}
