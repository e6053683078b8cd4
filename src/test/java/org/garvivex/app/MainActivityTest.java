/*
 * Robolectric tests that start MainActivity and then drive its Capacitor bridge the way page
 * script does. Each test posts a JSON call through the WebView's JavaScript interface, runs the
 * queued plugin and main-thread work, and checks the last script evaluated back into the page. The
 * bridge is built again before every test.
 */
package org.garvivex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;

import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Bridge bridge;

    @Before
    public void launch() {
        // No WebView package is installed under Robolectric; Capacitor refuses to start without one.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.0.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        // The fake WebView package has to be registered before setupActivity, because the bridge
        // is created while the activity starts.
        bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
    }

    /** Posts a call as native-bridge.js does and checks that the page is answered with this data. */
    private void assertResolves(String answer, String pluginId, String methodName) {
        // The callbackId is always "1". Only the last evaluated script is read, so each call is
        // checked on its own before the next one is posted.
        ShadowWebView webView = shadowOf(bridge.getWebView());
        ((MessageHandler) webView.getJavascriptInterface("androidBridge")).postMessage(
            "{\"callbackId\":\"1\",\"pluginId\":\"" + pluginId + "\",\"methodName\":\"" + methodName + "\",\"options\":{}}");
        // Plugin methods run on the looper thread named CapacitorPlugins, so only that looper is
        // idled to run the call. The main looper is idled after it, which lets the reply reach the
        // page.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("CapacitorPlugins")) shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        String js = webView.getLastEvaluatedJavascript();
        // The whole evaluated script is used as the failure message, so a mismatch shows what the
        // page actually received.
        assertTrue(js, js.startsWith("window.Capacitor.fromNative(") && js.contains("\"success\":true"));
        // The answer is matched as a plain substring, so key order and spacing must match exactly,
        // as in {"value":false} with no spaces.
        assertTrue(js, js.contains("\"data\":" + answer));
    }

    @Test
    public void startsBridgeWithCriticalAlertsAndLoadsTheApp() {
        assertNotNull(bridge.getPlugin("CriticalAlerts"));
        assertEquals("http://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void isMutedOnlyClearsInNormalRingerMode() {
        AudioManager audio = (AudioManager) bridge.getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertResolves("{\"value\":false}", "Mute", "isMuted");
        // Switching to vibrate between two calls shows that the answer follows the current ringer
        // mode.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertResolves("{\"value\":true}", "Mute", "isMuted");
    }

    @Test
    public void getPluginVersionReportsMuteVersion() {
        assertResolves("{\"version\":\"8.0.17\"}", "Mute", "getPluginVersion");
    }

    @Test
    public void criticalAlertsCheckPermissionIsNotSupported() {
        assertResolves("{\"status\":\"notSupported\"}", "CriticalAlerts", "checkPermission");
    }

    @Test
    public void criticalAlertsRequestPermissionIsNotSupported() {
        assertResolves("{\"status\":\"notSupported\"}", "CriticalAlerts", "requestPermission");
    }
}
