/*
 * Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent: the app's binding
 * adapters would hang off it; this app declares none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
