// Stand-in for measurement's component base (minified name): a is the root component.
package i4;

public class p1_2 {
    public q1_2 a;
}
