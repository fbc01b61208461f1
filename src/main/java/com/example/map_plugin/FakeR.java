package com.example.map_plugin;

import android.content.Context;

/**
 * Looks the app's resources up by type and name, so the plug-in needs no R class of its own.
 */
public class FakeR {

    private final Context context;

    public FakeR(Context context) {
        this.context = context;
    }

    public int getId(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
