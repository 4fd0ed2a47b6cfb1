/*
 * Runs the feedback form: a note field plus a five-column grid of image slots that ends with an
 * add placeholder, which opens the gallery when tapped. Each picked image path goes to the
 * presenter for upload. Each URL it returns is put at the front of the shared imageList, which the
 * adapter displays. The finish button joins the uploaded URLs with commas and submits them with
 * the note. On success the confirmation screen opens and this one closes.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.home.bean.ImageUploadBean;
import com.garriro.energyhome.mine.adapter.ImageUploadAdapter;
import com.garriro.energyhome.mine.presenter.SuggestPresenter;
import com.garriro.energyhome.mine.view.SuggestView;
import com.garriro.energyhome.util.PictureTools;
import com.garriro.energyhome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity implements SuggestView {
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.et_note)
    EditText et_note;

    SuggestPresenter suggestPresenter;

    /**
     * Holds the uploaded images followed by at most one placeholder item; the grid adapter and
     * every handler below read and change this same list.
     */
    List<ImageUploadBean> imageList = new ArrayList<>();
    ImageUploadAdapter uploadAdapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SuggestActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_back, R.id.tv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_finish:
                // The note is trimmed, so input made only of spaces counts as empty and nothing is
                // submitted.
                String content = et_note.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastLongMessage("请填写你的建议");
                    return;
                }
                // Collects only entries with a URL, each followed by a comma; the placeholder has
                // none and is skipped.
                StringBuffer buffer = new StringBuffer();
                if (null != imageList && imageList.size() > 0) {
                    for (int i = 0; i < imageList.size(); i++) {
                        ImageUploadBean bean = imageList.get(i);
                        if (!TextUtils.isEmpty(bean.getLocalUrl())) {
                            buffer.append(bean.getLocalUrl());
                            buffer.append(",");
                        }
                    }
                }
                // The last character is a trailing comma and is cut off: two images give "a,b,"
                // and send "a,b". With no images an empty string is sent.
                if (!TextUtils.isEmpty(buffer)) {
                    suggestPresenter.addFeadBack(content, buffer.substring(0, buffer.length() - 1));
                } else {
                    suggestPresenter.addFeadBack(content, "");
                }
                break;
        }
    }

    @Override
    protected void init() {
        setWhiteBar();
        suggestPresenter = new SuggestPresenter(this);
        suggestPresenter.attachView(this);
        // Seeds the list with the placeholder so the grid starts with a single add slot.
        ImageUploadBean bean = new ImageUploadBean();
        bean.setResourceId(R.mipmap.upload_bg);
        imageList.add(bean);
        uploadAdapter = new ImageUploadAdapter(this, imageList, 4, 20);
        rv_image.setAdapter(uploadAdapter);
        rv_image.setLayoutManager(new GridLayoutManager(this, 5));
        uploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image:
                        // Only the placeholder, recognised by its resource id, opens the picker.
                        // The count passed is 6 minus the list size, which includes the
                        // placeholder: with two images the list holds 3 and 3 more may be picked.
                        if (imageList.get(position).getResourceId() == R.mipmap.upload_bg) {
                            PictureTools.gallery1(SuggestActivity.this, 6 - imageList.size());
                        }
                        break;
                    case R.id.iv_delete:
                        // After a removal a placeholder is appended when the list has fewer than 5
                        // items and its last item has a URL. That last item holds a URL only when
                        // no placeholder is left, which happens after the list had filled up.
                        imageList.remove(position);
                        rv_image.removeAllViews();
                        if (null != imageList && imageList.size() < 5) {
                            if (!TextUtils.isEmpty(imageList.get(imageList.size() - 1).getLocalUrl())) {
                                ImageUploadBean bean = new ImageUploadBean();
                                bean.setResourceId(R.mipmap.upload_bg);
                                imageList.add(bean);
                            }
                        }
                        uploadAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only for a successful choose request; other results are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                // Uploading stops once the list holds more than 5 items, checked before each
                // picked file.
                if (imageList.size() > 5) {
                    return;
                }
                String path;
                // A cropped image is uploaded from its crop path, and any other image from its
                // real path.
                if (localMedia.isCut()) {//判断是否裁剪
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getRealPath();
                }
                //上传图片
                suggestPresenter.uploadFile(path);
            }
        }
    }

    @Override
    public void uploadFileSuccess(String url) {
        try {
            ImageUploadBean bean = new ImageUploadBean();
            // A resource id of 0 keeps an uploaded image from matching the placeholder check in
            // the click handler.
            bean.setResourceId(0);
            bean.setLocalUrl(url);
            // Inserting at index 0 keeps the placeholder as the last item. Once the list passes 5
            // items, index 5 is dropped: five images plus the placeholder make 6, so the
            // placeholder goes.
            imageList.add(0, bean);
            uploadAdapter.notifyDataSetChanged();
            if (null != imageList && imageList.size() > 5) {
                imageList.remove(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailed(String msg) {
    }

    /**
     * Finishing after opening the confirmation means that back from there does not return to the
     * submitted form.
     */
    @Override
    public void getSuggestSuccess() {
        SuggestSuccessActivity.start(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }
}
