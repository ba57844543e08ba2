package android.databinding;

/**
 * The component the data binding runtime hands to every binding. The app declares no binding
 * adapters that need instances, so it has no methods.
 */
public interface DataBindingComponent {
}
