// Stand-in for javax.inject.Provider as used by datatransport.
package provider;

public interface InstanceProvider {
    Object get();
}
