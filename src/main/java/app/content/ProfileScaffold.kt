package app.content

import androidx.compose.runtime.Composable

/**
 * The e-mobility profile's top section. Its content (ProfileScaffoldLambda and ProfileContentLambda: the terms
 * notice and the header row) is decompiled composer code that is still left out of the build, so the section
 * shows nothing yet; the profile below it and the back press (to the map) work without it.
 */
@Composable
fun ProfileScaffold() {
}
