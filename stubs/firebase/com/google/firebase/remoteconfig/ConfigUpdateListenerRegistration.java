// Stand-in for ConfigUpdateListenerRegistration of Firebase Remote Config (firebase-config, not served).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {

    void remove();
}
