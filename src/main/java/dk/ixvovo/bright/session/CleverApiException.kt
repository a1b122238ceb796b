/*
 * An IOException subtype that carries only a failure message.
 */
package dk.ixvovo.bright.session

import java.io.IOException

class CleverApiException(message: String) : IOException(message)
