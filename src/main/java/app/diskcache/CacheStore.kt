package app.diskcache

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path

/**
 * The files behind [DiskCache]: entries of [valueCount] files each in [directory], evicted least
 * recently used first once their total size passes [maxSize]. An edit writes temporary files that
 * replace the entry's files when it completes successfully; an open [Snapshot] keeps its entry's
 * files until it is closed. Entries left by an earlier run with the same [appVersion] and
 * [valueCount] are found again; otherwise the directory is emptied.
 */
class CacheStore(
    private val directory: Path,
    private val maxSize: Long,
    private val appVersion: Int,
    private val valueCount: Int,
    private val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) {
    // Access order, so iteration starts at the least recently used entry.
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + dispatcher)
    private var size = 0L
    private var initialized = false

    inner class Entry(val key: String) {
        val lengths = LongArray(valueCount)
        val cleanFiles = List(valueCount) { directory / "$key.$it" }
        val dirtyFiles = List(valueCount) { directory / "$key.$it.tmp" }
        var readable = false
        // Removed while in use: its files go once the last snapshot or editor lets go.
        var zombie = false
        var currentEditor: Editor? = null
        var lockingSnapshotCount = 0
    }

    inner class Snapshot(val entry: Entry) : Closeable {
        val owner get() = this@CacheStore
        private var closed = false

        fun file(index: Int): Path = entry.cleanFiles[index]

        override fun close() = synchronized(owner) {
            if (!closed) {
                closed = true
                entry.lockingSnapshotCount--
                if (entry.lockingSnapshotCount == 0 && entry.zombie) removeEntry(entry)
            }
        }
    }

    inner class Editor(val entry: Entry) {
        val owner get() = this@CacheStore
        private var closed = false

        /** The temporary file of value [index], created empty when it does not exist yet. */
        fun file(index: Int): Path = synchronized(owner) {
            check(!closed) { "editor is closed" }
            entry.dirtyFiles[index].also { if (!fileSystem.exists(it)) fileSystem.write(it) {} }
        }

        /** Publishes the written files when [success], otherwise drops them. */
        fun complete(success: Boolean) = synchronized(owner) {
            check(!closed) { "editor is closed" }
            closed = true
            completeEdit(this, success)
        }
    }

    @Synchronized
    operator fun get(key: String): Snapshot? {
        initialize()
        val entry = entries[key] ?: return null
        if (!entry.readable || entry.zombie) return null
        if (entry.cleanFiles.any { !fileSystem.exists(it) }) {
            removeEntry(entry)
            return null
        }
        entry.lockingSnapshotCount++
        return Snapshot(entry)
    }

    @Synchronized
    fun edit(key: String): Editor? {
        initialize()
        var entry = entries[key]
        if (entry != null && (entry.currentEditor != null || entry.lockingSnapshotCount != 0 || entry.zombie)) return null
        if (entry == null) {
            entry = Entry(key)
            entries[key] = entry
        }
        return Editor(entry).also { entry.currentEditor = it }
    }

    private fun completeEdit(editor: Editor, success: Boolean) {
        val entry = editor.entry
        if (success && !entry.zombie) {
            for (i in 0 until valueCount) {
                val dirty = entry.dirtyFiles[i]
                val clean = entry.cleanFiles[i]
                if (fileSystem.exists(dirty)) fileSystem.atomicMove(dirty, clean)
                else if (!fileSystem.exists(clean)) fileSystem.write(clean) {}
                val length = fileSystem.metadata(clean).size ?: 0L
                size += length - entry.lengths[i]
                entry.lengths[i] = length
            }
            entry.readable = true
        } else {
            entry.dirtyFiles.forEach { fileSystem.delete(it, mustExist = false) }
        }
        entry.currentEditor = null
        if (entry.zombie) {
            removeEntry(entry)
            return
        }
        if (!entry.readable) entries.remove(entry.key)
        if (size > maxSize) cleanupScope.launch { synchronized(this@CacheStore) { trimToSize() } }
    }

    private fun removeEntry(entry: Entry) {
        if (entry.lockingSnapshotCount > 0 || entry.currentEditor != null) {
            entry.zombie = true
            return
        }
        for (i in 0 until valueCount) {
            fileSystem.delete(entry.cleanFiles[i], mustExist = false)
            size -= entry.lengths[i]
            entry.lengths[i] = 0
        }
        entries.remove(entry.key)
    }

    private fun trimToSize() {
        for (entry in entries.values.toList()) {
            if (size <= maxSize) return
            if (!entry.zombie) removeEntry(entry)
        }
    }

    /** Finds the entries of an earlier run, or empties the directory when they were written otherwise. */
    private fun initialize() {
        if (initialized) return
        initialized = true
        fileSystem.createDirectories(directory)
        val versionFile = directory / VERSION_FILE
        val version = "$appVersion $valueCount"
        val files = fileSystem.list(directory).filter { it != versionFile }
        if (!fileSystem.exists(versionFile) || fileSystem.read(versionFile) { readUtf8() } != version) {
            files.forEach { fileSystem.deleteRecursively(it) }
            fileSystem.write(versionFile) { writeUtf8(version) }
            return
        }
        for ((key, paths) in files.groupBy { it.name.substringBefore('.') }) {
            val entry = Entry(key)
            if (paths.toSet() == entry.cleanFiles.toSet()) {
                entry.readable = true
                for (i in 0 until valueCount) {
                    entry.lengths[i] = fileSystem.metadata(entry.cleanFiles[i]).size ?: 0L
                    size += entry.lengths[i]
                }
                entries[key] = entry
            } else {
                paths.forEach { fileSystem.deleteRecursively(it) }
            }
        }
        if (size > maxSize) trimToSize()
    }

    private companion object {
        const val VERSION_FILE = "cache.version"
    }
}
