/*
 * Declares the abstract data-binding base for a layout with an EditText, three image views, a text
 * view and two RecyclerViews. One bound SearchViewModel is held in mSearchState, which stays null
 * here, and setSearchState is abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView clearButton;
    public final TextView emptyText;
    public final ImageView searchIcon;
    public final RecyclerView recentList;
    public final RecyclerView resultsList;
    public final EditText searchInput;
    public SearchViewModel mSearchState;
    /**
     * Argument order alone decides which RecyclerView becomes resultsList and which recentList,
     * and which of the three ImageViews becomes backButton, searchIcon or clearButton; swapped
     * arguments still compile.
     */
    public SearchListBinding(Object _bindingComponent, View _root,
            ImageView backButton, RecyclerView resultsList,
            RecyclerView recentList, TextView emptyText, ImageView searchIcon, ImageView clearButton,
            EditText searchInput) {
        super(_bindingComponent, _root, 5);
        this.backButton = backButton;
        this.resultsList = resultsList;
        this.recentList = recentList;
        this.emptyText = emptyText;
        this.searchIcon = searchIcon;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
    }
    public abstract void setSearchState(SearchViewModel SearchState);
}
