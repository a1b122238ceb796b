/*
 * Drives customer sign-up and sign-in. It saves the email, verifies the emailed link token,
 * registers the profile to get a secret, and trades that secret for a session token, keeping all
 * of these in UserSettings. Progress and failures go out through the authState and errorState
 * LiveData fields, which observers read more than the return values. The stored values set an
 * order: registerUser sends the emailToken that verifyEmailToken stores, and signInUser needs the
 * accessToken that registerUser stores. Socket timeouts are retried by recursive calls with a
 * smaller count. Paths using setValue must run on the main thread, while signInUser and logout use
 * postValue.
 */
package app.auth.observers

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import api.CustomerLoginApi
import api.CustomerProfileApi
import app.analytics.AnalyticsTracker
import app.analytics.UserSettings
import app.di.MainScope
import dk.ixvovo.api.dto.auth.RegisterCustomer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class AuthenticationManager (val appPreferences: UserSettings,
                             private val analyticsManager: AnalyticsTracker,
                             private val customerApi: CustomerLoginApi,
                             private val customerV2Api: CustomerProfileApi,
                             appScope: MainScope) {

    private val maxRetries = 3 // three retries max = four attempts in total per signInUser
    /**
     * With the default of 1, a registerUser that keeps timing out makes two requests in total
     * before it gives up with AuthError.API.
     */
    val defaultRetries = 1 // default connection retries for registerUser

    /**
     * Both start at neutral values, and nothing in this class sets errorState back to EMPTY, so a
     * reported error stays until another one replaces it.
     */
    val authState = MutableLiveData<AuthState>(AuthState.IDLE)
    val errorState = MutableLiveData<AuthError>(AuthError.EMPTY)
    var signInToken: String? = null

    /**
     * Runs determineLoginStateCoroutine as soon as the manager is built;
     * Dispatchers.Main.immediate skips the re-dispatch when construction already happens on the
     * main thread, so it runs up to its first suspension inside the constructor.
     */
    init {
        appScope.launch(
            context = Dispatchers.Main.immediate,
            block = { determineLoginStateCoroutine(this@AuthenticationManager) })
    }

    /**
     * Registration counts as complete only when both the email and the stored secret (accessToken)
     * are non-blank; registerUser writes that secret, and clear or a rejected sign-in removes it.
     */
    private fun hasPersonalInformation() =
        !appPreferences.userEmailAddress.isBlank() &&
                !appPreferences.accessToken.isNullOrBlank()

    fun isRegistered(): Boolean = hasPersonalInformation()
    /**
     * Returns the same stored refreshToken that userToken exposes.
     */
    fun getCustomerId() = appPreferences.refreshToken

    /** The session token the customer API paths take as {userToken}; null when signed out. */
    val userToken: String?
        get() = appPreferences.refreshToken

    /**
     * Ends the session but, unlike clear, keeps the stored secret and email, so isRegistered stays
     * true and signInUser can get a new session token without a new email link. The state is
     * posted, so observers see SIGNED_OUT only once the main thread handles it.
     */
    fun logout() {
        analyticsManager.firebaseAnalytics.logEvent("logout", null)
        this.authState.postValue(AuthState.SIGNED_OUT)
        setSessionToken(null)
    }

    /**
     * Null names are stored as empty strings, and the profile is re-sent with track set so that a
     * success logs profile_registered; the Boolean from registerUser is dropped, so failures show
     * only through errorState.
     */
    suspend fun updateName(firstName: String?, lastName: String?) {
        AppLogger.debug("Set New Name: " + firstName + " " + lastName)
        appPreferences.userFirstName = firstName ?: ""
        appPreferences.userLastName = lastName ?: ""
        registerUser(defaultRetries, true) // Register user with new name
    }

    /**
     * Register new user to Dynamics CRM
     */
    suspend fun registerUser(retries: Int = defaultRetries, track: Boolean = false) : Boolean {
        // Sends the stored email, email link token and names as a RegisterCustomer body. It
        // returns true only when the response has status true and carries customer data, whose
        // userSecret becomes the accessToken that signInUser sends. Status true with no data
        // returns false and leaves errorState alone. On a socket timeout it calls itself with
        // retries - 1 and no track argument, so a retry that succeeds does not log
        // profile_registered; with retries 1, a second timeout ends in AuthError.API. It uses
        // setValue, so it must be called on the main thread.
        AppLogger.debug("Register User: " + appPreferences.userFirstName + " " + appPreferences.userLastName)

        val registerUserBody = RegisterCustomer(appPreferences.userEmailAddress, appPreferences.emailToken, appPreferences.userFirstName, appPreferences.userLastName)
        val apiResponse = customerV2Api.registerProfile(registerUserBody)

        val userIsLoggedIn = if (apiResponse is ApiResult.ApiSuccess) {
            if (apiResponse.body.status) {
                val customerData = apiResponse.body.data
                if (customerData != null) {
                    AppLogger.debug("Customer Data: " + customerData)
                    appPreferences.accessToken = customerData.userSecret
                    authState.value = AuthState.REGISTERED

                    if (track)
                        analyticsManager.firebaseAnalytics.logEvent("profile_registered", null)
                    true
                } else {
                    false
                }
            } else {
                // Only this exact server message maps to AuthError.API; any other message with
                // status false is reported as UNKNOWN.
                when (apiResponse.body.statusMessage) {
                    "Unable to communicate with the DynamicsCRM." -> {
                        errorState.value = AuthError.API
                        false
                    } else -> {
                        errorState.value = AuthError.UNKNOWN
                        false
                    }
                }
            }
        } else {
            if (apiResponse is ApiResult.SocketTimeoutError) {
                // Try again
                AppLogger.error("SocketTimeoutError. Try again..")
                if (retries > 0) {
                    registerUser(retries - 1)
                } else {
                    AppLogger.error("SocketTimeoutError with no tries left")
                    errorState.value = AuthError.API
                    false
                }
            } else {
                AppLogger.error("registerUser Error: $apiResponse")
                errorState.value = AuthError.UNKNOWN
                false
            }
        }

        return userIsLoggedIn
    }

    /**
     * Writes the token both to cachedRefreshToken and to the store's userToken, so passing null
     * clears both copies.
     */
    fun setSessionToken(refreshToken: String?) {
        appPreferences.cachedRefreshToken = refreshToken

        val appPref = appPreferences.store
        appPref.userToken = refreshToken
    }

    /**
     * Sign in user via API. Sets new token with SecurePreferences access.
     */
    suspend fun signInUser(retries: Int = maxRetries, signInFinal: Boolean = false) {

        // Does nothing when no secret is stored, but only null stops it here, so a blank secret is
        // still sent. With the default retries of 3 and repeated timeouts, the calls run with
        // retries 3, 2, 1 and 0, waiting 3000 ms before each of the three retries, and the last
        // call leaves the state OFFLINE with no error set. Passing signInFinal true allows a
        // single attempt: any failure except an invalid secret or Unauthorized ends in SIGNED_OUT
        // with SIGN_IN_DATA_EXPIRED. Retries always pass signInFinal false.
        AppLogger.debug("signInUser")
        val userSecret = appPreferences.accessToken?.let { it } ?: return
        val email = appPreferences.userEmailAddress

        val apiResponse = customerApi.loginWithSecretCode(email, userSecret)

        when (apiResponse) {
            is ApiResult.ApiSuccess -> {
                AppLogger.debug("ApiSuccess")
                if (apiResponse.body.status) {
                    val sessionToken = apiResponse.body.data
                    // A successful response with no data posts nothing and stores no token, so
                    // authState keeps whatever it held before.
                    if (sessionToken != null) {
                        setSessionToken(sessionToken)
                        authState.postValue(AuthState.SIGNED_IN)
                    }
                } else {
                    AppLogger.error("SignInUser with status false")
                    when (apiResponse.body.statusMessage) {
                        "Invalid secret provided." -> {
                            AppLogger.error("Invalid secret provided.")
                            authState.postValue(AuthState.EMAIL_SENT)
                            errorState.postValue(AuthError.SECURITY_SIGN_OUT)
                            setSessionToken(null)
                            appPreferences.accessToken = null
                        } else -> {
                        if(signInFinal) {
                            authState.postValue(AuthState.SIGNED_OUT)
                            errorState.postValue(AuthError.SIGN_IN_DATA_EXPIRED)
                        } else {
                            if(retries > 0) {
                                // Here OFFLINE is posted only when a retry follows; once retries
                                // reach 0, the customer is signed out with UNKNOWN.
                                authState.postValue(AuthState.OFFLINE)
                                delay(3000)
                                signInUser(retries - 1)
                            } else {
                                AppLogger.error("signInUser status false: ${apiResponse.body.statusMessage}")
                                authState.postValue(AuthState.SIGNED_OUT)
                                errorState.postValue(AuthError.UNKNOWN)
                            }

                        }
                    }
                    }
                }
            }
            is ApiResult.UnauthorizedError -> {
                // Handled like an invalid secret, except that the state becomes SIGNED_OUT.
                AppLogger.error("UnauthorizedError. Should sign in again")
                authState.postValue(AuthState.SIGNED_OUT)
                errorState.postValue(AuthError.SECURITY_SIGN_OUT)
                setSessionToken(null)
                appPreferences.accessToken = null
            }
            is ApiResult.SocketTimeoutError -> {
                // Try again
                AppLogger.error("SocketTimeoutError. Try again..")
                // OFFLINE is posted before the signInFinal check. postValue keeps only the latest
                // pending value, so if SIGNED_OUT is posted before the main thread runs, observers
                // may never see OFFLINE.
                authState.postValue(AuthState.OFFLINE)

                if(signInFinal) {
                    AppLogger.error("SocketTimeoutError with no tries left")
                    authState.postValue(AuthState.SIGNED_OUT)
                    errorState.postValue(AuthError.SIGN_IN_DATA_EXPIRED)
                } else if(retries > 0) {
                    delay(3000)
                    signInUser(retries - 1)
                } 
            } else -> {
                // Every other failure is treated like a timeout, with the same final-attempt and
                // retry rules.
                AppLogger.error("signInUser Error: $apiResponse")
                authState.postValue(AuthState.OFFLINE)
                if(signInFinal) {
                    AppLogger.error("No sign in attempts left")
                    authState.postValue(AuthState.SIGNED_OUT)
                    errorState.postValue(AuthError.SIGN_IN_DATA_EXPIRED)
                } else if(retries > 0) {
                    delay(3000)
                    signInUser(retries - 1)
                }
            }
        }
    }


    /**
     * The email is saved before the request, so it stays stored even when sending the link fails;
     * a NetworkError maps to AuthError.NETWORK and every other failure to AuthError.API.
     */
    suspend fun startEmailSignUp(email: String) {
        saveEmail(email)

        // Send signup email
        val apiResponse = customerApi.verifyEmail(email)

        if (apiResponse is ApiResult.ApiSuccess) {
            authState.value = AuthState.EMAIL_SENT
        } else {
            AppLogger.error("verifyEmail Error: $apiResponse")
            errorState.value = if (apiResponse is ApiResult.NetworkError) AuthError.NETWORK else AuthError.API
        }
    }

    /**
     * Forgets the signed-in customer on this device: the session token, the stored secret and any
     * pending sign-in link token. The email address stays, so the next sign-in is prefilled.
     */
    fun clear() {
        // emailToken gets an empty string rather than null, so registerUser would send an empty
        // token until verifyEmailToken stores a new one.
        setSessionToken(null)
        appPreferences.accessToken = null
        appPreferences.emailToken = ""
        signInToken = null
    }

    fun saveEmail(email: String) {
        appPreferences.userEmailAddress = email
    }

    /**
     * Verify signup token via API. If token is verified, then you have access to the app.
     * User can register now
     */
    suspend fun verifyEmailToken(token: String, retries: Int): Boolean {
        // Posts EMAIL_OPENED and logs email_verified before the request, and each timeout retry
        // runs the whole method again, so both happen once per attempt. The token is stored as
        // emailToken whatever the response, and registerUser later sends that stored value. The
        // server's result is compared with both numbers and strings. A result of 0 or
        // UserNotFoundInWebshop gives NOT_REGISTERED and false. A result of 1 or Verified gives
        // true when the names are present and a secret exists, or the outcome of registerUser when
        // no secret is stored yet. A response without data returns false with no error.
        AppLogger.debug("verifyEmailToken")
        authState.postValue(AuthState.EMAIL_OPENED)
        analyticsManager.firebaseAnalytics.logEvent("email_verified", null)

        val apiResponse = customerApi.verifySignupToken(appPreferences.userEmailAddress, token = token)
        appPreferences.emailToken = token

        val userHasAccess = when (apiResponse) {
            is ApiResult.ApiSuccess -> {
                AppLogger.debug("ApiSuccess")
                val customerStatus = apiResponse.body.data

                if (customerStatus != null) {
                    AppLogger.debug(customerStatus.toString())

                    if (customerStatus.result == 0 || customerStatus.result == "UserNotFoundInWebshop") {
                        // User not registered before, now they can register.
                        authState.value = AuthState.NOT_REGISTERED
                        false

                    } else if (customerStatus.result == 1 || customerStatus.result == "Verified") {
                        // Login successful...now check if they was registered before
                        appPreferences.hasShownConsumptionNewFeature = true
                        appPreferences.hasShownOcrNewFeature = true
                        appPreferences.hasShownRoamingMapNewFeature = true
                        appPreferences.hasShownRoamingFilterNewFeature = true
                        appPreferences.hasShownQuickChargeNewFeature = true
                        // On a verified sign-in, the five other hasShown flags are set true, while
                        // the IO2 flag is reset to false.
                        appPreferences.hasShownIO2NewFeature = false

                        // The names come from the server; if either is blank, the method stops
                        // early with FILL_IN_YOUR_NAME, and updateName can store names and re-run
                        // registerUser.
                        appPreferences.userFirstName = customerStatus.firstName
                        appPreferences.userLastName = customerStatus.lastName

                        if (appPreferences.userFirstName.isBlank() || appPreferences.userLastName.isBlank()) {
                            authState.value = AuthState.NOT_REGISTERED
                            errorState.value = AuthError.FILL_IN_YOUR_NAME
                            return false
                        } else {
                            // With no stored secret, registerUser runs and its Boolean becomes
                            // this method's result; an existing secret is enough for REGISTERED
                            // and true.
                            if (appPreferences.accessToken.isNullOrBlank()) {
                                // User not registered
                                registerUser(defaultRetries)
                            } else {
                                authState.value = AuthState.REGISTERED
                                true
                            }
                        }
                    } else if (customerStatus.result == "TokenInvalid") {
                        // Invalid and expired link tokens are reported the same way, as
                        // SIGN_IN_LINK_EXPIRED.
                        errorState.value = AuthError.SIGN_IN_LINK_EXPIRED
                        false
                    } else if (customerStatus.result == "TokenExpired") {
                        errorState.value = AuthError.SIGN_IN_LINK_EXPIRED
                        false
                    } else {
                        errorState.value = AuthError.UNKNOWN
                        false
                    }
                } else {
                    false
                }
            }
            is ApiResult.ApiError -> {
                AppLogger.error("ApiError")
                errorState.value = AuthError.API
                false
            }
            is ApiResult.NetworkError -> {
                AppLogger.error("NetworkError")
                errorState.value = AuthError.NETWORK
                false
            }
            is ApiResult.UnauthorizedError -> {
                AppLogger.error("Unauthorized: ${apiResponse.error}")
                errorState.value = AuthError.UNKNOWN
                false
            }
            is ApiResult.UnknownError -> {
                AppLogger.error("UnknownError: ${apiResponse.error}")
                errorState.value = AuthError.UNKNOWN
                false
            }
            is ApiResult.SocketTimeoutError -> {
                AppLogger.error("SocketTimeoutError. Try again..")
                if (retries > 0) {
                    // The Boolean from the recursive call becomes the result, so a later
                    // successful attempt still returns true.
                    verifyEmailToken(token,retries - 1)
                } else {
                    AppLogger.error("SocketTimeoutError with no tries left")
                    errorState.value = AuthError.API
                    false
                }
            }
        }

        return userHasAccess
    }
}
