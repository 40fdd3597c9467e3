// Stand-in for the data binding runtime's mapper base (androidx.databinding:databinding-runtime,
// which the registry doesn't serve): maps a layout to its generated binding. The app's bindings
// are view bindings (bindings.py), so no layout of its own has a data binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
