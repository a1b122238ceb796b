/*
 * Builds the garage screen by inflating a data-bound layout and handing it the view model. The
 * view model's wallet is shown as a two-column grid, and the list is replaced each time the wallet
 * LiveData emits. Navigation events from the view model are forwarded to a dispatcher object.
 */
package dk.ixvovo.bright.garage

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.PaymentMethodsBinding
import app.garage.GarageViewModel
import app.garage.TokenAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialog.BaseFragment
import dk.ixvovo.app.R
import org.koin.core.component.KoinComponent

class GarageFragment : BaseFragment<GarageViewModel>(), KoinComponent {
    override val viewModelClass: Class<GarageViewModel> = GarageViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<PaymentMethodsBinding>(
            inflater, R.layout.garage_screen, container, false
        )
        binding.setViewModel(viewModel)
        // Binding to the view lifecycle lets LiveData expressions in the layout update, and then
        // stop when the view is destroyed rather than when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.buttonsView.tokenList.adapter = TokenAdapter()
        binding.buttonsView.tokenList.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)

        // The cast relies on the TokenAdapter set above; putting any other adapter type on the
        // list would make this throw.
        viewModel.wallet.observe(viewLifecycleOwner, Observer {
            (binding.buttonsView.tokenList.adapter as TokenAdapter).submitList(it)
        })
        // Back, Done and a car's plugs, handled by the app's observer dispatcher; each event once, so
        // coming back to the garage does not replay it.
        val navigationDispatcher = androidx.lifecycle.k_2(this, 5)
        viewModel.navigationEvents.observeOnce(viewLifecycleOwner) { navigationDispatcher.onChanged(it) }

        return binding.root
    }
}
