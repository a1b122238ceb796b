/*
 * Abstract binding for a sign-in form screen placed inside a custom motion layout. It holds email,
 * password and code inputs, submit and cancel buttons, message, error and footer text, a loading
 * bar, a Lottie animation and an embedded WebView. A concrete subclass passes every view to the
 * constructor, which keeps each one in a final field. The subclass also implements setViewModel,
 * which receives the single authentication view model that drives the layout's expressions.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import app.auth.observers.AuthViewModel;
import dk.ixvovo.bright.map.MotionLayoutNullHandler;

public abstract class WebFormBinding extends ViewDataBinding {

   public final MotionLayoutNullHandler motionLayout;
   public final ConstraintLayout rootLayout;
   public final Button submitButton;
   public final Button cancelButton;
   public final ImageView logoImage;
   /**
    * The three text inputs are TextInputEditText, so their text is read through getText as an
    * Editable.
    */
   public final TextInputEditText emailInput;
   public final TextInputEditText passwordInput;
   public final TextView titleText;
   public final ImageView closeIcon;
   public final ConstraintLayout formLayout;
   public final TextInputEditText codeInput;
   public final ConstraintLayout bottomLayout;
   public final TextView messageText;
   public final ProgressBar loadingBar;
   public final TextView errorText;
   public final TextView footerText;
   public final WebView webView;
   public final LottieAnimationView animationView;
   /**
    * This field is not final and stays null until a model is supplied, and nothing in this class
    * assigns it.
    */
   public AuthViewModel mViewModel;


   public WebFormBinding(Object _bindingComponent, View _root,
                         MotionLayoutNullHandler motionLayout, ConstraintLayout rootLayout, Button submitButton,
                         Button cancelButton, ImageView logoImage, TextInputEditText emailInput, TextInputEditText passwordInput,
                         TextView titleText, ImageView closeIcon, ConstraintLayout formLayout, TextInputEditText codeInput,
                         ConstraintLayout bottomLayout, TextView messageText, ProgressBar loadingBar, TextView errorText,
                         TextView footerText, WebView webView, LottieAnimationView animationView) {
      // The 11 is the local field count, which is how many observable values the generated code
      // can watch for changes.
      super(_bindingComponent, _root, 11);
      this.motionLayout = motionLayout;
      this.rootLayout = rootLayout;
      this.submitButton = submitButton;
      this.cancelButton = cancelButton;
      this.logoImage = logoImage;
      this.emailInput = emailInput;
      this.passwordInput = passwordInput;
      this.titleText = titleText;
      this.closeIcon = closeIcon;
      this.formLayout = formLayout;
      this.codeInput = codeInput;
      this.bottomLayout = bottomLayout;
      this.messageText = messageText;
      this.loadingBar = loadingBar;
      this.errorText = errorText;
      this.footerText = footerText;
      this.webView = webView;
      this.animationView = animationView;
   }

   public abstract void setViewModel(AuthViewModel viewModel);

}
