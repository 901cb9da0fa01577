// Stand-in for a Firebase type, under the name the code calls.
package di;

public interface Provider<T> {
    T get();
}
