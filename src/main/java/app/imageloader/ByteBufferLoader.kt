/*
 * Wraps a byte-array model in a ByteBuffer that shares the array without copying it.
 */
package app.imageloader

import coil.request.Options as LoaderContext
import java.nio.ByteBuffer

class ByteBufferLoader : ModelLoader {
    override fun load(model: Any, context: LoaderContext): Any {
        return ByteBuffer.wrap(model as ByteArray)
    }
}
