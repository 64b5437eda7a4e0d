// Stand-in for datatransport's Dagger-style Factory (provides one instance per get()).
package factory;

public interface InstanceFactory {
    Object get();
}
