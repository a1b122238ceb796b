/*
 * Turns a redirect return Uri into a JSON details object, and launches a redirect action's URL
 * either in a Custom Tab or through a plain ACTION_VIEW intent. From Android R upward makeRedirect
 * always uses a Custom Tab. Below R, determineResolveResult decides whether an installed app
 * should receive the Uri directly. Failures surface as ComponentException or CheckoutException
 * rather than as null results.
 */
package redirect

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import android.util.Log

import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.core.exception.ComponentException

import org.json.JSONException
import org.json.JSONObject

import redirect.ResolveResult.ResolveType

object RedirectUtils {

    fun parseRedirectResult(uri: Uri?): JSONObject {
        if (uri == null) {
            throw ComponentException("Received a null redirect Uri")
        }

        Log.d(CustomTabsIntents.TAG, "parseRedirectResult - $uri")
        val queryParameterMap = HashMap<String, String>()

        // Known keys are copied under their own names; for example, ?redirectResult=abc yields
        // {"redirectResult":"abc"}.
        uri.getQueryParameter("payload")?.let { queryParameterMap.put("payload", it) }
        uri.getQueryParameter("redirectResult")?.let { queryParameterMap.put("redirectResult", it) }

        // PaRes and MD are kept only as a pair, so a PaRes without MD is dropped.
        uri.getQueryParameter("PaRes")?.let { paRes ->
            uri.getQueryParameter("MD")?.let { md ->
                queryParameterMap.put("PaRes", paRes)
                queryParameterMap.put("MD", md)
            }
        }

        // Falls back to the whole query when none of the known parameters is present
        if (queryParameterMap.isEmpty()) {
            // The raw query, still percent-encoded, is stored as one string, so ?foo=1&bar=2
            // yields returnUrlQueryString = foo=1&bar=2.
            uri.encodedQuery?.let { queryParameterMap.put("returnUrlQueryString", it) }
        }

        // This is reached only when the Uri has no query at all.
        if (queryParameterMap.isEmpty()) {
            throw CheckoutException("Error parsing redirect result, could not any query parameters")
        }

        return try {
            val details = JSONObject()
            for ((key, value) in queryParameterMap) {
                details.put(key, value)
            }
            details
        } catch (e: JSONException) {
            throw CheckoutException("Error creating redirect result.", e)
        }
    }

    fun makeRedirect(activity: Activity, redirectAction: RedirectAction) {
        val url = redirectAction.url
        Log.d(RedirectLogTag.TAG, "makeRedirect - $url")
        if (url.isNullOrEmpty()) {
            throw ComponentException("Redirect URL is empty.")
        }

        val uri = Uri.parse(url)
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            CustomTabsIntents.buildCustomTabsIntent(activity, uri)
        } else {
            val resolveResult = determineResolveResult(activity, uri)
            // Only APPLICATION opens through a plain view intent. RESOLVER_ACTIVITY,
            // DEFAULT_BROWSER and UNKNOWN all fall through to a Custom Tab.
            if (resolveResult.type == ResolveType.APPLICATION) {
                Intent(Intent.ACTION_VIEW, uri)
            } else {
                CustomTabsIntents.buildCustomTabsIntent(activity, uri)
            }
        }
        // Only ActivityNotFoundException is wrapped; other failures from startActivity propagate
        // unchanged.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            throw ComponentException("Redirect to app failed.", e)
        }
    }

    // Finds out whether the uri opens the chooser, the default browser or another app
    private fun determineResolveResult(activity: Activity, uri: Uri): ResolveResult {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A bare http Uri probes which package handles web links by default, so it can be
            // compared with the target's handler.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
            val packageManager = activity.packageManager
            val resolveInfo = packageManager.resolveActivity(intent, 0)
            val browserInfo = packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
            val resolvedPackageName = resolveInfo?.activityInfo?.packageName
            val browserPackageName = browserInfo?.activityInfo?.packageName
            // The branches are tested in order, so a chooser match wins over a browser match.
            when {
                resolvedPackageName == "android" -> ResolveResult(ResolveType.RESOLVER_ACTIVITY, resolveInfo)
                resolvedPackageName == browserPackageName -> ResolveResult(ResolveType.DEFAULT_BROWSER, resolveInfo)
                resolvedPackageName == null -> ResolveResult(ResolveType.UNKNOWN, null)
                else -> ResolveResult(ResolveType.APPLICATION, resolveInfo)
            }
        } catch (e: Exception) {
            // Any exception becomes UNKNOWN, which makeRedirect sends to a Custom Tab.
            Log.e(CustomTabsIntents.TAG, "determineResolveResult exception", e)
            ResolveResult(ResolveType.UNKNOWN, null)
        }
    }
}
