package permissions

/** Receives the result of a permission request made through [PermissionsManager]. */
interface PermissionsCallback<T> {
    fun onResult(result: T)
}
