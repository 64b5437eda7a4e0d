// Stand-in for measurement's consent type enum (minified name).
package i4;

public enum g_2 { AD_STORAGE, ANALYTICS_STORAGE }
