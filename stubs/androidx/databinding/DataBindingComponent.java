// Stand-in for the data binding runtime's component type (the runtime isn't served).
package androidx.databinding;

public interface DataBindingComponent {
}
