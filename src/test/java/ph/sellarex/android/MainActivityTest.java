/*
 * Runs MainActivity under Robolectric and calls Cordova plugins directly, recording the last
 * result they send. One test checks NotificationSettings replies; the other routes links through
 * URLResponderActivity to the URLResponder listener, both before and after listen, and checks that
 * a paused app is started again.
 */
package ph.sellarex.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.*;
import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ph.sellarex.android.cordova.plugins.URLResponder.URLResponderActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    PluginResult sent;

    String exec(String service, String action, String args) throws Exception {
        // Returns the message only when execute accepts the action, so the plugin must send its
        // result during execute for it to be read.
        return ReflectionHelpers.<CordovaWebView>getField(app.get(), "appView").getPluginManager().getPlugin(service).execute(action, new JSONArray(args), new CallbackContext("", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                sent = result;
            }
        }) ? sent.getMessage() : null;
    }

    @Test
    public void notificationSettingsGetAndSet() throws Exception {
        assertEquals("{\"name\":\"a\",\"value\":true}", exec("NotificationSettings", "get", "[{name:'a'}]"));
        assertEquals("{\"name\":\"a\",\"value\":false}", exec("NotificationSettings", "set", "[{name:'a',value:false}]"));
        assertNull(exec("NotificationSettings", "get", "[{}]"));
    }

    Intent open(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Fails early if no declared activity handles the URL.
        assertNotNull(link.resolveActivity(app.get().getPackageManager()));
        return shadowOf(Robolectric.buildActivity(URLResponderActivity.class, link).create().get()).getNextStartedActivity();
    }

    @Test
    public void linkReachesListenerAndRelaunchesPausedApp() throws Exception {
        // Expects no activity start while the app is resumed; the url stays held until the listen
        // call on the next line delivers it.
        assertNull(open("sellarex://1"));
        assertEquals("{\"url\":\"sellarex:\\/\\/1\"}", exec("URLResponder", "listen", "[]"));
        app.pause();
        // After a pause the link must start MainActivity again, while sent shows it also reached
        // the kept listener.
        assertEquals(MainActivity.class.getName(), open("sellarex://2").getComponent().getClassName());
        assertEquals("{\"url\":\"sellarex:\\/\\/2\"}", sent.getMessage());
        assertTrue(sent.getKeepCallback());
    }
}
