/*
 * Pairs one Lottie animation file with a replaceable list of its pages.
 */
package dk.ixvovo.bright.lottie.model

data class LottieFlow(val lottieFile: String,
                      var pages: List<LottieFlowPage>)
