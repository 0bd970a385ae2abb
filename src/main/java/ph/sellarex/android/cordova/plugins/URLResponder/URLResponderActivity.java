package ph.sellarex.android.cordova.plugins.URLResponder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

/**
 * Helper activity to fetch and handle intent sent by a resolved custom scheme URL
 */
public class URLResponderActivity extends Activity {

    private static String TAG = "URLResponderActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        processURL();
        // finish only schedules teardown, so the relaunch check below still runs.
        finish();

        // if the PhoneGap/Cordova app is not active or not
        // in the foreground, make sure we relaunch it.
        if(!URLResponderPlugin.isActive() || !URLResponderPlugin.isInForeground())
            forceMainActivityReload();

    }

    /**
     * Get and pass intent into Plugin
     */
    private void processURL(){
        Intent intent = getIntent();
        Uri data = intent.getData();

        // Intents without data send nothing to the plugin, but may still trigger a relaunch.
        if(data != null) {
            Bundle bundle = new Bundle();
            // The whole URI string is passed under the key url.
            bundle.putString("url", data.toString());
            URLResponderPlugin.sendExtras(bundle);
        }
    }
    /**
     * Force relaunch the PhoneGap app
     */
    private void forceMainActivityReload() {
        PackageManager pm = getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());
        startActivity(launchIntent);
    }
}
