package s4;

/**
 * Stand-in for a type of the layout library that the app carries, which is not served under this name: a plain holder with only the members its callers use.
 * The variable controller used when variables are off.
 */
public class f_2 implements i_2 {
}
