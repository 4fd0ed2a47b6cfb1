// Stand-in for TbsReaderView of the Tencent X5 SDK (package com.tencent.smtt.sdk). Written for
// this project from the way the app uses it; it is not the SDK's code and covers only what the
// app calls. It renders no document: it shows the opened file's name.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A document view. preOpen tells whether a file type is one it opens; openFile(bundle) opens the
 * file at the bundle's "filePath" ("tempPath" is accepted and not needed) and shows its name.
 */
public class TbsReaderView extends FrameLayout {

    /** Receives the reader's actions; this stand-in has none to report, so it never calls it. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> TYPES = Arrays.asList(
            "doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt", "epub");

    private final TextView nameView;
    private String filePath;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether files of this type (an extension such as "docx") can be opened. */
    public boolean preOpen(String fileType, boolean download) {
        return fileType != null && TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    /** Opens the file at the bundle's "filePath" and shows its name. */
    public void openFile(Bundle bundle) {
        filePath = bundle == null ? null : bundle.getString("filePath");
        nameView.setText(filePath == null ? "" : new File(filePath).getName());
    }

    /** Closes the opened file. */
    public void onStop() {
        filePath = null;
        nameView.setText("");
    }
}
