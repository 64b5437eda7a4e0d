// Stand-in for androidx.webkit's Chromium boundary interface WebViewProviderBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {}
