// Stand-in for AdMob's client singletons holder: the current instance and its flag values.
package client;

public final class ResultDialog {
    public static final ResultDialog current = new ResultDialog();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object getValue(Object flag) {
            return Boolean.FALSE;
        }
    }
}
