/*
 * Box versions that getVersion maps the API's version values onto.
 */
package dk.ixvovo.bright.io.model

enum class IOVersion {
    V1, V2
}
