// Stand-in for measurement's AppMetadata (minified name): q package name, L consent settings.
package i4;

public class h4 {
    public String q, L;
}
