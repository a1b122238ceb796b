/*
 * Three onboarding phases; the Lottie onboarding model starts in SHOWING.
 */
package app.carselect

enum class OnboardingPhase {
    SHOWING, LAST, DONE,
}
