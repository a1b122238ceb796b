/*
 * Dataset kinds, each carrying the path segment DatasetLoader inserts after datasets/.
 */
package app.dataset

enum class DatasetType(val path: String) {
    COUNTRY("countries"),
    STATE("states"),
    ;
}
