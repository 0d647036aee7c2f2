// Stand-in for the androidx.databinding runtime (no registry here serves it): the component type
// that generated bindings pass along. No binding adapters are declared, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
