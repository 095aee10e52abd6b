// Stand-in for androidx.databinding (databinding-runtime is not served): the binding adapter component.
package androidx.databinding;

public interface DataBindingComponent {
}
