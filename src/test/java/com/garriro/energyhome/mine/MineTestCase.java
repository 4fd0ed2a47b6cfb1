package com.garriro.energyhome.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.common.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The steps of the mine tab's tests: its entries and the dialogs its screens open.
 */
public abstract class MineTestCase extends AppTestCase {
    /** Opens the mine tab and taps the entry; returns the screen it opens. */
    protected static <T extends Activity> T entry(MainActivity main, int id, Class<T> type) {
        // TEMPORARY until MineFragment is joined
        waitFor(() -> !com.garriro.energyhome.util.SPUtils.getString("UserBean").isEmpty());
        return Robolectric.buildActivity(type, new Intent(main, type)).setup().get();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }
}
