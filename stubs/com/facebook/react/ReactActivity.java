// Stand-in for React Native's ReactActivity (com.facebook.react): the JS engine can't run on the JVM,
// so it only starts the app's host, which builds the context and the native modules. Plain, local.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }
}
