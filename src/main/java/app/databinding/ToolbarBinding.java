/*
 * Wraps one nested TokenListBinding and an AccountViewModel slot that is set through
 * setReadingState, with a concrete subclass supplying the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.content.AccountViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final TokenListBinding tokenList;

    public AccountViewModel mReadingState;

    public ToolbarBinding(Object _bindingComponent, View _root,
        TokenListBinding tokenList) {
        // The 3 sets the size of the base class's table of observed local fields, even though only
        // one view is held.
        super(_bindingComponent, _root, 3);
        this.tokenList = tokenList;
    }

    /** The car profile's name for the key list. */
    public TokenListBinding getUsageContent() { return tokenList; }

    public abstract void setReadingState(
            AccountViewModel readingState);
}
