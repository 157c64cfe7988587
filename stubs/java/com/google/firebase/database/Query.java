/*
 * Stand-in for the Firebase Realtime Database client: a query on the in-memory tree of
 * FirebaseDatabase, ordered as the real database orders (see DataSnapshot).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    /** The child whose value orders the results; null orders by key. */
    private final String orderChild;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, String orderChild, int limit) {
        this.database = database;
        this.path = path;
        this.orderChild = orderChild;
        this.limit = limit;
    }

    public Query orderByKey() {
        return new Query(database, path, null, limit);
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, limit);
    }

    public Query limitToFirst(int count) {
        return new Query(database, path, orderChild, count);
    }

    /**
     * As the real client does, the listener is called on the main thread after this returns. A read
     * at or under the path that the system property "firebase.database.denied" names is cancelled,
     * as the real database's rules cancel a denied read.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        String denied = System.getProperty("firebase.database.denied");
        boolean cancelled = denied != null && (String.join("/", path) + "/").startsWith(denied + "/");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cancelled) {
                listener.onCancelled(new DatabaseError());
            } else {
                listener.onDataChange(DataSnapshot.ofQuery(path.isEmpty() ? null : path.get(path.size() - 1), database.get(path), orderChild, limit));
            }
        });
    }
}
