/*
 * Stand-in for Firebase's start-up call: Firebase is not served here and is not rebuilt.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
