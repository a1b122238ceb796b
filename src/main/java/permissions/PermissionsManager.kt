package permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Asks for several runtime permissions at once on behalf of a fragment. It must be created before
 * the fragment is started (e.g. in onCreate), because the result launcher is registered here. The
 * granted map (permission name to granted) goes to [callback], which is cleared after each result.
 */
class PermissionsManager(fragment: Fragment) {

    var callback: PermissionsCallback<Map<String, Boolean>>? = null

    val permissionsResultLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val current = callback
            callback = null
            current?.onResult(result)
        }
}
