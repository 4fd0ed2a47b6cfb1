/*
 * Walks the 生活村镇变更 flow from MainActivity's area text. ModifyAddressActivity shows the current
 * address, and tv_modify opens a dialog of cascading spinners for city, county, street and
 * village. Confirming sends the change to the stub, which stores it as the user's pending village.
 * The success screen is built by hand from the intent started for a result, and its result code is
 * fed back. The second test edits the cached userInfo JSON in SPUtils to check that the dialog
 * still fills in when the county and town ids are missing.
 */
package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.stub.ContentData;
import com.garriro.energyhome.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 生活村镇变更 from the area shown on the index: the current and pending address, the new village
 * picked in ModifyAddressDialog, the success screen and cancelling the pending change.
 */
public class ModifyAddressTest extends AppTestCase {

    /** Selects the entry of the spinner with this name. */
    private static void pick(Spinner spinner, String name) {
        // The lookup runs inside waitFor, so a spinner whose entries are not there yet is searched
        // again instead of failing at once.
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (name.equals(spinner.getItemAtPosition(i))) {
                    spinner.setSelection(i);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Returns an empty string when nothing is selected, so the comparisons inside waitFor never
     * meet null.
     */
    private static String selected(Dialog dialog, int spinner) {
        Object item = ((Spinner) dialog.findViewById(spinner)).getSelectedItem();
        return item == null ? "" : item.toString();
    }

    @Test
    public void aNewVillageIsRequestedThenCancelled() {
        MainActivity main = loginAsAdmin();
        waitFor(() -> "湖南省长沙市长沙县黄兴镇蓝田村".equals(text(main, R.id.tv_area)));
        click(main, R.id.tv_area);
        ModifyAddressActivity m = next(main, ModifyAddressActivity.class);
        assertEquals("湖南省长沙市长沙县黄兴镇蓝田村", text(m, R.id.tv_address));
        // The latest dialog right after opening is the loading dialog. Waiting for it to close
        // lets the screen finish loading; with no change pending, ll_new and tv_cancel stay
        // hidden.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(View.GONE, m.ll_new.getVisibility());
        assertEquals(View.GONE, m.tv_cancel.getVisibility());

        click(m, R.id.tv_modify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog starts on the user's current place, so confirming without a change is refused
        // with a toast.
        waitFor(() -> "蓝田村".equals(selected(dialog, R.id.sp_village)) && "黄兴镇".equals(selected(dialog, R.id.sp_street)));
        assertEquals("长沙市", selected(dialog, R.id.sp_city));
        assertEquals("黄兴镇", selected(dialog, R.id.sp_street));
        click(dialog.findViewById(R.id.tv_insure));
        waitForToast("请选择新的生活地址");

        // another county: the levels below it start over and each must be chosen again
        pick(dialog.findViewById(R.id.sp_county), "浏阳市");
        // A new county resets the street to the 请选择 placeholder. Confirming then asks for a
        // street, and after that for a village, one level at a time.
        waitFor(() -> "请选择".equals(selected(dialog, R.id.sp_street)));
        click(dialog.findViewById(R.id.tv_insure));
        waitForToast("请选择街道");
        pick(dialog.findViewById(R.id.sp_street), "官渡镇");
        // The village list counts as loaded once it holds 4 entries; picking earlier could miss
        // 东门村.
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.sp_village)).getCount() == 4);
        click(dialog.findViewById(R.id.tv_insure));
        waitForToast("请选择村/社区");
        pick(dialog.findViewById(R.id.sp_village), "东门村");
        // A complete choice fills tv_new_address with the joined path and hides the ll_address
        // pickers; the dialog's own tv_modify then submits.
        click(dialog.findViewById(R.id.tv_insure));
        assertEquals("湖南省长沙市浏阳市官渡镇东门村", ((TextView) dialog.findViewById(R.id.tv_new_address)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_address).getVisibility());
        click(dialog.findViewById(R.id.tv_modify));
        ContentData content = ContentData.of(server);
        // The stub records the submission as user "1"'s pending village, compared here by its
        // code.
        waitFor(() -> "430181002002".equals(content.pendingVillage("1")));

        // The success screen is started for a result. It is built with Robolectric from that
        // intent, and its result code is handed back to m by hand.
        waitFor(() -> shadowOf(m).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(m).getNextStartedActivityForResult();
        ModifyAddressSuccessActivity success = Robolectric.buildActivity(ModifyAddressSuccessActivity.class, opened.intent).setup().get();
        assertEquals("您的申请已受理成功，请耐心等待新地址乡村管理员审核。待审核通过后系统，您的相关信息将切换到新的乡村组织下。"
                + "在审核通过前，您可在生活村镇变更页面随时取消申请。", text(success, R.id.tv_content));
        click(success, R.id.tv_insure);
        // receiveResult passes the success screen's code to m, which then shows ll_new with the
        // new address and hides tv_modify.
        shadowOf(m).receiveResult(opened.intent, shadowOf(success).getResultCode(), null);
        assertEquals(View.VISIBLE, m.ll_new.getVisibility());
        assertEquals(View.GONE, m.tv_modify.getVisibility());
        assertEquals("湖南省长沙市浏阳市官渡镇东门村", text(m, R.id.tv_new_address));

        // the pending change shows when the screen is opened again, and can be cancelled there
        click(main, R.id.tv_area);
        // A new ModifyAddressActivity shows the pending change loaded from the server, not carried
        // over from m.
        ModifyAddressActivity again = next(main, ModifyAddressActivity.class);
        waitFor(() -> again.ll_new.getVisibility() == View.VISIBLE);
        assertEquals("湖南省长沙市浏阳市官渡镇东门村", text(again, R.id.tv_new_address));
        // Cancelling clears the stub's pending village, hides ll_new and brings tv_modify back.
        click(again, R.id.tv_cancel);
        waitForToast("取消成功");
        assertNull(content.pendingVillage("1"));
        assertEquals(View.GONE, again.ll_new.getVisibility());
        assertEquals(View.VISIBLE, again.tv_modify.getVisibility());
    }

    @Test
    public void aProfileWithACityButNoCountyOrStreetGetsThemPicked() {
        MainActivity main = loginAsAdmin();
        // the profile as a server sends it that knows the city only
        JsonObject info = JsonParser.parseString(SPUtils.getString("userInfo")).getAsJsonObject();
        info.remove("countyId");
        info.remove("townId");
        SPUtils.saveString("userInfo", info.toString());
        click(main, R.id.tv_area);
        ModifyAddressActivity m = next(main, ModifyAddressActivity.class);
        click(m, R.id.tv_modify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without the stored ids, the county and street must be picked by hand; 4 villages
        // appearing shows the cascade still loads.
        pick(dialog.findViewById(R.id.sp_county), "浏阳市");
        pick(dialog.findViewById(R.id.sp_street), "官渡镇");
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.sp_village)).getCount() == 4);
    }
}
