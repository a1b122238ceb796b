package app.imageloader

import imagerequest.LoaderContext
import web.WebUrl

class FieldLoader : ModelLoader {
    override fun load(model: Any, context: LoaderContext): Any? {
        // Smart-casts model; a model that is not a WebUrl throws ClassCastException here.
        model as WebUrl
        return model.url
    }
}
