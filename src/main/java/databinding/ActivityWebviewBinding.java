package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixtefen.aa.R;

/** View binding of layout activity_webview.xml. */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TitleBarBinding titleBar;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final WebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    TitleBarBinding titleBar = TitleBarBinding.bind(ViewBindings.findChildViewById(rootView, R.id.titleBar));
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
    return new ActivityWebviewBinding((LinearLayout) rootView, titleBar, progressBar, webView);
  }
}
