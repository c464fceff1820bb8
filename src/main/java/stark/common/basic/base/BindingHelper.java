/*
 * Walks from the owner's class up through its superclasses. At the first parameterized superclass
 * with a concrete ViewDataBinding argument, it calls that class's static bind on the given root.
 */
package stark.common.basic.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the binding that a screen, fragment, dialog or adapter names as its type argument, through the
 * binding class's static bind(View).
 */
public final class BindingHelper {

    private BindingHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <DB extends ViewDataBinding> DB bind(Object owner, View root) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            // Non-generic parents and type variables are passed over. VideoFragment, extending
            // BaseNoModelFragment<FragmentPictureBinding>, matches at its own class, while
            // Fragment above BaseNoModelFragment is never reached.
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewDataBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (DB) ((Class<?>) arg).getMethod("bind", View.class).invoke(null, root);
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures, including an exception thrown inside bind, are
                        // rethrown unchecked.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("No binding type on " + owner.getClass());
    }
}
