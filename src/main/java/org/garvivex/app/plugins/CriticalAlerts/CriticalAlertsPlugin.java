package org.garvivex.app.plugins.CriticalAlerts;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * JavaScript reaches this plugin under this name; both methods always resolve, never reject.
 */
@CapacitorPlugin(name = "CriticalAlerts")
public class CriticalAlertsPlugin extends Plugin {

    @PluginMethod
    public void requestPermission(PluginCall call) {
        // Critical alerts are not supported on Android; resolve immediately as not supported.
        JSObject result = new JSObject();
        // Same status as checkPermission, so callers treat the feature as absent rather than
        // denied.
        result.put("status", "notSupported");
        call.resolve(result);
    }

    @PluginMethod
    public void checkPermission(PluginCall call) {
        // Critical alerts are not supported on Android; resolve immediately as not supported.
        JSObject result = new JSObject();
        result.put("status", "notSupported");
        call.resolve(result);
    }
}
