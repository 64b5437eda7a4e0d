// Stand-in for androidx's ViewPropertyAnimatorCompat (minified name), the value type of f0_2.a.
package b0;

public class l0_2 {
}
