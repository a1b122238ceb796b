/*
 * Describes one share-sheet entry: its type, icon resource, label and nullable package name.
 */
package dk.ixvovo.bright.map.model

data class ShareSheetItem(
    val type: ShareSheetItemType,
    val iconRes: Int,
    val name: String,
    val packageName: String?
)
