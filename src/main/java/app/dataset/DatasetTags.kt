package app.dataset

object DatasetTags {
    /**
     * Evaluated once, on first access of DatasetTags, then reused.
     */
    val tag: String = g8.a_2.getTag()
}
