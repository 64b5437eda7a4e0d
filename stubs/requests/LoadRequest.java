// Stand-in for AdMob's ad request (AdRequest); details is its internal request data.
package requests;

public class LoadRequest {
    public Object details;
}
