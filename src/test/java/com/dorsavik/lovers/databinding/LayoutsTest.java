/*
 * Smoke test over every generated view binding. It lists the binding sources under three source
 * packages, loads each class, calls its static inflate with a themed activity's inflater, and
 * asserts that each public View field is non-null. Failures are gathered rather than thrown, so
 * one run names every broken binding.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Every view binding inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesWithItsViews() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The app theme is applied before inflating, so layouts that use theme attributes can
        // resolve them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String pkg : new String[]{"com/dorsavik/lovers", "com/talrera/compose", "com/talrera/chandaobug"}) {
            // Paths are relative to the working directory, so the test expects to run from the
            // module root. A missing directory gives null and is skipped.
            File[] sources = new File("src/main/java/" + pkg + "/databinding").listFiles();
            if (sources == null) continue;
            for (File source : sources) {
                // For example, com/talrera/compose with ActivityMainBinding.java becomes
                // com.talrera.compose.databinding.ActivityMainBinding.
                String name = (pkg + "/databinding/" + source.getName().replace(".java", "")).replace('/', '.');
                Class<?> cls = Class.forName(name);
                Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                try {
                    // With attachToRoot false, the parent only supplies layout params, and each
                    // binding gets its own view tree.
                    Object binding = inflate.invoke(null, inflater, parent, false);
                    for (Field f : cls.getFields()) {
                        if (View.class.isAssignableFrom(f.getType())) assertNotNull(name + "." + f.getName(), f.get(binding));
                    }
                    count++;
                } catch (Throwable e) {
                    // An error thrown inside inflate arrives wrapped, so its cause is recorded. A
                    // failed assertNotNull has no cause, so the error itself is recorded.
                    failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
        assertEquals("bindings that failed: " + failed, 0, failed.size());
        System.out.println(count + " bindings inflated");
    }
}
