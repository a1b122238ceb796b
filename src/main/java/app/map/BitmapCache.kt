/*
 * Keeps one shared LRU cache of bitmaps keyed by integers, holding 20 entries.
 */
package app.map

import android.graphics.Bitmap
import android.util.LruCache

object BitmapCache {

    val cache = LruCache<Int, Bitmap>(20)

}
