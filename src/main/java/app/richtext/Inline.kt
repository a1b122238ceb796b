/*
 * Sealed root of inline nodes, which nest through their content lists.
 */
package app.richtext

sealed class Inline
