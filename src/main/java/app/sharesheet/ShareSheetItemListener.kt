/*
 * Receives the type of the share item that was picked from the share sheet.
 */
package app.sharesheet

import dk.ixvovo.bright.map.model.ShareSheetItemType

interface ShareSheetItemListener {

    fun onShareItemSelected(item: ShareSheetItemType)
}
