// Stand-in for the library store behind RemoteConfigCallbacks' getItems role (a merged library
// lambda: source.ItemSource.Provider serving loadItems). Nothing in the app builds one.
package items;

public interface ItemStore {
    Object loadItems();
}
