// Stand-in for the library provider interface that RemoteConfigCallbacks' getItems role implements.
package source;

public final class ItemSource {
    private ItemSource() {
    }

    public interface Provider {
        Object getItems();
    }
}
