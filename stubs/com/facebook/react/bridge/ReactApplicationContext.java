// Stand-in for React Native's ReactApplicationContext (com.facebook.react.bridge): plain, local.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
