/*
 * Abstract base with only a ShareSheetViewModel slot; its constructor takes the root first and the
 * component second, the reverse of super.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.sharesheet.ShareSheetViewModel;

public abstract class ItemBinding extends ViewDataBinding {

    public ShareSheetViewModel viewModel;

    public ItemBinding(View _root, Object object) {
        super(object, _root, 0);
    }

    public abstract void setViewModel(ShareSheetViewModel viewModel);
}
