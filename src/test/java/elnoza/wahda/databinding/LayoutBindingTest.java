package elnoza.wahda.databinding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.activities.registration.RegistrationActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.enums.SoundTypeEnum;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.utils.WahdaEncryptor;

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
        AbstractCompatActivity host = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The bound screens are those of a registered user with a chat.
        JsonObject auth = new JsonObject();
        auth.addProperty("phoneNumberHash", WahdaEncryptor.encryptPhoneNumber("+41446681800"));
        auth.addProperty("imeiHash", WahdaEncryptor.encryptImeiCode("1234"));
        Database.registration().register(new Gson().fromJson(auth, Authorization.class));
        Database.registration().addContact(new Contact(null, "Alice", "alice@wahda", "", "+41446681801", false, true, 0, false));
        long room = Database.messages().addRoom(Collections.singletonList(Database.contacts().getContact("+41446681801").getId()), false, "");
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
                // As their screens do before the first bind: a chat is opened on its room, the
                // sound chooser on a sound type.
                for (Method method : model.getClass().getMethods()) {
                    if (method.getName().equals("fetchRoom")) {
                        method.invoke(model, room);
                    } else if (method.getName().equals("fetchSoundType")) {
                        method.invoke(model, SoundTypeEnum.BASIC);
                    }
                }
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
     * A model of the type the binding's setModel takes, made with its longest constructor (the
     * one the app fills): the screen for a Context, the layout id for an int, empty, zero or first
     * values for the rest.
     */
    private static Object newModel(Class<?> binding, AbstractCompatActivity host, int layoutId) throws Exception {
        Class<?> type = null;
        for (Method method : binding.getMethods()) {
            if (method.getName().equals("setModel") && Modifier.isAbstract(method.getModifiers())) {
                type = method.getParameterTypes()[0];
            }
        }
        Constructor<?> longest = null;
        for (Constructor<?> constructor : type.getConstructors()) {
            if (longest == null || constructor.getParameterCount() > longest.getParameterCount()) {
                longest = constructor;
            }
        }
        Class<?>[] parameters = longest.getParameterTypes();
        Object[] args = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            Class<?> p = parameters[i];
            args[i] = p == int.class || p == Integer.class ? layoutId : p == long.class || p == Long.class ? 0L
                    : p == boolean.class || p == Boolean.class ? false : p == String.class ? ""
                    : p.isAssignableFrom(ArrayList.class) ? new ArrayList<>() : p.isEnum() ? p.getEnumConstants()[0]
                    : p.isInstance(host) ? host : null;
        }
        return longest.newInstance(args);
    }
}
