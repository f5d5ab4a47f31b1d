package androidx.databinding;

/**
 * The component the databinding processor generates for this app. Every binding adapter in the app
 * is static, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
