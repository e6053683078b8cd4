/*
 * Launches the Capacitor app with the CriticalAlerts plugin added.
 */
package org.garvivex.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

import org.garvivex.app.plugins.CriticalAlerts.CriticalAlertsPlugin;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, which builds the bridge from the plugins registered so
        // far.
        registerPlugin(CriticalAlertsPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
