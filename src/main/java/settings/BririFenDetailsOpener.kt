package settings

/**
 * Wraps openBririFenDetails so it can be passed as (String) -> Unit.
 */
class BririFenDetailsOpener(
    private val viewModel: SettingsViewModel2
) : (String) -> Unit {

    override fun invoke(id: String) {
        viewModel.onBririFenClicked(id)
    }
}
