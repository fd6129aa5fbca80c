// Stand-in for DocumentReference of Cloud Firestore (firebase-firestore, not served): get() reads the document from
// the stand-in database file; a missing document gives a snapshot without fields.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /**
     * Unlike Firestore, the file is read at once, so the task comes back already complete; any
     * read or parse error fails it with that same exception, not a FirebaseFirestoreException.
     */
    public Task<DocumentSnapshot> get() {
        try {
            String text = new String(Files.readAllBytes(firestore.databaseFile().toPath()), StandardCharsets.UTF_8);
            JsonObject db = JsonParser.parseString(text).getAsJsonObject();
            JsonElement docs = db.get(collection);
            JsonElement doc = docs != null && docs.isJsonObject() ? docs.getAsJsonObject().get(id) : null;
            return Tasks.forResult(new DocumentSnapshot(id, doc != null && doc.isJsonObject() ? doc.getAsJsonObject() : null));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
