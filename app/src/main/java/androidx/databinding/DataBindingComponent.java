package androidx.databinding;

/**
 * The binding-component interface the data-binding compiler generates into the app. The runtime
 * (DataBindingUtil, ViewDataBinding) and every *BindingImpl refer to it, but the runtime library
 * does not ship it. It is empty because every binding adapter the layouts use is static
 * (ChecklistBindings.kt, SettingsBindings.kt, AddPlaceAdapterKt.kt), so no adapter instance has
 * to be supplied through a component.
 */
public interface DataBindingComponent {
}
