/*
 * Keeps only named objects and the action type. The SDK's action also stores strings, numbers and
 * other values under keys.
 */
package com.facebook.share.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Facebook SDK's Open Graph action: its type and the objects it holds by name. */
public class ShareOpenGraphAction {
    private final String actionType;
    private final Map<String, ShareOpenGraphObject> objects;

    private ShareOpenGraphAction(String actionType, Map<String, ShareOpenGraphObject> objects) {
        this.actionType = actionType;
        this.objects = objects;
    }

    public String getActionType() {
        return actionType;
    }

    public ShareOpenGraphObject getObject(String key) {
        return objects.get(key);
    }

    @Override
    public String toString() {
        return actionType + " " + objects;
    }

    public static class Builder {
        private String actionType;
        private final Map<String, ShareOpenGraphObject> objects = new LinkedHashMap<>();

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject object) {
            objects.put(key, object);
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction(actionType, new LinkedHashMap<>(objects));
        }
    }
}
