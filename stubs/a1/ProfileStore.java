// Stand-in for Play Age Signals' AgeSignalsRequest, which the first commit names a1.ProfileStore (R8 gave
// the request and the app's profile loader one name). The default request carries nothing.
package a1;

public class ProfileStore {
}
