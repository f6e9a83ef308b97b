package com.google.firebase.iid;

/** Stand-in for Firebase's instance id: there is no push registration here, so no token. */
public class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public String getToken() {
        return null;
    }
}
