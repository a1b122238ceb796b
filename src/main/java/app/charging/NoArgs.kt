/*
 * Empty class whose only member is an empty companion object.
 */
package app.charging

class NoArgs
{
    companion object
}
