package app.imageloader

import coil.request.Options as LoaderContext

/**
 * Maps an image model to the data a fetcher can load; null when this loader does not handle the
 * model.
 */
interface ModelLoader {
    fun load(model: Any, context: LoaderContext): Any?
}
