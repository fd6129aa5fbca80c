// Stand-in for ConfigUpdateListener of Firebase Remote Config (firebase-config, not served).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {

    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
