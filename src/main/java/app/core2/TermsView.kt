/*
 * The contract a terms screen implements: accept, dismiss, a title resource and getBinding.
 */
package app.core2

import androidx.databinding.l_2

interface TermsView {
    fun onAcceptClick()

    fun onDismiss()

    fun setTitleResource(titleResId: Int)

    fun getBinding(): l_2
}
