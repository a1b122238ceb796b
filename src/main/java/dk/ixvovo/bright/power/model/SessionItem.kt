/*
 * Holds one session row's id, date and cost strings, plus a ValueCallback.
 */
package dk.ixvovo.bright.power.model

import app.di.ValueCallback

data class SessionItem(val id: String, val date: String, val cost: String, val costUnit: String, val onItemClickListener: ValueCallback)
