package com.garriro.energyhome.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.MineTestCase;
import com.garriro.energyhome.stub.MineApi;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 11: a suggestion with up to five images reaches the success screen; an empty one is refused.
 */
public class SuggestTest extends MineTestCase {

    @Test
    public void suggestionWithUpToFiveImagesReachesTheSuccessScreen() throws Exception {
        SuggestActivity s = entry(loginAsAdmin(), R.id.rl_suggest, SuggestActivity.class);
        type(s, R.id.et_note, "  ");
        click(s, R.id.tv_finish);
        waitForToast("请填写你的建议");

        // Two images, then as many as are left: the fifth takes the place of the add tile.
        click(row(s.rv_image, 0).findViewById(R.id.image));
        assertEquals(5, PictureSelectionConfig.getInstance().maxSelectNum);
        List<byte[]> sent = new ArrayList<>(pick(s, 2));
        waitFor(() -> s.imageList.size() == 3);
        Thread.sleep(800); // the picker ignores an opening within 800 ms of the last
        click(row(s.rv_image, 2).findViewById(R.id.image));
        assertEquals(3, PictureSelectionConfig.getInstance().maxSelectNum);
        sent.addAll(pick(s, 3));
        waitFor(() -> s.imageList.size() == 5 && s.imageList.get(4).getResourceId() == 0);

        // Deleting one brings the add tile back.
        click(row(s.rv_image, 0).findViewById(R.id.iv_delete));
        assertEquals(5, s.imageList.size());
        assertEquals(R.mipmap.upload_bg, s.imageList.get(4).getResourceId());

        type(s, R.id.et_note, "村口路灯坏了，希望尽快修理");
        click(s, R.id.tv_finish);
        waitFor(s::isFinishing);
        SuggestSuccessActivity done = next(s, SuggestSuccessActivity.class);
        MineApi.Suggestion stored = MineApi.state(server).suggestions.get(0);
        assertEquals("1", stored.uid);
        assertEquals("村口路灯坏了，希望尽快修理", stored.content);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) shown.add(s.imageList.get(i).getLocalUrl());
        assertEquals(shown, stored.images);
        for (String url : stored.images) assertTrue(sent.stream().anyMatch(b -> Arrays.equals(b, file(url))));
        click(done, R.id.tv_finish);
        assertTrue(done.isFinishing());
    }
}
