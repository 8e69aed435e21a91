/*
 * A single method that returns an object looked up by name.
 */
package variables;

public interface ValueGetter {

    Object get(String name);
}
