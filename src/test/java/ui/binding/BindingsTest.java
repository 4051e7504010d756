/*
 * Checks that every generated view binding can inflate its layout under the app theme. It finds
 * the classes by listing the binding source folder, and calls each static inflate overload that
 * takes a parent, giving it a themed inflater and a fresh FrameLayout. The innermost cause of each
 * failure is collected, so one assertion at the end reports all of them.
 */
package ui.binding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    // Layouts whose <fragment> tags need a running activity and the screens' own fragments; their screens' tests cover them.
    private static final List<String> HOSTED = List.of("ActivityOrderDetailsBinding", "DeliveryMethodMapBinding");

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater uses the app's theme, so the theme attributes the layouts use resolve as
        // they do on a screen.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App_NoActionBar));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // The path is relative to the working directory, so the folder is found only when the test
        // runs from the module folder; when it is not there, list() gives null and the loop
        // throws.
        for (String file : new File("src/main/java/ui/binding").list()) {
            String name = file.replace(".java", "");
            if (HOSTED.contains(name)) continue;
            for (Method inflate : Class.forName("ui.binding." + name).getMethods()) {
                if (!inflate.getName().equals("inflate") || inflate.getParameterCount() < 2) continue;
                FrameLayout parent = new FrameLayout(inflater.getContext());
                try {
                    // A merge layout has only the two-argument form, which attaches to the parent.
                    if (inflate.getParameterCount() == 2) inflate.invoke(null, inflater, parent);
                    else inflate.invoke(null, inflater, parent, false);
                    inflated++;
                } catch (InvocationTargetException e) {
                    // The reflective call wraps the error and may nest it further, so walking to
                    // the innermost cause reports the exception that inflating actually raised.
                    Throwable cause = e.getCause();
                    while (cause.getCause() != null) cause = cause.getCause();
                    failures.add(name + ": " + cause);
                }
            }
        }
        assertEquals("", String.join("\n", failures));
        System.out.println(inflated + " bindings inflated");
    }
}
