/*
 * Wraps a `CacheStore` in which every entry has two files: index 0 holds metadata and index 1
 * holds data. Callers pass plain string keys, which are hashed before reaching the store. `Editor`
 * and `Snapshot` lock on the store while switching between reading and writing, so completing an
 * edit and reading the result back, or closing a snapshot and opening an edit, happen as one step.
 */
package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    maxSize: Long,
    directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : DiskCacheApi {

    private val cache = CacheStore(
        directory = directory,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
        fileSystem = fileSystem,
        dispatcher = dispatcher
    )

    override fun get(key: String) = cache[key.toCacheKey()]?.let { Snapshot(it) }

    override fun edit(key: String) = cache.edit(key.toCacheKey())?.let { Editor(it) }

    /**
     * Any key, whatever its length or characters, becomes a fixed 64-character lowercase hex
     * SHA-256 of its UTF-8 bytes.
     */
    private fun String.toCacheKey() = encodeUtf8().sha256().hex()

    class Editor(val entry: CacheStore.Editor) {
        fun getMetadata() = entry.file(0)

        fun getData() = entry.file(1)

        // Completes the edit and reads the committed entry back under the cache lock
        fun commit() = synchronized(entry.owner) {
            entry.complete(true)
            entry.owner[entry.entry.key]
        }?.let { Snapshot(it) }

        fun abort() = entry.complete(false)
    }

    class Snapshot(private val snapshot: CacheStore.Snapshot) : DiskCacheApi.Snapshot {
        override fun getMetadata() = snapshot.file(0)

        override fun getData() = snapshot.file(1)

        /**
         * The snapshot is closed before the edit opens, so it must not be read after this call.
         */
        override fun openEditor() = synchronized(snapshot.owner) {
            snapshot.close()
            snapshot.owner.edit(snapshot.entry.key)?.let { Editor(it) }
        }

        override fun close() = snapshot.close()
    }
}
