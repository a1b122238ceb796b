package app.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Data-binding text callback: every text change of the bound field goes to the listener with the
 * callback's source id, so one binding can tell several fields apart.
 */
public final class TextInputCallback implements TextViewBindingAdapter.OnTextChanged {
    public final TextInputListener mListener;
    public final int mSourceId;

    public TextInputCallback(TextInputListener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(mSourceId, s, start, before, count);
    }

    public interface TextInputListener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
