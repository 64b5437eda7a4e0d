// Stand-in for androidx.webkit's WebViewProviderFactory.
package webkit;

import android.webkit.WebView;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderSource {
    String[] getSupportedFeatures();
    WebViewProviderBoundaryInterface createWebView(WebView webView);
    StaticsBoundaryInterface getStatics();
}
