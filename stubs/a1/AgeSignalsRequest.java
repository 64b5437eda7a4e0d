// Stand-in for Play Age Signals' AgeSignalsRequest. The default request carries nothing.
package a1;

public class AgeSignalsRequest {
}
