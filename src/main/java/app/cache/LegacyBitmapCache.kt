/*
 * Coil-keyed bitmap cache contract like BitmapCache, but whose put takes no generation number.
 */
package app.cache

import coil.memory.MemoryCache
import android.graphics.Bitmap

interface LegacyBitmapCache {
	operator fun get (key: MemoryCache.Key): MemoryCache.Value?

	fun trimMemory (level: Int)

	fun put (key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any?>)
}
