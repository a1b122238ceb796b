/*
 * Binds a title TextView and a RecyclerView to two variables, a title String and a List of
 * TokenItem, each set through its own abstract setter. getUsageRecyclerView returns the same
 * RecyclerView held in tokenList. Both variables stay null until set, and the constructor passes 0
 * as ViewDataBinding's local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.ixvovo.bright.garage.model.TokenItem;

import java.util.List;

public abstract class TokenListBinding extends ViewDataBinding {

    public String mTitle;
    public List<TokenItem> mTokens;
    public final RecyclerView tokenList;
    public final TextView titleView;


    public TokenListBinding(Object obj, View view, TextView titleView, RecyclerView tokenList) {
        super(obj, view, 0);
        this.titleView = titleView;
        this.tokenList = tokenList;
    }

    /** The car profile's name for the key grid. */
    public RecyclerView getUsageRecyclerView() { return tokenList; }

    public abstract void setTokens(List<TokenItem> tokens);

    public abstract void setTitle(String title);
}
