/*
 * Stand-in for Firebase's start-up call, under the name Gapp calls it by: Firebase is not served
 * here and is not rebuilt.
 */
package d.c.b;

import android.content.Context;

public final class c_2 {
    public static void f(Context context) {
    }
}
