/*
 * Holds a message text, a content frame, an animation view, a progress bar and a root layout.
 * Abstract setters supply the loading and visible flags kept in mLoading and mVisible. The static
 * inflate method builds the binding from the spinner_button layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding
  extends ViewDataBinding
{
  public static final int defaultFlag = 0;
  public final LottieAnimationView animationView;
  public final FrameLayout contentFrame;
  public final TextView messageText;
  public final ProgressBar progressBar;
  public final ConstraintLayout rootLayout;
  public boolean mLoading;
  public boolean mVisible;
  
  public LottieBinding(Object paramObject, View paramView, TextView paramTextView, FrameLayout paramFrameLayout, LottieAnimationView paramLottieAnimationView, ProgressBar paramProgressBar, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, 0);
    messageText = paramTextView;
    contentFrame = paramFrameLayout;
    animationView = paramLottieAnimationView;
    progressBar = paramProgressBar;
    rootLayout = paramConstraintLayout;
  }
  
  public abstract void setLoading(boolean paramBoolean);
  
  public abstract void setVisible(boolean paramBoolean);

    /** Inflates R.layout.spinner_button, whose binding is registered as this class's implementation. */
    public static LottieBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so if that layout is tied to a binding of another
        // class, the implicit cast fails with ClassCastException at this return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.spinner_button, root, attachToRoot);
    }
}
