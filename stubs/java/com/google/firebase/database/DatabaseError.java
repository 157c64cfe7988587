/* Stand-in for the Firebase Realtime Database client: the error of a cancelled read (the in-memory tree cancels none). */
package com.google.firebase.database;

public class DatabaseError {
}
