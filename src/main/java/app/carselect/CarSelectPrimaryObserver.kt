/*
 * Calls updateNextEnabled on every change and ignores the new value.
 */
package app.carselect

class CarSelectPrimaryObserver(
    val viewModel: OnboardingViewModel
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.updateNextEnabled()
    }
}
