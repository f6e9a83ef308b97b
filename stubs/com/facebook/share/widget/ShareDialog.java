package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's share dialog: it keeps and logs what it was asked to show. */
public class ShareDialog {
    public enum Mode { AUTOMATIC }

    public final List<ShareContent> shown = new ArrayList<>();

    public ShareDialog(Activity activity) {
    }

    public void show(ShareContent content, Mode mode) {
        shown.add(content);
        Log.d("ShareDialog", "Showing " + content + " (" + mode + ")");
    }
}
