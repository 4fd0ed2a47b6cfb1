package com.garriro.energyhome.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.mine.fragment.MineFragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps of the mine tab's tests: its entries and the dialogs its screens open.
 */
public abstract class MineTestCase extends AppTestCase {
    /** Opens the mine tab and taps the entry; returns the screen it opens. */
    protected static <T extends Activity> T entry(MainActivity main, int id, Class<T> type) {
        click(mineTab(main).findViewById(id));
        return next(main, type);
    }

    /** Opens the mine tab; returns its page once it shows the user. */
    protected static View mineTab(MainActivity main) {
        click(main, R.id.tv_tab_mine);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                View page = f.getView();
                waitFor(() -> ((TextView) page.findViewById(R.id.tv_name)).length() > 0);
                return page;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Logs out from the mine tab; the next login starts at the login screen again. */
    protected static void logout(MainActivity main) {
        click(mineTab(main).findViewById(R.id.tv_outlogin));
        click(dialog(), R.id.right_btn);
    }

    /** Answers the gallery the activity opened with count new images (PNG files); returns their bytes. */
    protected static List<byte[]> pick(Activity activity, int count) throws IOException {
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        List<byte[]> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picked", ".png");
            byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', (byte) i, (byte) count};
            Files.write(file.toPath(), bytes);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            picked.add(media);
            images.add(bytes);
        }
        shadowOf(activity).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        return images;
    }

    /** The bytes the stub server keeps for one of its file urls. */
    protected byte[] file(String url) {
        return server.store().file(url.substring(url.lastIndexOf('/') + 1));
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
