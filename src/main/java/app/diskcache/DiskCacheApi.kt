package app.diskcache

import java.io.Closeable
import okio.FileSystem
import okio.Path

/**
 * A disk cache whose entries each hold a metadata file and a data file, found by key.
 */
interface DiskCacheApi {
    val fileSystem: FileSystem

    /** The entry under [key] to read, or null when there is none. */
    fun get(key: String): Snapshot?

    /** An editor of the entry under [key], or null while that entry is being edited or read. */
    fun edit(key: String): DiskCache.Editor?

    /** A readable entry; its files stay on disk until it is closed. */
    interface Snapshot : Closeable {
        fun getMetadata(): Path

        fun getData(): Path

        /** Closes this snapshot and opens an editor of its entry (null while it is being edited). */
        fun openEditor(): DiskCache.Editor?
    }
}
