// Stand-in for the Vitamio video engine, which no registry here serves: initialize only reports success.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean initialize(Context context) {
        return true;
    }
}
