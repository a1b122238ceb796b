/*
 * Builds the share sheet's list of targets and the address shown with it, and passes item clicks
 * on to a listener. At construction it builds two items and keeps those whose package is installed
 * or which name no package. It then publishes a ShareSheetAdapter for them through
 * shareItemsLiveData, and clicks from that adapter reach onItemClicked and then listener.
 * loadAddress looks up a location in the injected MapRepository and sets addressLiveData to its
 * address.
 */
package app.sharesheet

import android.content.Context
import android.content.pm.PackageManager
import androidx.databinding.ObservableField
import app.location.MapRepository
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.ShareSheetItem
import dk.ixvovo.bright.map.model.ShareSheetItemType
import org.koin.core.component.inject

class ShareSheetViewModel : BaseViewModel() {

    public var listener: ShareSheetViewModelListener? = null
    public val appContext: Lazy<Context> = inject()
    public val shareItems: List<ShareSheetItem>
    public val addressLiveData: ObservableField<String?> = ObservableField()
    public val locationRepository: Lazy<MapRepository> = inject()
    public val shareItemsLiveData: ObservableField<ShareSheetAdapter?> = ObservableField()

    init {
        shareItems = listOf(
                ShareSheetItem(
                        type = ShareSheetItemType.GOOGLE_MAPS,
                        iconRes = R.drawable.ic_share_sheet_google_maps,
                        name = appContext.value.getString(R.string.share_sheet_google_maps),
                        packageName = "com.google.android.apps.maps"
                ),
                ShareSheetItem(
                        type = ShareSheetItemType.OTHER,
                        iconRes = R.drawable.ic_share_sheet_other,
                        name = appContext.value.getString(R.string.share_sheet_other),
                        packageName = null
                )
        )

        // getPackageInfo throws NameNotFoundException when the package is absent, so the try
        // serves as an installed check, and items with a null packageName are kept unchecked. For
        // example, without the Google Maps app only the OTHER item remains.
        val installedItem: MutableList<ShareSheetItem> = shareItems.filter {
            shareSheet: ShareSheetItem ->

            shareSheet.packageName?.let {
                try {
                    appContext.value.getPackageManager().getPackageInfo(it, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            } ?: run {
                true
            }
        }.toMutableList()

        shareItemsLiveData.set(ShareSheetAdapter(items = installedItem, onItemClicked = ::onItemClicked))
    }

    fun onItemClicked(item: ShareSheetItemType) {
        listener?.onShareItemSelected(item = item)
    }

    /**
     * A null id or an id with no matching location leaves addressLiveData unchanged.
     */
    public fun loadAddress(poiId: String?) {
        poiId?.let {
            locationRepository.value
                    .findLocation(it)
                    ?.let { location ->
                        addressLiveData.set(location.address.address)
                    }
        }
    }
    interface ShareSheetViewModelListener : ShareSheetItemListener {

        fun onCloseRequested()
    }

}
