/*
 * Shows the detail screen for one video. init reads the video id from the launching intent, asks
 * the presenter for the detail and for a recommendation list, and sizes the player and the
 * description view. The presenter reports back through the view callbacks. onGetDetailSuccess
 * stores the bean in detailBean and fills the player, the texts and the like and collect icons,
 * while onGetListSuccess refills the list the adapter shows. The like, collect, share and download
 * clicks all read detailBean, so they depend on the detail having arrived. Playback is released on
 * pause, and a finished play reports learning completion when the video's bill is positive.
 */
package com.garriro.energyhome.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.energyhome.R;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.main.adapter.VideoAdapter;
import com.garriro.energyhome.main.bean.DetailInfoBean;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.main.bean.VideoListBean;
import com.garriro.energyhome.main.presenter.DetailPresenter;
import com.garriro.energyhome.main.view.DetailView;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.FileUtils;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.MyVideoPlayerStandard;
import com.garriro.energyhome.util.ShareTools;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.ExpandableTextView;
import com.garriro.energyhome.view.dialog.ScheduleDialog;
import com.garriro.energyhome.view.dialog.ShareDialog;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseActivity implements DetailView {

    @BindView(R.id.jz_video)
    MyVideoPlayerStandard jz_video;
    @BindView(R.id.tv_content)
    ExpandableTextView tv_content;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_views)
    TextView tv_views;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    /**
     * Created and attached in init; receives every request this screen makes and reports results
     * through the DetailView callbacks below.
     */
    DetailPresenter detailPresenter;
    VideoAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must only be changed in place, never
     * reassigned.
     */
    List<VideoListBean> dataList=new ArrayList<>();
    /**
     * Video id taken from the "id" extra; init finishes the screen when it is empty.
     */
    String id="";
    /**
     * Stays null until onGetDetailSuccess; initInfo and all click handlers read it.
     */
    DetailInfoBean detailBean;

    /**
     * Launches the screen with the id under the "id" extra, which init reads back.
     */
    public static void start(Context context,String id) {
        Intent intent = new Intent();
        intent.setClass(context, VideoDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void init() {
        setBlackBar();
        id=getIntent().getStringExtra("id");
        // A missing or empty id makes the detail requests pointless, so the screen shows a toast
        // and closes before anything is set up.
        if ("".equals(replaceNull(id))){
            ToastUtil.toastLongMessage("参数异常");
            finish();
            return;
        }
        detailPresenter=new DetailPresenter(this);
        // Attached before the requests below so the presenter has a view to report their results
        // to.
        detailPresenter.attachView(this);
        // The loading dialog stays up until the detail arrives in onGetDetailSuccess, or a call fails.
        progressDialog.show();
        progressDialog.setPrompt("正在加载...");
        detailPresenter.getDetail(id);
        detailPresenter.getRecommendList(id);
        initAdapter();
        int windowsWidth=mContext.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jz_video.getLayoutParams();
        layoutParams.width = windowsWidth;
        // Keeps the player at full screen width with a 16:9 height; for example, a width of 1080
        // gives 1080*9/16 = 607 pixels after integer division.
        layoutParams.height = windowsWidth*9/16;
        jz_video.setLayoutParams(layoutParams);
        int contentWidth=windowsWidth-UIUtils.dip2px(30);
        // The description is given its usable width of screen width minus 30 dp, the width against
        // which its two-line collapsed form is laid out.
        tv_content.initWidth(contentWidth);
        tv_content.setMaxLines(2);
        tv_content.setHasAnimation(true);
        tv_content.setCloseInNewLine(true);
        tv_content.setOpenSuffixColor(getResources().getColor(R.color.text_E20022));
        tv_content.setCloseSuffixColor(getResources().getColor(R.color.text_E20022));
    }

    private void initAdapter(){
        adapter=new VideoAdapter(this,dataList);
        rv_video.setAdapter(adapter);
        // A one-column grid, so recommendations appear as a single vertical list.
        rv_video.setLayoutManager(new GridLayoutManager(this,1));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another instance of this screen for the tapped recommendation, on top of
                // the current one.
                start(VideoDetailActivity.this,dataList.get(position).getId());
            }
        });
    }

    private void initInfo(){
        // A missing bean or one with an empty id leaves the screen unfilled rather than setting up
        // the player with no data.
        if (detailBean==null||"".equals(detailBean.getId())){
            return;
        }
        // Passes an empty title to the player, so only the video URL is set.
        jz_video.setUp(detailBean.getUrl(), "");
        GlideEngine.createGlideEngine().loadFolderImage(this,detailBean.getPic(),jz_video.posterImageView);
        jz_video.setPlayFinishListener(new MyVideoPlayerStandard.PlayFinishListener() {
            @Override
            public void playEnd() {
                // Completion is only reported for videos with a positive bill value; others finish
                // playing silently.
                if (detailBean.getBill()>0){
                    detailPresenter.finishLearning(detailBean.getId());
                }
            }
        });
        // The description's full text is set on the expandable view, which shows it collapsed to
        // the two lines configured in init.
        tv_content.setOriginalText(UIUtils.setTextSpan(detailBean.getDescription()));
        tv_title.setText(UIUtils.setTextSpan(detailBean.getTitle()));
        // The creation date is shown as year-month-day only.
        tv_time.setText(DateTimeHelper.formatStringTime(detailBean.getCreateDate(),"yyyy-MM-dd"));
        tv_views.setText("播放："+detailBean.getViews());
        // The icons reflect the server's like and collect state at load time; onClick later flips
        // them locally.
        if (detailBean.getLikeFlag()){
            iv_like.setBackgroundResource(R.mipmap.video_like_on);
        }else {
            iv_like.setBackgroundResource(R.mipmap.video_like);
        }
        if (detailBean.getKeepFlag()){
            iv_collect.setBackgroundResource(R.mipmap.video_collect_on);
        }else {
            iv_collect.setBackgroundResource(R.mipmap.video_collect);
        }
    }

    @OnClick({R.id.tv_back, R.id.ll_like, R.id.ll_collect, R.id.ll_share, R.id.ll_download})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_like:
                // The state is toggled at once: the flag and icon change as soon as the request is
                // sent, without waiting for a reply, and the next tap sends the opposite request.
                if (detailBean.getLikeFlag()){
                    detailPresenter.cancelLike(detailBean.getId());
                    detailBean.setLikeFlag(false);
                    iv_like.setBackgroundResource(R.mipmap.video_like);
                }else {
                    detailPresenter.like(detailBean.getId());
                    detailBean.setLikeFlag(true);
                    iv_like.setBackgroundResource(R.mipmap.video_like_on);
                }
                break;
            case R.id.ll_collect:
                if (detailBean.getKeepFlag()){
                    detailPresenter.cancelCollect(detailBean.getId());
                    detailBean.setKeepFlag(false);
                    iv_collect.setBackgroundResource(R.mipmap.video_collect);
                }else {
                    detailPresenter.collect(detailBean.getId());
                    detailBean.setKeepFlag(true);
                    iv_collect.setBackgroundResource(R.mipmap.video_collect_on);
                }
                break;
            case R.id.ll_share:
                showShareDialog();
                break;
            case R.id.ll_download:
                downloadFile();
                break;
        }
    }

    /**
     * 文件下载
     */
    private void downloadFile() {
        // The saved name is the title when fileName is empty, else fileName, followed by the URL's
        // extension taken from its last "."; for example, title "Intro" with a URL ending
        // "clip.mp4" gives "Intro.mp4".
        final String fileName = "".equals(detailBean.getFileName())?detailBean.getTitle() + detailBean.getUrl().
                substring(detailBean.getUrl().lastIndexOf(".")):
                detailBean.getFileName() + detailBean.getUrl().
                substring(detailBean.getUrl().lastIndexOf("."));
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断手机是否有sd卡
            // A progress dialog is shown before the request starts and is dismissed by the
            // callbacks below.
            final ScheduleDialog customDialog=new ScheduleDialog(mContext,R.style.CustomDialog);
            customDialog.show();
            // The file is written to FileUtils.getCacheFile() under the name built above.
            ApiHelper.downloadFile(detailBean.getUrl(), new FileCallBack(FileUtils.getCacheFile(), fileName) {
                @Override
                public void inProgress(float progress, long total, int id) {
                    // Progress arrives as a fraction. For example, progress 0.42 of a total of
                    // 52428800 bytes gives jd 42, total_mb 50, and a done figure of 50*42/100 = 21
                    // MB, with integer division throughout.
                    int jd= (int) (progress*100);
                    int total_mb= (int) total/1024/1024;
                    customDialog.setTvJd("下载中 ("+jd+"%)");
                    customDialog.setProgress(jd);
                    customDialog.setTvJg("共 "+total_mb+" MB");
                    customDialog.setTvJwc("已完成 "+total_mb*jd/100+" MB");
                    // The dialog closes on reaching 100% (or when the download ends or fails); the
                    // outcome is then reported by toast.
                    if (jd==100){
                        customDialog.dismiss();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    customDialog.dismiss();
                    ToastUtil.toastShortMessage("下载失败");
                }

                @Override
                public void onResponse(File response, int id) {
                    customDialog.dismiss();
                    // The toast tells the user the folder the file was saved to.
                    ToastUtil.toastLongMessage("文件已保存至"+FileUtils.getCacheFile());
                }
            });
        } else {
            ToastUtils.showShort("没有sdcard，请安装上再试");
        }
    }

    /**
     * 分享
     */
    private void showShareDialog(){
        ShareDialog dialog=new ShareDialog(this);
        dialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
            @Override
            public void insure(String str) {
                // The choice "2" maps to share type 1; every other choice maps to 0.
                int shareType=0;
                if ("2".equals(str)){
                    shareType=1;
                }
                // The shared link is Parameter.APP_DOWNLOAD_URL with the app name, the video title
                // and the launcher icon, not a link to the video itself.
                ShareTools.getInstance(VideoDetailActivity.this).shareUrlToWeChat(getResources().getString(R.string.app_name),detailBean.getTitle(),R.mipmap.ic_launcher,Parameter.APP_DOWNLOAD_URL,shareType);
                // The share count is sent as soon as the share call is made, not after any
                // confirmation.
                detailPresenter.addSharesNum(detailBean.getId());
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player whenever the screen loses the foreground, so the video doesn't keep
        // playing in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onFailed(String message) {
        // Also closes the loading dialog that init opened, since a failed detail call would
        // otherwise leave it showing.
        progressDialog.dismiss();
        ToastUtil.toastLongMessage(message);
    }

    /**
     * This callback and the empty ones below are part of DetailView but have no use on this
     * screen.
     */
    @Override
    public void attentionSuccess() {

    }

    @Override
    public void onGetListSuccess(List<VideoListBean> dataList) {
        // The contents are replaced in place because the adapter holds this same list; assigning a
        // new list would leave the adapter showing the old data.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDetailSuccess(DetailInfoBean bean) {
        // Closes the loading dialog opened in init, then fills the screen from the new bean.
        progressDialog.dismiss();
        detailBean=bean;
        initInfo();
    }

    @Override
    public void uploadFileSuccess(String url) {

    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void getCheckInByUserSuccess(String message) {

    }

    @Override
    public void getUserAndBillInfoSuccess(UserBean bean) {

    }
}
