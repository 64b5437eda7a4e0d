// Stand-in for a datatransport module provider that holds the application context.
package app.bridge;

public class ContextHolder {
    public Object context;
}
