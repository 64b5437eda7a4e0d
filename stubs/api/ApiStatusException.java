// Stand-in for Play services' ApiException, carrying a Status with its code.
package api;

public class ApiStatusException extends Exception {
    public Status status;

    public static final class Status {
        public int code;
    }
}
