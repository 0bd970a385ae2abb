/*
 * Turns a Bundle of extras into a JSON object and pushes it to the web app through one kept-open
 * callback. Static fields link the single live plugin to callers that have no reference to it:
 * pluginInitialize sets the instance, onDestroy clears it, and onResume and onPause track
 * visibility. Extras sent before "listen" arrives are held and delivered once the callback is
 * registered.
 */
package ph.sellarex.android.cordova.plugins.URLResponder;

import android.os.Bundle;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Hands the URLs of URLResponderActivity to the web app's listen callback
 */
public class URLResponderPlugin extends CordovaPlugin {

    private static URLResponderPlugin instance;
    private static boolean inForeground;
    /**
     * Holds only the latest undelivered bundle, so a second send before listen replaces the first.
     */
    private static Bundle pendingExtras;
    private CallbackContext listener;

    public static boolean isActive() {
        return instance != null;
    }

    public static boolean isInForeground() {
        return inForeground;
    }

    public static void sendExtras(Bundle extras) {
        // Stored first so that, with no instance or listener yet, the next listen call can deliver
        // it.
        pendingExtras = extras;
        if (extras == null || !isActive() || instance.listener == null)
            return;
        HashMap<String, Object> values = new HashMap<>();
        for (String key : extras.keySet())
            values.put(key, extras.get(key));
        pendingExtras = null;
        PluginResult result = new PluginResult(PluginResult.Status.OK, new JSONObject(values));
        // Keeping the callback lets this one listen callback receive every later bundle, not just
        // the first.
        result.setKeepCallback(true);
        instance.listener.sendPluginResult(result);
    }

    @Override
    protected void pluginInitialize() {
        instance = this;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!action.equals("listen"))
            return false;
        listener = callbackContext;
        // Delivers any extras buffered before the web app started listening.
        sendExtras(pendingExtras);
        return true;
    }

    @Override
    public void onResume(boolean multitasking) {
        inForeground = true;
    }

    @Override
    public void onPause(boolean multitasking) {
        inForeground = false;
    }

    @Override
    public void onDestroy() {
        instance = null;
    }
}
