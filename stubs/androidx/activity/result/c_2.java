// Stand-in for androidx.arch.core's TaskExecutor base class (minified name).
package androidx.activity.result;

public class c_2 {
    public c_2(int marker) {}
}
