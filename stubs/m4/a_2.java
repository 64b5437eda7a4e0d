// Stand-in for Play Age Signals' AgeSignalsException (minified name): the error code, e.g. -2 (no
// service) or -6 (Play Store too old or missing).
package m4;

public class a_2 extends Exception {
    public final int code;

    public a_2(int code) {
        super("Age signals error " + code);
        this.code = code;
    }
}
