/*
 * With a null action, execute does nothing, and each call runs the action once.
 */
package binding;

/** A view's command: runs its action when the bound view is tapped. */
public class BindingCommand<T> {
    private final BindingAction action;

    public BindingCommand(BindingAction action) {
        this.action = action;
    }

    public void execute() {
        if (action != null) {
            action.call();
        }
    }
}
