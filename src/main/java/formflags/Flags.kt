package formflags

/**
 * Enabled/visible pair of a form control; a form can only be submitted while its control is
 * both enabled and visible.
 */
open class Flags(
    @JvmField val enabled: Boolean,
    @JvmField val visible: Boolean
)
