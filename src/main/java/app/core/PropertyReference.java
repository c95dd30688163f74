/*
 * Property reference whose reflected form is built by ReflectionUtils.reflectProperty. Getter
 * lookup is delegated to that reflected property, and calling the reference as a one-argument
 * function reads the property through get.
 */
package app.core;

public abstract class PropertyReference extends BasePropertyAccessor implements ReflectedProperty {
    public PropertyReference(Object receiver, Class type, String propertyName, String returnType, int flags) {
        super(receiver, type, propertyName, returnType, flags);
    }

    @Override
    public ReflectedProperty.Getter getGetter() {
        // getReflected must yield a ReflectedProperty, as the cast here requires.
        return ((ReflectedProperty) getReflected()).getGetter();
    }

    @Override
    public ReflectedSupplier computeReflected() {
        return ReflectionUtils.reflectProperty(this);
    }

    @Override
    public Object invoke(Object instance) {
        return get(instance);
    }
}
