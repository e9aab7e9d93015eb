// Stand-in for React Native's WritableMap (com.facebook.react.bridge): a plain ordered map, local.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableMap {
    private final Map<String, Object> mValues = new LinkedHashMap<>();

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
