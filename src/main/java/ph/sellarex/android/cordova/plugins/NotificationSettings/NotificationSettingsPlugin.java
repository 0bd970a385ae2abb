/*
 * Lets the Cordova web layer read and write boolean notification flags kept in the private
 * "notifications" SharedPreferences file. execute reads a name from the first argument object. For
 * "get" it reads that flag; for "set" it stores the given value and reads it back. Either way it
 * replies with the name and the value.
 */
package ph.sellarex.android.cordova.plugins.NotificationSettings;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSettingsPlugin extends CordovaPlugin {

    public static final String TAG = "NotificationSettingsPlugin";

    private Context getApplicationContext() {
        return this.cordova.getActivity().getApplicationContext();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        try {
            JSONObject params = args.getJSONObject(0);
            String name = params.getString("name");
            SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("notifications", Context.MODE_PRIVATE);
            JSONObject response = new JSONObject();
            response.put("name", name);
            if (action.equals("get")) {
                // A flag that was never set defaults to true, so a new name reads as enabled.
                response.put("value", prefs.getBoolean(name,true));
            } else if (action.equals("set")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(name, params.getBoolean("value"));
                editor.commit();
                response.put("value", prefs.getBoolean(name, true));
            }
            // Any other action still succeeds, with a reply that holds only the name.
            PluginResult result = new PluginResult(PluginResult.Status.OK, response);
            callbackContext.sendPluginResult(result);
        }
        catch (JSONException e) {
            // A missing argument, name or value ends the call here with false, before any reply is
            // sent.
            return false;
		}
        return true;
    }

}
