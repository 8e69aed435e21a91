/*
 * The same name-to-object lookup shape as ValueGetter, as a separate type.
 */
package variables;

public interface VariableGetter {


    Object get(String name);

}
