package android.databinding;

/**
 * The component the bindings receive from DataBindingUtil. None of the app's layouts use an
 * instance binding adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
