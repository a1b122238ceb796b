// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() { }

    /** Sets the text unless it is unchanged, so an edit field keeps its cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && (old == null || old.length() == 0))) return;
        if (text instanceof Spanned ? text.equals(old) : old != null && text != null && TextUtils.equals(text.toString(), old.toString()) && !(old instanceof Spanned)) return;
        view.setText(text);
    }
}
