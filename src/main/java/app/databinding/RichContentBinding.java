/*
 * Abstract binding for a news item screen: container and footer ConstraintLayouts around a
 * RichTextView, an icon, a text and an image. A NewsItemViewModel variable is set through the
 * abstract setContent. One observable slot is reserved, getFeedBody exposes richText, and inflate
 * builds the binding from news_item_screen.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.brivafen.widget.richtextview.RichTextView;

import app.content.NewsItemViewModel;

public abstract class RichContentBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * Starts null; nothing in this class assigns it.
   */
  public NewsItemViewModel mContent;

  public final ConstraintLayout container;

  public final RichTextView richText;

  public final ImageView iconView;

  public final TextView textView;

  public final ImageView imageView;

  public final ConstraintLayout footer;

  static {
    NONE = 0;
  }

  public RichContentBinding(Object _bindingComponent, View _root, ConstraintLayout container,
      RichTextView richText, ImageView iconView, TextView textView, ImageView imageView,
      ConstraintLayout footer) {
    // The third argument sizes the observer slots available to an implementation's
    // updateRegistration calls; here there is one.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.richText = richText;
    this.iconView = iconView;
    this.textView = textView;
    this.imageView = imageView;
    this.footer = footer;
  }

  public abstract void setContent(NewsItemViewModel content);

  /** The body under its layout id, feed_body. */
  public RichTextView getFeedBody() { return richText; }

  /** Inflates news_item_screen, the news item's own screen. */
  public static RichContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.news_item_screen, root, attachToRoot);
  }
}
