/*
 * Abstract data binding base for a password input: a Material TextInputLayout and its edit field,
 * plus a FeatureFlagPasswordViewModel that a subclass binds through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.featureflags.ui.FeatureFlagPasswordViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
    public static final int sNoIds;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public FeatureFlagPasswordViewModel mViewModel;

    static {
        sNoIds = 0;
    }

    public TextInputBinding(Object obj, View view, TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
        // Two observable field slots are reserved. The layout argument comes before the edit
        // field, the opposite of the field declarations.
        super(obj, view, 2);
        this.inputLayout = textInputLayout;
        this.inputField = textInputEditText;
    }

    public abstract void setViewModel(FeatureFlagPasswordViewModel featureFlagPasswordViewModel);

    /** Inflates R.layout.feature_flag_ui_password, whose binding is registered as this class's implementation. */
    public static TextInputBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.feature_flag_ui_password, root, attachToRoot);
    }
}
