package elnoza.wahda.databinding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import elnoza.wahda.BR;
import elnoza.wahda.R;

import static org.junit.Assert.assertTrue;

/**
 * Every layout of the app that the binding mapper knows is inflated through DataBindingUtil with
 * a model of its binding's type as the component, the model is bound, and the first binding pass
 * runs: a missing or misplaced tag or id, or a model without the component its layout uses, fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyMappedLayoutInflatesAndBindsItsModel() throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = screen.setup().get();
        DataBinderMapper mapper = new DataBinderMapper();
        List<String> bound = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            try {
                Object model = newModel(bindingClass(name), host, layout.getInt(null));
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host), layout.getInt(null),
                        new FrameLayout(host), false, (DataBindingComponent) model);
                binding.setVariable(BR.model, model);
                binding.executePendingBindings();
                for (Field view : binding.getClass().getFields()) {
                    if (View.class.isAssignableFrom(view.getType()) && view.get(binding) == null) {
                        throw new AssertionError("no view for " + view.getName());
                    }
                }
                bound.add(name);
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue("failed: " + failures, failures.isEmpty());
        assertTrue(bound.contains("choose_country_layout"));
    }

    private static Class<?> bindingClass(String layout) throws ClassNotFoundException {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return Class.forName("elnoza.wahda.databinding." + name + "Binding");
    }

    /**
     * A model of the type the binding's setModel takes, made with its shortest constructor: the
     * screen for a Context, the layout id for an int, empty or zero values for the rest.
     */
    private static Object newModel(Class<?> binding, AppCompatActivity host, int layoutId) throws Exception {
        Class<?> type = null;
        for (Method method : binding.getMethods()) {
            if (method.getName().equals("setModel") && Modifier.isAbstract(method.getModifiers())) {
                type = method.getParameterTypes()[0];
            }
        }
        Constructor<?> shortest = null;
        for (Constructor<?> constructor : type.getConstructors()) {
            if (shortest == null || constructor.getParameterCount() < shortest.getParameterCount()) {
                shortest = constructor;
            }
        }
        Class<?>[] parameters = shortest.getParameterTypes();
        Object[] args = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            Class<?> p = parameters[i];
            args[i] = p == int.class ? layoutId : p == long.class ? 0L : p == boolean.class ? false
                    : p == String.class ? "" : p.isInstance(host) ? host : null;
        }
        return shortest.newInstance(args);
    }
}
