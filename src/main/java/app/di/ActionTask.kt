/*
 * Base for a task with a run body and an enabled flag that starts false.
 */
package app.di

abstract class ActionTask {
    var enabled: Boolean = false

    abstract fun run()
}
