// Stand-in for FirebaseFirestore of Cloud Firestore (firebase-firestore, not served). The database is the JSON object
// in stubs/firebase/firestore.json (or the file named by the system property dalratia.firestore.file):
// collection -> document id -> fields.
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    File databaseFile() {
        String path = System.getProperty("dalratia.firestore.file");
        return path != null ? new File(path) : new File(System.getProperty("dalratia.stubs.dir", "stubs"), "firebase/firestore.json");
    }
}
