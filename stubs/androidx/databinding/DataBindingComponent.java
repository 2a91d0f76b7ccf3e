// Stand-in for the interface the data-binding compiler writes into each app (it is not in
// databinding-runtime). The project's bindings use no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
