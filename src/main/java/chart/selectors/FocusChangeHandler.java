/*
 * Handles focus changes for two kinds of target, chosen by type: 0 forwards to AddressFormInput.j,
 * any other value treats the target as a SearchFragment and updates its search view model. In the
 * search case, an empty query maps to Empty on focus gain and Cleared on focus loss, while a
 * non-empty query becomes Query with that text whatever the focus.
 */
package chart.selectors;

import android.view.View;

import com.adyen.checkout.card.ui.AddressFormInput;

import app.search.SearchInput;
import app.search.SearchViewModel;

import dk.ixvovo.bright.search.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * Cast according to type, so a target of the wrong class throws ClassCastException on the
     * first focus change.
     */
    public final Object target;
    public final int type;

    public FocusChangeHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            default: {
                SearchFragment searchFragment = (SearchFragment) target;
                int ignored = SearchFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                String query = ((SearchViewModel) searchFragment.getViewModel()).getQuery().get();
                boolean isEmpty = true;
                // A null or zero-length query counts as empty; e.g. losing focus with no text sets
                // Cleared, while "cat" sets Query("cat") on either gain or loss.
                if (query != null && query.length() != 0) {
                    isEmpty = false;
                }
                SearchInput input;
                if (isEmpty) {
                    input = hasFocus ? SearchInput.Empty.INSTANCE : SearchInput.Cleared.INSTANCE;
                } else {
                    input = new SearchInput.Query(query);
                }
                ((SearchViewModel) searchFragment.getViewModel()).setState(input);
                return;
            }
            case 0: {
                AddressFormInput.j((AddressFormInput) target, hasFocus);
                return;
            }
        }
    }
}
