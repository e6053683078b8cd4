/*
 * Exposes a Capacitor plugin named "Mute" that tells JavaScript whether the ringer is out of
 * normal mode, and reports a fixed version string; each method resolves its call with a one-key
 * object.
 */
package ee.talteza.plugin.mute;

import android.content.Context;
import android.media.AudioManager;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "Mute")
public class MutePlugin extends Plugin {
    private final String pluginVersion = "8.0.17";

    @PluginMethod
    public void isMuted(PluginCall call) {
        JSObject ret = new JSObject();
        // Starts as muted so that silent and vibrate modes both report true; only the normal
        // ringer mode flips it to false.
        ret.put("value", true);

        AudioManager audioManager = (AudioManager) bridge.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            ret.put("value", false);
        }

        call.resolve(ret);
    }

    @PluginMethod
    public void getPluginVersion(PluginCall call) {
        try {
            JSObject ret = new JSObject();
            ret.put("version", this.pluginVersion);
            call.resolve(ret);
        } catch (final Exception e) {
            call.reject("Could not get plugin version", e);
        }
    }
}
