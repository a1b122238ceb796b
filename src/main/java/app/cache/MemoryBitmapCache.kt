/*
 * Caches bitmaps per Coil key without keeping them alive: put2 inserts weakly held entries in
 * generation order, get returns the first one still reachable, and a sweep runs on every eleventh
 * get or put2.
 */
package app.cache

import coil.memory.MemoryCache
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

// Holds weak references to bitmaps; the entries of each key are kept sorted by descending generation.
class MemoryBitmapCache : BitmapCache {
	val entries = LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>()
	/**
	 * Counts get and put2 calls since the last sweep; the postfix ++ reads 10 on the eleventh
	 * call, then trimToSize resets it to 0.
	 */
	var putCount = 0

	class CacheEntry constructor(
			val identityHash: Int,
			val bitmapRef: WeakReference<Bitmap>,
			val extras: Map<String, Any?>,
			val generation: Int
	)

	@Synchronized
	override fun get(key: MemoryCache.Key): MemoryCache.Value? {
		val entries = entries[key] ?: return null
		var result: MemoryCache.Value? = null
		/**
		 * Scans in list order, so the highest generation whose bitmap is still alive wins; the
		 * result is null if all were collected.
		 */
		for (i in entries.indices) {
			val entry = entries[i]
			val bitmap = entry.bitmapRef.get()
			result = if (bitmap != null) MemoryCache.Value(bitmap, entry.extras as Map<String, Any>) else null
			if (result != null)
				break
		}

		// Trim on get
		if (putCount++ >= 10) {
			trimToSize()
		}

		return result
	}

	@Synchronized
	override fun trimMemory(level: Int) {
		if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN)
			trimToSize()
	}

	@Synchronized
	override fun put2(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any?>, generation: Int) {
		var entries = entries[key]

		if (entries == null) {
			entries = ArrayList()
			this.entries[key] = entries
		}

		// Insert before the first entry whose generation is not greater; the same bitmap is replaced
		val identityHash = System.identityHashCode(bitmap)
		val entry = CacheEntry(identityHash, WeakReference(bitmap), extras, generation)

		var found = false
		for (i in entries.indices) {
			val existing = entries[i]
			// Example: with generations [5,3,1], a new bitmap at 3 skips 5 and is inserted at
			// index 1, giving [5,3new,3,1].
			if (generation < existing.generation)
				continue

			if (existing.identityHash == identityHash && existing.bitmapRef.get() === bitmap) {
				entries[i] = entry
				found = true
				break
			} else {
				entries.add(i, entry)
				found = true
				break
			}
		}

		if (!found)
			entries.add(entry)

		if (putCount++ >= 10) {
			trimToSize()
		}
	}

	fun trimToSize() {
		putCount = 0
		// Drops entries whose bitmaps were collected, and keys left without entries
		val i = this.entries.values.iterator()
		while (i.hasNext())
		{
			val entries = i.next()
			// A list of zero or one entry is dropped unless its single bitmap is still alive.
			if (entries.size <= 1)
			{
				val bitmap = entries.firstOrNull()?.bitmapRef?.get()
				if (bitmap == null)
					i.remove()
			}
			else
			{
				var k = 0
				// k counts removals, so j - k is where original element j now sits; e.g. [dead,
				// live, dead] becomes [live].
				for (j in entries.indices)
				{
					val f = entries[j - k].bitmapRef.get() == null
					if (f)
					{
						entries.removeAt(j - k)
						k++
					}
				}

				if (entries.isEmpty())
					i.remove()
			}
		}
	}

	companion object
}
