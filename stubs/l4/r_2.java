// Stand-in for Play services tasks' Task implementation (minified name): l sets the result, k the failure.
package l4;

public class r_2<T> {
    public Object result;
    public Exception exception;
    public boolean complete;

    public void l(Object value) {
        result = value;
        complete = true;
    }

    public void k(Exception error) {
        exception = error;
        complete = true;
    }
}
