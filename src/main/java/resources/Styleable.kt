package resources

import dk.ixvovo.app.R

/** The app's styleable attribute sets read by its own views. */
object Styleable {
    /** RichTextView's attributes (res/values/attrs_rich_text.xml), in the index order the view reads. */
    val RichTextView: IntArray = R.styleable.RichTextView
}
