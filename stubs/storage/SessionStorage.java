// Stand-in for a Firebase type, under the name the code calls.
package storage;

public class SessionStorage {
}
