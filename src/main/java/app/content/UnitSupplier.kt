/*
 * A shared no-argument function value that simply returns Unit.
 */
package app.content

val UnitSupplier = { Unit }
