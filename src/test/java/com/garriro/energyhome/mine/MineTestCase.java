package com.garriro.energyhome.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

    /** Logs out from the mine tab; the next login starts at the login screen again. */
    protected static void logout(MainActivity main) {
        // TEMPORARY until MineFragment is joined
        com.garriro.energyhome.util.SPUtils.setBoolean(main, "is_login", false);
        com.garriro.energyhome.util.SPUtils.saveString("UserBean", "");
    }

    /** The row at position of a list, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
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
