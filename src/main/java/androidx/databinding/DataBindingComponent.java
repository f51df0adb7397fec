package androidx.databinding;

/** The binding component that the data binding compiler generates per app; this app's binding adapters are static, so it holds none. */
public interface DataBindingComponent {
}
