package dk.ixvovo.bright.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.databinding.WebViewBinding
import app.webview.ExternalLinkClient
import app.webview.WebViewFragmentArgs
import app.webview.WebViewViewModel
import dialog.BaseFragment
import dk.ixvovo.app.R

/**
 * Shows an outside page (terms, news links, charge point help) in a WebView under a title bar.
 * Closing it tells the screen below through its saved state under "on_dismiss_key".
 */
class WebViewFragment : BaseFragment<WebViewViewModel>(), WebViewViewModel.CloseListener {

    override val viewModelClass: Class<WebViewViewModel> = WebViewViewModel::class.java

    private var webView: WebView? = null

    /** Back first walks back through the pages opened inside the web view, then closes it. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val view = webView
            if (view != null && view.canGoBack()) view.goBack() else close()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = WebViewFragmentArgs.fromBundle(requireArguments())
        val binding = DataBindingUtil.inflate<WebViewBinding>(inflater, R.layout.web_view_screen, container, false)
        viewModel.closeListener = this
        viewModel.titleText.set(args.title ?: getString(R.string.web_view_default_title))
        binding.mWebView.settings.javaScriptEnabled = true
        binding.mWebView.settings.domStorageEnabled = true
        binding.mWebView.webViewClient = ExternalLinkClient()
        webView = binding.mWebView
        // The address is set after the web view is configured, so the first load uses the client.
        viewModel.urlText.set(args.externalUrl)
        binding.setDocument(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun close() {
        val navController = findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set(ON_DISMISS_KEY, true)
        navController.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.closeListener = null
        webView = null
    }

    companion object {
        const val ON_DISMISS_KEY = "on_dismiss_key"
    }
}
