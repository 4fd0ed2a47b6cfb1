/*
 * Loads one item's details by id through DetailPresenter and lets the user follow or sign up, scan
 * a check-in code, or pick, upload and submit photos. init checks the id, starts two independent
 * requests (detail and user info) and seeds imageList with a single add-photo tile. The two
 * success callbacks can arrive in either order, so each one calls isHxy, which acts only once both
 * beans are set. imageList is shared by the grid adapter, the pick/upload path and submit. After a
 * follow or a submit succeeds, the detail is fetched again and initInfo redraws the whole screen
 * from the new bean.
 */
package com.garriro.energyhome.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.home.adapter.ImageUploadAdapter;
import com.garriro.energyhome.home.bean.ImageUploadBean;
import com.garriro.energyhome.main.activity.CustomCaptureActivity;
import com.garriro.energyhome.main.bean.DetailInfoBean;
import com.garriro.energyhome.main.bean.FamilyHdjlBean;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.main.bean.VideoListBean;
import com.garriro.energyhome.main.presenter.DetailPresenter;
import com.garriro.energyhome.main.view.DetailView;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.PictureTools;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.FullScreenImg.AssImgPreviewActivity;
import com.garriro.energyhome.view.dialog.PromptDialog;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 主题：活动详情入口
 */
public class HdDetailActivity extends BaseActivity implements DetailView {

    @BindView(R.id.tv_topview)
    TextView tvTopview;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_gz)
    TextView tv_gz;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_hexiao)
    LinearLayout ll_hexiao;
    @BindView(R.id.ll_gz)
    LinearLayout ll_gz;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;

    /**
     * detailBean is replaced on every reload and read by initInfo, initImage, isHxy and the click
     * handlers. imageList entries with resourceId 0 hold uploaded URLs. The entry whose resourceId
     * is R.mipmap.upload_bg is the add-photo tile.
     */
    DetailPresenter detailPresenter;
    ImageUploadAdapter uploadAdapter;
    List<ImageUploadBean> imageList = new ArrayList<>();
    DetailInfoBean detailBean;
    /**
     * Taken from the launching intent and reused for every reload, the check-in call and the photo
     * submit.
     */
    String id = "";
    UserBean userBean;
    UserInfoBean userInfoBean;

    /**
     * The id is stored under the key "id", which is the key init reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, HdDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        computeHight();
        id = getIntent().getStringExtra("id");
        // If replaceNull yields an empty string for the id, the screen shows a toast and closes
        // before any request is made or the adapter is set up.
        if ("".equals(replaceNull(id))) {
            ToastUtil.toastLongMessage("参数异常");
            finish();
            return;
        }

        // The stored "userInfo" JSON supplies the user id for the user-and-bill request, whose
        // result feeds isHxy.
        userInfoBean = new Gson().fromJson(SPUtils.getString("userInfo"), UserInfoBean.class);

        detailPresenter = new DetailPresenter(this);
        detailPresenter.attachView(this);
        // The dialog stays up until onGetDetailSuccess or onFailed dismisses it.
        progressDialog.show();
        progressDialog.setPrompt("正在加载...");
        detailPresenter.getDetail(id);
        detailPresenter.getUserAndBillInfo(userInfoBean.getId());
        // Seeds the add-photo tile, so the list is never empty when the grid is first shown.
        ImageUploadBean bean = new ImageUploadBean();
        bean.setResourceId(R.mipmap.upload_bg);
        imageList.add(bean);
        uploadAdapter = new ImageUploadAdapter(HdDetailActivity.this, imageList);
        rv_image.setAdapter(uploadAdapter);
        rv_image.setLayoutManager(new GridLayoutManager(HdDetailActivity.this, 3));
        uploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image:
                        // Tapping the add-photo tile opens the picker only after passing the gates
                        // below. Tapping any other tile opens a preview.
                        if (imageList.get(position).getResourceId() == R.mipmap.upload_bg) {

                            // Items with a sign-up limit (stintNum not 0) block uploads until the
                            // user has signed up.
                            if (detailBean.getStintNum() != 0 && !detailBean.getAttentionFlag()) {
                                ToastUtil.toastShortMessage("请先报名后，在上传活动图片");
                                return;
                            }
                            // When photographTime is "1", photos are allowed only while status is
                            // 1. Status 2 means the item has ended, and 0 means it has not
                            // started.
                            if ("1".equals(detailBean.getPhotographTime())) {
                                if (2 == detailBean.getStatus()) {
                                    ToastUtil.toastShortMessage("活动已结束");
                                    return;
                                }
                                if (detailBean.getStatus() == 0) {
                                    ToastUtil.toastShortMessage("请在活动开始后，在上传活动图片");
                                    return;
                                }
                            }
                            PictureTools.gallery(HdDetailActivity.this);
                        } else {
                            // The preview gets only the uploaded URLs (resourceId 0) and always
                            // opens at index 0, whichever tile was tapped.
                            List<String> strings = new ArrayList<>();
                            for (ImageUploadBean bean : imageList) {
                                if (bean.getResourceId() == 0) {
                                    strings.add(bean.getLocalUrl());
                                }
                            }
                            Intent intent = new Intent(HdDetailActivity.this, AssImgPreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("goodImages", new ArrayList<>(strings));
                            bundle.putInt("currentIndex", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_delete:
                        // Removes the tapped entry by its adapter position and redraws the grid.
                        imageList.remove(position);
                        uploadAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });

    }

    private void initInfo() {
        if (detailBean != null) {
            // Fills the views only when the loaded bean's id is not the empty string.
            if (!"".equals(detailBean.getId())) {
                tv_introduce.setText(UIUtils.setTextSpan("活动介绍"));
                tv_title.setText(UIUtils.setTextSpan(detailBean.getTitle()));
                tv_time.setText(DateTimeHelper.formatStringTime(detailBean.getBeginDate(), "MM-dd HH:mm") + "至" +
                        DateTimeHelper.formatStringTime(detailBean.getEndDate(), "MM-dd HH:mm"));
                tv_address.setText(replaceNull(detailBean.getAddress()));
                // The label comes from two values. For example, attentionFlag true with stintNum 5
                // gives the signed-up text in red with icon_ljbm, while attentionFlag false with
                // stintNum 0 gives the follow-reminder text in black with icon_ybm.
                if (detailBean.getAttentionFlag()) {
                    setDrawable(R.mipmap.icon_ljbm);
                    tv_gz.setTextColor(Color.parseColor("#E20022"));
                    if (detailBean.getStintNum() == 0) {
                        tv_gz.setText("已关注");
                    } else {
                        tv_gz.setText("已报名");
                    }
                } else {
                    setDrawable(R.mipmap.icon_ybm);
                    tv_gz.setTextColor(Color.parseColor("#000000"));
                    if (detailBean.getStintNum() == 0) {
                        tv_gz.setText("关注提醒");
                    } else {
                        tv_gz.setText("立即报名");
                    }
                    ll_image.setVisibility(View.GONE);
                }

                RichText.initCacheDir(this);
                RichText.from(replaceNull(detailBean.getContent()))
                        .bind(this)
                        .showBorder(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .into(tv_content);
                // A numeric string must be stored under "textSizeMultiple", or Double.parseDouble
                // throws. For example, a multiple of 1.2 gives 13 × 1.2 = 15.6sp for both the
                // content and the reward text.
                double multiple = Double.parseDouble(SPUtils.getString("textSizeMultiple"));
                float textSize = (float) (13 * multiple);
                tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv_reward.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);


                // The follow/sign-up button is shown by default. It is hidden when status is 2, or
                // when status is 1 and the user has already signed up for an item with a limit.
                ll_gz.setVisibility(View.VISIBLE);
                if (1 == detailBean.getStatus()) {
                    if (detailBean.getStintNum() != 0 && detailBean.getAttentionFlag()) {
                        ll_gz.setVisibility(View.GONE);
                    }
                } else if (2 == detailBean.getStatus()) {
                    ll_gz.setVisibility(View.GONE);
                }


                // teamType 1 shows a single points total. teamType 2 lists one numbered rule per
                // level; for example, levels (1, 10) and (2, 5) give "(1)" with the first grade
                // and 10 points, then "(2)" with the second grade and 5 points. Any other type
                // clears the text.
                if (1 == detailBean.getTeamType()) {
                    tv_reward.setText("活动奖励 " + detailBean.getBill() + "积分");
                } else if (2 == detailBean.getTeamType()) {
                    StringBuilder rewardText = new StringBuilder();
                    if (detailBean.getLevelList() != null && detailBean.getLevelList().size() > 0) {
                        rewardText.append("奖励规则如下：\n");
                        for (int i = 0; i < detailBean.getLevelList().size(); i++) {
                            FamilyHdjlBean levelBean = detailBean.getLevelList().get(i);
                            StringBuilder builder = new StringBuilder();
                            builder.append("(" + (i + 1) + ")");
                            builder.append(" 评价等级：" + level(levelBean.getLevelType()) + "\n");
                            builder.append("家庭各成员将分别给予" + levelBean.getBill() + "积分的奖励" + "\n");
                            rewardText.append(builder.toString());
                        }
                    }
                    tv_reward.setText(rewardText.toString());
                } else {
                    tv_reward.setText("");
                }


                // partakeType "1" means scan-to-check-in. Any other value is described as photo
                // upload, with a "start first" note when photographTime is "1".
                if ("1".equals(detailBean.getPartakeType())) {
                    tv_type.setText("参与方式：扫码签到");
                } else {
                    if ("1".equals(detailBean.getPhotographTime())) {
                        tv_type.setText("参与方式：请在活动开始后，拍照上传");
                    } else {
                        tv_type.setText("参与方式：拍照上传");
                    }
                }

                initImage();
            }
        }
    }

    private void initImage() {
        // Both the photo area and submit start hidden, and only partakeType "2" can reveal them.
        // Because this runs last in initInfo, it overrides the ll_image setting made earlier.
        ll_image.setVisibility(View.GONE);
        ll_submit.setVisibility(View.GONE);

        if ("2".equals(detailBean.getPartakeType())) {//拍照上传类型
            // If the user has not signed up for an item with a limit, the photo area is shown with
            // submit still hidden. Tapping the tile then hits the sign-up gate.
            if (detailBean.getStintNum() != 0 && !detailBean.getAttentionFlag()) {
                if ("2".equals(detailBean.getPartakeType())) {
                    ll_image.setVisibility(View.VISIBLE);
                }
            } else {
                // Uploads are open when photographTime is "2", or when it is "1" and status is 1.
                if ("2".equals(detailBean.getPhotographTime()) || ("1".equals(detailBean.getPhotographTime()) && 1 == detailBean.getStatus())) {
                    ll_image.setVisibility(View.VISIBLE);
                    if (!"".equals(replaceNull(detailBean.getPhotographUrls()))) {
//                        显示已经上传的活动图片
                        imageList.clear();
                        String photographUrls = detailBean.getPhotographUrls();
                        String[] split = photographUrls.split(",");
                        for (String s : split) {
                            ImageUploadBean bean = new ImageUploadBean();
                            bean.setResourceId(0);
                            bean.setLocalUrl(s);
                            imageList.add(bean);
                        }
                        if ("1".equals(detailBean.getPassStatus())) {//审核失败
                            uploadAdapter.setDelete(true);//能删除图片
                            tv_reason.setVisibility(View.VISIBLE);
                            tv_reason.setText("审核失败：" + detailBean.getDenyReason());
                            ll_submit.setVisibility(View.VISIBLE);//显示提交按钮
                            // After a failed review the add-photo tile is added at the end, so the
                            // user can delete, add and submit again.
                            ImageUploadBean bean = new ImageUploadBean();
                            bean.setResourceId(R.mipmap.upload_bg);
                            imageList.add(bean);//显示上传控件
                        } else {
                            uploadAdapter.setDelete(false);//不能删除图片
                            tv_reason.setVisibility(View.GONE);//拒绝理由不显示
                        }
                        uploadAdapter.notifyDataSetChanged();
                    } else {//未上传的情况
                        // Nothing has been uploaded yet, so the existing list, starting from the
                        // init tile, is kept and submit is offered.
                        ll_submit.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Uploads are time-restricted and the item is not in progress, so the area is
                    // visible but submit stays hidden.
                    ll_image.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hd_detail;
    }

    @OnClick({R.id.tv_back, R.id.ll_gz, R.id.ll_hexiao, R.id.ll_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_gz:
                // Only a user whose Parameter.USER_TYPE is "1" may cancel a family item (teamType
                // 2) that has a sign-up limit.
                if (detailBean.getAttentionFlag()) {//已关注  点击是取消关注
                    if (2 == detailBean.getTeamType() && detailBean.getStintNum() != 0 && !"1".equals(Parameter.USER_TYPE)) {
                        ToastUtil.toastShortMessage("家庭活动,管理员才可以取消");
                        return;
                    }
                    PromptDialog promptDialog = new PromptDialog(HdDetailActivity.this, 0, "提示", "确认取消参加活动吗？", "确认", "取消");
                    promptDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                        @Override
                        public void insure() {
                            // The UI is updated right after the cancel request, without waiting
                            // for its reply. Clearing the flag makes the next tap take the follow
                            // path.
                            detailPresenter.cancelAttention(detailBean.getId());
                            detailBean.setAttentionFlag(false);

                            if (detailBean.getStintNum() == 0) {
                                tv_gz.setText("关注提醒");
                            } else {
                                tv_gz.setText("立即报名");
                            }
                            setDrawable(R.mipmap.icon_ybm);
                            tv_gz.setTextColor(Color.parseColor("#000000"));
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    promptDialog.setCanceledOnTouchOutside(false);
                    promptDialog.show();

                } else {//未关注 点击是关注
                    // attentionSuccess reloads the detail, and that reload redraws the button.
                    detailPresenter.attention(detailBean.getId());

                }
                break;
            case R.id.ll_hexiao:
                // Request code 12 is the one onActivityResult checks for a scan result.
                CustomCaptureActivity.start(this, 12);
                break;
            case R.id.ll_submit:
                // A size below 2 means at most the add-photo tile is present, for example just the
                // tile from init. Only resourceId 0 entries are sent, as a JSON array of URLs.
                if (imageList.size() < 2) {
                    ToastUtil.toastShortMessage("请上传图片");
                    return;
                }
                JSONArray urls = new JSONArray();
                for (ImageUploadBean bean : imageList) {
                    if (bean.getResourceId() == 0) {
                        urls.put(bean.getLocalUrl());
                    }
                }
                detailPresenter.submitImgUrl(id, urls);
                progressDialog.show();
                progressDialog.setPrompt("正在提交");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // result_type 1 carries the scanned text, which is sent as a check-in for this id.
                // result_type 2 means the code could not be read.
                if (bundle.getInt("result_type") == 1) {
                    String scanResult = bundle.getString("result_data");
                    Log.e("扫码结果", scanResult);
                    detailPresenter.checkInByUser(id, scanResult);
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtil.toastShortMessage("解析二维码失败");
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each picked file is uploaded on its own, using the cropped path when there is one.
            // The loop stops once imageList already has more than 4 entries, with the tile
            // counted.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia loaclMedia : list) {
                if (imageList.size() > 4) {
                    return;
                }
                //如果裁剪了
                String picturePath = loaclMedia.isCut() ? loaclMedia.getCutPath() : loaclMedia.getRealPath();
                detailPresenter.uploadFile(picturePath);

            }
        }
    }

    private void setDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws a drawable using the bounds it already has, so bounds are set
        // here to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_gz.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置高度
     */
    private void computeHight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvTopview.getLayoutParams();
        linearParams.height = ImmersionBar.getStatusBarHeight(HdDetailActivity.this);
        tvTopview.setLayoutParams(linearParams);
    }

    @Override
    public void onGetDetailSuccess(DetailInfoBean bean) {
        progressDialog.dismiss();
        // Every reload passes through here, so both initInfo and isHxy rerun against the fresh
        // bean.
        detailBean = bean;
        initInfo();
        isHxy();
    }

    @Override
    public void getUserAndBillInfoSuccess(UserBean bean) {
        if (bean != null) {
            userBean = bean;
            isHxy();
        }
    }

    /**
     * Reveals the scan button only when the user's hxyStatus is "2" and the item's partakeType is
     * "1". It never hides the button.
     */
    private void isHxy() {
        if (userBean != null && detailBean != null) {
            if ("2".equals(userBean.getHxyStatus())) {
                if ("1".equals(detailBean.getPartakeType())) {
                    ll_hexiao.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void getCheckInByUserSuccess(String msg) {
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    public void uploadFileSuccess(String url) {
        ImageUploadBean bean = new ImageUploadBean();
        bean.setResourceId(0);
        bean.setLocalUrl(url);
        // Inserting at index 0 keeps the add-photo tile at the end of the grid.
        imageList.add(0, bean);
        uploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitSuccess() {
        // The dialog is dismissed and shown again to switch its prompt. The reload then brings
        // back the new review state.
        progressDialog.dismiss();
        progressDialog.show();
        progressDialog.setPrompt("正在加载...");
        detailPresenter.getDetail(id);
    }

    @Override
    public void attentionSuccess() {
        progressDialog.show();
        progressDialog.setPrompt("正在加载...");
        detailPresenter.getDetail(id);
    }

    @Override
    public void onFailed(String msg) {
        progressDialog.dismiss();
        ToastUtil.toastLongMessage(msg);
    }

    /**
     * Maps level types 1, 2 and 3 to their grade names. Any other value gives an empty string.
     */
    private String level(int type) {
        String str = "";
        if (1 == type) {
            str = "优秀";
        } else if (2 == type) {
            str = "良好";
        } else if (3 == type) {
            str = "不理想";
        }
        return str;
    }


    @Override
    public void onGetListSuccess(List<VideoListBean> list) {

    }
}
