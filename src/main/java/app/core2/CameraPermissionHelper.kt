/*
 * Requests the camera permission through a launcher registered on the fragment at construction,
 * and reports the outcome as a Boolean to a callback. If the permission is already held, the
 * callback runs at once. Otherwise it is stored in pendingCallback and invoked when the launcher's
 * result arrives. The helper must be built while the fragment may still register for results.
 */
package app.core2

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as MultiplePermissionsContract
import logging.AppLogger
import util.hasPermission

class CameraPermissionHelper(fragment: Fragment) {

    var permissionResultCallback: ResultCallback<Map<String, Boolean>>? = null
    lateinit var permissionsResultLauncher: ActivityResultLauncher<Array<String>>
    var pendingCallback: ResultCallback<Boolean>? = null

    init {
        permissionsResultLauncher =
            fragment.registerForActivityResult(MultiplePermissionsContract()) { result -> onPermissionResult(result) }
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        AppLogger.debug("Permission ${Manifest.permission.CAMERA} granted: ${result.all { it.value }}")

        // The outcome is true only if every entry in the map is granted, and an empty map also
        // yields true; pendingCallback stays set until the next request replaces it.
        pendingCallback?.onResult(result.all { it.value })
    }

    fun requestCameraPermission(
        context: Context,
        callback: ResultCallback<Boolean>
    ) {
        val isPermissionGranted = context.hasPermission(Manifest.permission.CAMERA)

        if (isPermissionGranted.not()) {
            AppLogger.debug("Permission ${Manifest.permission.CAMERA} requested..")
            pendingCallback = callback
            permissionsResultLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        } else {
            AppLogger.debug("Permission ${Manifest.permission.CAMERA} granted: $isPermissionGranted")
            callback.onResult(isPermissionGranted)
        }
    }
}
