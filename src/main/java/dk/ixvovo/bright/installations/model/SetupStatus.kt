/*
 * Lists the setup stages of an installation as plain enum constants ending with UNKNOWN, with no
 * attached properties or behaviour.
 */
package dk.ixvovo.bright.installations.model

enum class SetupStatus {
    AWAITING_CUSTOMER,
    AWAITING_PROJECTING,
    OFFER_TO_SENT,
    AWAITING_ACCEPT_OF_OFFER,
    AWAITING_INSTALLATION_DATE,
    MISSING_COSTUMER_CONTACT,
    AWAITING_INSTALLATION_AND_KLS,
    INSTALLATION_STARTED,
    READY_FOR_INVOICE,
    START_PACKAGE_BILLED,
    SENT_TO_INVOICE,
    OPERATIONAL,
    TAKEDOWN_IN_PROGRESS,
    UNKNOWN,
}
