// Stand-in for a Firebase type, under the name the code calls.
package deferred;

/** A value that is made when it is asked for. */
public interface DeferredProvider<T> extends di.Provider<T> {
}
