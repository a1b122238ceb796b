/*
 * Abstract binding for a news card, holding the title, body, image, action button, two dividers
 * and the content and root layouts as final fields. The NewsItem goes to setNews, and no
 * observable slots are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.profile.model.NewsItem;

public abstract class NewsItemBinding extends ViewDataBinding {
    public static final int sLayoutIndex = 0;

    public final Button mActionButton;

    public final TextView mBodyView;

    public final ConstraintLayout mContentLayout;

    public final View mDividerBottom;

    public final View mDividerTop;

    public final ImageView mImageView;

    public NewsItem mNews;

    public final ConstraintLayout mRootLayout;

    public final TextView mTitleView;

    /**
     * The arguments come in layout order, not field order. Of the two ConstraintLayouts the first
     * is content and the second is root, and of the TextViews the first is the title, so swapping
     * them still compiles but binds the wrong views.
     */
    public NewsItemBinding(Object obj, View view, TextView textView,
                           View view2, Button button, View view3,
                           ConstraintLayout constraintLayout, TextView textView2,
                           ImageView imageView, ConstraintLayout constraintLayout2) {
        super(obj, view, 0);
        this.mTitleView = textView;
        this.mDividerTop = view2;
        this.mActionButton = button;
        this.mDividerBottom = view3;
        this.mContentLayout = constraintLayout;
        this.mBodyView = textView2;
        this.mImageView = imageView;
        this.mRootLayout = constraintLayout2;
    }

    public abstract void setNews(NewsItem newsItem);
}
