/*
 * Wraps a ProfileViewModel so invoking this object runs its handleSettings.
 */
package app.content

class HandleSettingsRef(private val viewModel: ProfileViewModel) : () -> Unit by viewModel::handleSettings
