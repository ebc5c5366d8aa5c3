package androidx.databinding;

/**
 * Stand-in for the interface the data-binding compiler generates in every app that uses data
 * binding. This app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
