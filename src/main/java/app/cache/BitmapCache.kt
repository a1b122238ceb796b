/*
 * Coil-keyed bitmap cache contract whose put2 stores each bitmap with extras and a generation
 * number.
 */
package app.cache

import coil.memory.MemoryCache
import android.graphics.Bitmap

interface BitmapCache {
	operator fun get (key: MemoryCache.Key): MemoryCache.Value?

	fun trimMemory (level: Int)

	fun put2 (key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any?>, generation: Int)
}
