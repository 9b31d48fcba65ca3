package androidx.databinding;

/**
 * The binding component the data binding runtime names; the app's binding adapters are all static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
