/*
 * Wraps a ProfileViewModel so invoking this object runs its handleCallSupport.
 */
package app.content

class HandleCallSupportRef(private val viewModel: ProfileViewModel) : () -> Unit by viewModel::handleCallSupport
