/*
 * Declares the views of a news item dialog: a title, a rich text body, two images, and two
 * constraint layouts, one of them the root. The dialog view model is bound through the abstract
 * setViewModel, and two getters expose the body and the second image to other code.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.NewsFeedItemDialogViewModel;
import io.brivafen.widget.richtextview.RichTextView;

public abstract class RichTextBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    public NewsFeedItemDialogViewModel mViewModel;

    public final ConstraintLayout rootLayout;

    public final RichTextView richText;

    public final ImageView imageView;

    public final TextView titleText;

    public final ImageView secondImage;

    public final ConstraintLayout container;

    static {
        DEFAULT_FLAGS = 0;
    }

    public RichTextBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout, RichTextView richText, ImageView imageView, TextView titleText,
        ImageView secondImage, ConstraintLayout container) {
        // One local field slot lets the subclass observe one observable value.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.richText = richText;
        this.imageView = imageView;
        this.titleText = titleText;
        this.secondImage = secondImage;
        this.container = container;
    }

    public abstract void setViewModel(NewsFeedItemDialogViewModel viewModel);

    /** The body under its layout id, feed_body. */
    public RichTextView getFeedBody() { return richText; }

    /** The item's picture under its layout id, feed_image. */
    public ImageView getFeedImage() { return secondImage; }

    /** Inflates news_feed_item_screen, the news item dialog of the feed. */
    public static RichTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to RichTextBinding, so the layout's registered binding must extend
        // this class. Otherwise the call throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.news_feed_item_screen, root, attachToRoot);
    }
}
