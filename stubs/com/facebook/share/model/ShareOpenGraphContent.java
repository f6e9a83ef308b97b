/*
 * Holds only the action and the preview property name. The SDK's story also carries the shared
 * base fields, such as a content URL.
 */
package com.facebook.share.model;

/** Stand-in for the Facebook SDK's Open Graph story: an action and the property to preview. */
public class ShareOpenGraphContent extends ShareContent {
    private final String previewPropertyName;
    private final ShareOpenGraphAction action;

    private ShareOpenGraphContent(String previewPropertyName, ShareOpenGraphAction action) {
        this.previewPropertyName = previewPropertyName;
        this.action = action;
    }

    public String getPreviewPropertyName() {
        return previewPropertyName;
    }

    public ShareOpenGraphAction getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "story " + action + " previewing " + previewPropertyName;
    }

    public static class Builder {
        private String previewPropertyName;
        private ShareOpenGraphAction action;

        public Builder setPreviewPropertyName(String previewPropertyName) {
            this.previewPropertyName = previewPropertyName;
            return this;
        }

        public Builder setAction(ShareOpenGraphAction action) {
            this.action = action;
            return this;
        }

        public ShareOpenGraphContent build() {
            return new ShareOpenGraphContent(previewPropertyName, action);
        }
    }
}
