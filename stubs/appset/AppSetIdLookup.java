// Stand-in for Play services app-set's client that falls back to a second client.
package appset;

import tasks.PendingTask;

public class AppSetIdLookup {
    public Client fallbackClient;

    public interface Client {
        PendingTask getInfo();
    }
}
