package dk.ixvovo.bright.io.model

/**
 * The strategy used for a particular segment.
 */
enum class SegmentStrategy {
    INITIALIZATION,

    BALANCED,

    PREHEAT,

    IMMEDIATE;
}
