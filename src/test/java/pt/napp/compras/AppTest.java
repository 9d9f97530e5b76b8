/*
 * Robolectric tests that load the app's packaged resources and manifest and check them against the
 * generated R ids. They check that every id resolves back to its own type and name, that the
 * launcher label, icons and theme come from the manifest, that the splash theme supplies its
 * attributes, and that the dev server points at this machine.
 */
package pt.napp.compras;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // R style fields replace dots with underscores, so the field
                // Theme_App_SplashScreen must resolve to style/Theme.App.SplashScreen.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                assertEquals("pt.napp.compras:" + type.getSimpleName() + "/" + name, res.getResourceName(field.getInt(null)));
                count++;
            }
        }
        // Counts fields across every R inner class, so adding or removing any resource fails this
        // check.
        assertEquals(36, count);
    }

    @Test
    public void startsWithTheManifestLabelIconsAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("Compras", app.getPackageManager().getApplicationLabel(info).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void themesSetTheirColoursAndDrawables() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedArray a = theme.obtainStyledAttributes(new int[] {
            android.R.attr.colorPrimary, android.R.attr.editTextBackground,
            android.R.attr.windowBackground, android.R.attr.windowActionBar});
        // TypedArray indexes follow the order of the requested attribute array, so index 0 is
        // colorPrimary.
        assertEquals(R.color.colorPrimary, a.getResourceId(0, 0));
        assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(1, 0));
        assertEquals(R.color.splashscreen_background, a.getResourceId(2, 0));
        // The default is true, so reading false proves the theme sets windowActionBar itself.
        assertEquals(false, a.getBoolean(3, true));
        a.recycle();
    }

    @Test
    public void devServerSettingIsThisMachine() {
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    }
}
