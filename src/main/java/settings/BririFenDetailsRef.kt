package settings

/**
 * Adapts openBririFenDetails to a (String) -> Unit function value.
 */
class BririFenDetailsRef(
    private val viewModel: SettingsViewModel2
) : (String) -> Unit {

    override fun invoke(id: String) {
        viewModel.onBririFenClicked(id)
    }
}
