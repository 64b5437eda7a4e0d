// Stand-in for measurement's service binder (minified name) holding the upload engine.
package i4;

public class w1_2 {
    public z3_2 q;
}
