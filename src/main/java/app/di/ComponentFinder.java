package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentFinder {
    /**
     * Follows managers down to a component, recursing once per level. cast throws ClassCastException
     * on a type mismatch; a null holder fails at getClass().
     */
    public static Object findComponent(Object componentHolder, Class componentType) {
        if (componentHolder instanceof GeneratedComponent) {
            return componentType.cast(componentHolder);
        }
        if (componentHolder instanceof GeneratedComponentManager) {
            return findComponent(((GeneratedComponentManager) componentHolder).generatedComponent(), componentType);
        }
        throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", new Object[] {componentHolder.getClass(), GeneratedComponent.class, GeneratedComponentManager.class}));
    }
}
