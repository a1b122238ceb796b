/*
 * Returns the subscription's product name, or the clever_go string when the subscription or its
 * name is null.
 */
package dk.ixvovo.bright.profile.model

import android.content.Context
import dk.ixvovo.api.dto.auth.Subscription
import dk.ixvovo.app.R

fun getProductNameElseGo(
    subscription: Subscription?,
    context: Context
) = subscription?.productName ?: context.getString(R.string.clever_go)
