// Stand-in for the data binding runtime's binding base (the runtime isn't served).
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding implements androidx.viewbinding.ViewBinding {
    private final View root;

    /**
     * Unlike the library's binding base, whose constructor also takes a binding component and a
     * local field count, this one takes only the root.
     */
    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
