package chargeflags

import formflags.Flags

/**
 * Flags of the charge sheet's submit button, observed by the charge sheet to update canSubmit.
 */
class ChargeFlags(enabled: Boolean, visible: Boolean) : Flags(enabled, visible) {
    override fun equals(other: Any?): Boolean =
        other is ChargeFlags && other.enabled == enabled && other.visible == visible

    override fun hashCode(): Int = 31 * enabled.hashCode() + visible.hashCode()

    override fun toString(): String = "ChargeFlags(enabled=$enabled, visible=$visible)"
}
