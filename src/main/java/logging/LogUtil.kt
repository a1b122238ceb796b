package logging

/**
 * Log tags named after the calling class.
 */
object LogUtil {

    private const val MAX_TAG_LENGTH = 23

    /**
     * Simple name of the class that called this (outer class for nested and lambda classes),
     * cut to the 23 characters older Android versions allow for a log tag.
     */
    @JvmStatic
    fun getTag(): String {
        val caller = Throwable().stackTrace
            .firstOrNull { it.className != LogUtil::class.java.name }
            ?.className
            ?: return "App"
        return caller.substringAfterLast('.').substringBefore('$').take(MAX_TAG_LENGTH)
    }
}
