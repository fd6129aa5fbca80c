package app.delegate;

import kotlin.reflect.KProperty;

/**
 * Delegate interface used to supply the value of a property.
 */
public interface PropertyDelegate {

    /**
     * Retrieves the value of the delegated property.
     *
     * @param receiver  The object on which the property is accessed.
     * @param property  Descriptor of the property being accessed.
     *
     * @return The resolved value of the property.
     */
    Object getValue(Object receiver, KProperty property);
}
