package dk.ixvovo.bright.core

import dk.ixvovo.api.dto.ErrorApiData

/**
 * Wrapper class for error handling.
 *
 * Think of [Failure] as errors in our application. To add a new feature specific error,
 * extend the [FeatureFailure] class.
 */
sealed class Failure : Exception(){
    /**
     * These carry no details, so compare them by identity or with `is`.
     */
    object NetworkConnection : Failure()
    object ServerError : Failure()
    class ServerBusinessError(val errorApiData: ErrorApiData) : Failure()
    /**
     * Abstract, so only its subclasses are ever thrown.
     */
    abstract class FeatureFailure : Failure()
    object LocationError : FeatureFailure()
    object NotAuthorized : FeatureFailure()
}
