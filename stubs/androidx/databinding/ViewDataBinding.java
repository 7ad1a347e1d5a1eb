// Stand-in for the AndroidX databinding runtime classes (androidx.databinding) that no served package holds.
// The binding classes of the app are written by hand on top of it, shaped as the databinding compiler
// would shape them.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Hands the layout its variable (BR id); false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);
}
