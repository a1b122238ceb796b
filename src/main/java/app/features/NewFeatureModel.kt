package app.features

import androidx.databinding.ObservableField

/** Texts of a "new feature" card: headline, description and the action button's label. */
class NewFeatureModel(
    title: String? = null,
    description: String? = null,
    action: String? = null,
) {
    @JvmField
    val title = ObservableField<String>(title)

    @JvmField
    val description = ObservableField<String>(description)

    @JvmField
    val action = ObservableField<String>(action)
}
