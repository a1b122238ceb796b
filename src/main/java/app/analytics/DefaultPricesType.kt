/*
 * Gson type token describing DefaultPrices for calls that take a Type.
 */
package app.analytics

import com.google.gson.reflect.TypeToken
import dk.ixvovo.api.dto.price.DefaultPrices

class DefaultPricesType : TypeToken<DefaultPrices>()
