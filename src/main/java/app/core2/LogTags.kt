/*
 * Holds the package's shared log tag, taken from the simple class name of SingleLiveEvent.
 */
package app.core2

internal object LogTags {

    internal val LOG_TAG = SingleLiveEvent::class.java.simpleName
}
