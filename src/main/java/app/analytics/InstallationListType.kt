/*
 * Gson type token that keeps the Installation element type of a list.
 */
package app.analytics

import com.google.gson.reflect.TypeToken
import dk.ixvovo.bright.installations.model.Installation

class InstallationListType : TypeToken<List<Installation>>()
