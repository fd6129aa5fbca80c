// Stand-in for FirebaseRemoteConfig of Firebase Remote Config (firebase-config, not served). The remote template is
// the JSON object in stubs/firebase/remote_config.json (or the file named by the system property
// dalratia.remoteconfig.file); a value answers from the activated template, then the in-app defaults, then the
// library's static defaults (false, "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAt;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            Object v = e.getValue();
            this.defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : String.valueOf(v));
        }
        return Tasks.forResult(null);
    }

    /** Fetches the template (at most once per minimum fetch interval) and activates it; true when that changed a value. */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (fetched == null || now - fetchedAt >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            try {
                fetched = readTemplate();
                fetchedAt = now;
            } catch (Exception e) {
                return Tasks.forException(new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(), e));
            }
        }
        boolean changed = !fetched.equals(activated);
        activated = new HashMap<>(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String v = value(key);
        return v != null ? v : "";
    }

    public synchronized boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) {
            return false;
        }
        String s = v.trim().toLowerCase();
        return s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("y") || s.equals("on");
    }

    /**
     * Real-time updates: the listener hears at once of the template keys whose values differ from the activated ones
     * (or of a failure to read the template). Nothing stays registered, so removing the registration has nothing to do.
     */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        Set<String> changed = new HashSet<>();
        try {
            Map<String, String> template = readTemplate();
            synchronized (this) {
                for (String k : template.keySet()) {
                    if (!template.get(k).equals(activated.get(k))) changed.add(k);
                }
                for (String k : activated.keySet()) {
                    if (!template.containsKey(k)) changed.add(k);
                }
            }
        } catch (Exception e) {
            listener.onError(new FirebaseRemoteConfigException("Real-time update failed: " + e.getMessage(), e));
        }
        if (!changed.isEmpty()) {
            listener.onUpdate(ConfigUpdate.create(changed));
        }
        return () -> { };
    }

    private String value(String key) {
        String v = activated.get(key);
        return v != null ? v : defaults.get(key);
    }

    private static Map<String, String> readTemplate() throws Exception {
        String path = System.getProperty("dalratia.remoteconfig.file");
        File file = path != null ? new File(path) : new File(System.getProperty("dalratia.stubs.dir", "stubs"), "firebase/remote_config.json");
        Map<String, String> values = new HashMap<>();
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return values;
    }
}
