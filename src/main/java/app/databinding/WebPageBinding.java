/*
 * Binds a web view model to a title text, a web view and a close icon. The model's titleText and
 * urlText are ObservableFields registered as local fields 0 and 1. Changes to them set bits 0x1
 * and 0x2, setDocument sets 0x4, and invalidateAll sets 0x8; executeBindings re-reads only the
 * fields whose bits are set. A URL change calls loadUrl. A full rebind attaches the icon's click
 * handler, which calls the document's close listener, and passes the root layout to
 * BindingAdapters.configureWebView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.binding.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.webview.WebViewViewModel;

@SuppressWarnings({"unchecked","deprecation"})
public final class WebPageBinding extends WebViewBinding implements ClickCallback.ClickHandler {

    // Bits: 0x1 titleText content, 0x2 urlText content, 0x4 document, 0x8 full rebind.
    public long mDirtyFlags = -1L;
    public final ClickCallback mCallback;

    public WebPageBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views by binding index. The casts in the private constructor must match each
        // view's index in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (WebView) bindings[3]
            );
        this.mIconView.setTag(null);
        this.mRootLayout.setTag(null);
        this.mTitleView.setTag(null);
        this.mWebView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is titleText and 1 is urlText, matching the updateRegistration
                // calls in executeBindings.
                return onChangeDocumentTitleText((ObservableField) object, fieldId);
            case 1 :
                return onChangeDocumentUrlText((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDocumentTitleText(ObservableField DocumentTitleText, int fieldId) {
        // Only fieldId 0 marks the title dirty. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDocumentUrlText(ObservableField DocumentUrlText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setDocument((WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDocument(WebViewViewModel Document) {
        // 0x4 falls in both 0xd and 0xe, so a new document re-reads both fields and moves both
        // registrations to the new document's fields.
        this.mDocument = Document;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String documentTitleTextValue = null;
        ObservableField<String> documentTitleText = null;
        WebViewViewModel document = mDocument;
        java.lang.String documentUrlText = null;
        ObservableField<String> documentUrlTextField = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means titleText, document or a full rebind. A urlText change alone skips this
            // branch and leaves the title as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (document != null) {
                        // read document.titleText
                        documentTitleText = document.getTitleText();
                    }
                    // Called with null when there is no document or field, which drops the
                    // listener left on an earlier title field.
                    updateRegistration(0, documentTitleText);

                    if (documentTitleText != null) {
                        // read document.titleText.get()
                        documentTitleTextValue = documentTitleText.get();
                    }
            }
            // 0xe covers urlText, document or a full rebind. A title change alone skips this
            // branch, so the page is not reloaded when only the title changes.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (document != null) {
                        // read document.urlText
                        documentUrlTextField = document.getUrlText();
                    }
                    updateRegistration(1, documentUrlTextField);

                    if (documentUrlTextField != null) {
                        // read document.urlText.get()
                        documentUrlText = documentUrlTextField.get();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mIconView.setOnClickListener(mCallback);
            // Runs only on a full rebind, so setting a new document does not configure the web
            // view again.
            BindingAdapters.configureWebView(this.mRootLayout, true, true, false, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, documentTitleTextValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            WebView webView = this.mWebView;
            // A null URL skips loadUrl and leaves the current page. A non-null URL, even the same
            // one, is loaded again whenever the URL field or the document changes.
            if (documentUrlText != null) {
                webView.loadUrl(documentUrlText);
            }
        }
    }

    @Override
    public final void onCallback(int sourceId) {
        // Reads the current document at tap time. Without a document or a close listener, the tap
        // does nothing.
        WebViewViewModel document = mDocument;
        if (document != null) {
            WebViewViewModel.CloseListener closeListener = document.getCloseListener();
            if (closeListener != null) {
                closeListener.close();
            }
        }
    }
}
