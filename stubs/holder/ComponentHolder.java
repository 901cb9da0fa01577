// Stand-in for a Firebase type, under the name the code calls.
package holder;

public class ComponentHolder {
}
