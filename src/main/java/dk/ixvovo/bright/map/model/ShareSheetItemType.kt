/*
 * Distinguishes a GOOGLE_MAPS share target from every OTHER one.
 */
package dk.ixvovo.bright.map.model

enum class ShareSheetItemType {
    GOOGLE_MAPS, OTHER
}
