package app.di;

import app.di.generated.GeneratedComponentManager;
import app.di.generated.GeneratedComponentOwner;

public abstract class ComponentFinder {
    /**
     * Follows owners down to a manager, recursing once per level. cast throws ClassCastException
     * on a type mismatch; a null holder fails at getClass().
     */
    public static Object findComponent(Object componentHolder, Class componentType) {
        if (componentHolder instanceof GeneratedComponentManager) {
            return componentType.cast(componentHolder);
        }
        if (componentHolder instanceof GeneratedComponentOwner) {
            return findComponent(((GeneratedComponentOwner) componentHolder).componentManager(), componentType);
        }
        throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", new Object[] {componentHolder.getClass(), GeneratedComponentManager.class, GeneratedComponentOwner.class}));
    }
}
