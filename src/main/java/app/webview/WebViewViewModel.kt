/*
 * Holds bindable title and URL text for the web view screen, with an optional listener for closing
 * it.
 */
package app.webview

import androidx.databinding.ObservableField
import dialog.BaseViewModel

class WebViewViewModel : BaseViewModel() {
    var closeListener: CloseListener? = null

    val titleText: ObservableField<String> = ObservableField()
    val urlText: ObservableField<String> = ObservableField()

    interface CloseListener {
        fun close()
    }
}
