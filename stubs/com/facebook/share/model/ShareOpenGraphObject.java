/*
 * Stores string properties only. The SDK's object also takes numbers, booleans, arrays and nested
 * objects.
 */
package com.facebook.share.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Facebook SDK's Open Graph object: its properties by name. */
public class ShareOpenGraphObject {
    private final Map<String, String> properties;

    private ShareOpenGraphObject(Map<String, String> properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.get(key);
    }

    @Override
    public String toString() {
        return properties.toString();
    }

    public static class Builder {
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder putString(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject(new LinkedHashMap<>(properties));
        }
    }
}
