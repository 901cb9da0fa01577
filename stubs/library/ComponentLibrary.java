// Stand-in for a Firebase type, under the name the code calls.
package library;

public final class ComponentLibrary {
    public interface RuntimeInitializer {
        void initialize();
    }
}
