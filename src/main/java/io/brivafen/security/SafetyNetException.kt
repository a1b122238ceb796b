/*
 * Defines the runtime exception raised for SafetyNet failures, with optional cause.
 */
package io.brivafen.security

class SafetyNetException(message: String, cause: Throwable? = null)
    : RuntimeException(message, cause)
