/*
 * A single abstract method, so a lambda or method reference can serve as the action.
 */
package binding;

/** What a command does when it runs. */
public interface BindingAction {
    void call();
}
