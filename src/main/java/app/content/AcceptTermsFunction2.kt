/*
 * Wraps the view model's accept-terms click as a callable no-argument function.
 */
package app.content

import app.core2.AcceptTermsViewModel

class AcceptTermsFunction2(val viewModel: AcceptTermsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onAcceptTermsClicked()
    }
}
