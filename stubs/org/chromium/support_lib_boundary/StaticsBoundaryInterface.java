// Stand-in for androidx.webkit's Chromium boundary interface StaticsBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {}
