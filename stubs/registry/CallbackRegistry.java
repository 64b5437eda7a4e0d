// Stand-in for Play services base's registry of pending task callbacks.
package registry;

import java.util.HashSet;
import java.util.Set;

public final class CallbackRegistry {
    public final Set<Object> callbacks = new HashSet<>();
}
