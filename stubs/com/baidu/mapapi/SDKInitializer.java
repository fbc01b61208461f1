/* Stand-in for Baidu's map SDK: there is no native engine to load, so this does nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
