/* Stand-in for the Firebase Realtime Database client: the error of a cancelled read (see Query). */
package com.google.firebase.database;

public class DatabaseError {
}
