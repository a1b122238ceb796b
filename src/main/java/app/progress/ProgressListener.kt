package app.progress

/**
 * Receives what a smart-charging dialog settled on: an Int (amount, phase count), a String
 * (departure time "HH:mm") or Unit, as the dialog that was opened decides.
 */
interface ProgressListener : ResultCallback<Any> {
    override fun onResult(data: Any)
}
