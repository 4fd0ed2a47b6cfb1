/*
 * Shows one content item by id, either as a document file in a TbsReaderView or as HTML in a
 * WebView, with like, collect, share and download actions. init checks the id, shows the progress
 * dialog and asks DetailPresenter for the detail, which answers through onGetDetailSuccess (stores
 * detailBean, then initInfo) or onFailed. Document types "3" and "4" live in the cache directory:
 * a cached copy opens at once, otherwise it is downloaded behind a progress dialog and then
 * opened. A positive reward duration starts a timer that adds 5 seconds per tick and reports
 * finishLearning once past it. onDestroy releases the web view, the reader and the timer.
 */
package com.garriro.energyhome.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.garriro.energyhome.R;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.main.bean.DetailInfoBean;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.main.bean.VideoListBean;
import com.garriro.energyhome.main.presenter.DetailPresenter;
import com.garriro.energyhome.main.view.DetailView;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.FileUtils;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ShareTools;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.dialog.ScheduleDialog;
import com.garriro.energyhome.view.dialog.ShareDialog;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONObject;

public class FileWebviewActivity extends BaseActivity implements DetailView {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_view_num)
    TextView tv_view_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_dianzan)
    LinearLayout ll_dianzan;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;

    /**
     * A new reader is created by each openFile call and added to mRlContent; onDestroy stops only
     * the latest one.
     */
    private TbsReaderView mReaderView;

    /**
     * Null until onGetDetailSuccess; the click handlers, the share dialog and the timer all read
     * it.
     */
    DetailInfoBean detailBean;
    String id = "";
    DetailPresenter detailPresenter;
    /**
     * The study timer and its task; initTimer replaces both, and the tick and onDestroy cancel
     * them.
     */
    Timer mTimer;
    TimerTask mTimerTask;
    /**
     * Study time counted in seconds, in steps of 5 per timer tick.
     */
    int learnTime = 0;

    /**
     * The id extra is required by init, and the title extra is optional.
     */
    public static void start(Context context, String title, String id) {
        Intent intent = new Intent(context, FileWebviewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_webview;
    }

    @Override
    protected void init() {
        setWhiteBar();
        id = getIntent().getStringExtra("id");
        // An id that replaceNull turns into an empty string closes the screen before any request
        // is made.
        if ("".equals(replaceNull(id))) {
            ToastUtil.toastLongMessage("参数异常");
            finish();
            return;
        }

        detailPresenter = new DetailPresenter(this);
        detailPresenter.attachView(this);

        // Dismissed in onGetDetailSuccess, or in onFailed.
        progressDialog.show();
        progressDialog.setPrompt("正在加载...");
        detailPresenter.getDetail(id);

        String title = getIntent().getStringExtra("title");
        // The title only replaces the header when given; initInfo can overwrite it later for study
        // type "3".
        if (!"".equals(replaceNull(title))) {
            tv_title.setText(title);
        }
    }

    private void initInfo() {
        // A detail with an empty id is treated as nothing to show, and the screen stays blank.
        if (detailBean != null && !"".equals(detailBean.getId())) {
            // The null check comes before the comparison, so a missing duration starts no timer
            // instead of failing on unboxing.
            if (detailBean.getRewardDuration()!=null && detailBean.getRewardDuration() > 0) {   //学习计时 -- 奖励时长
                initTimer();
            }

            // Study type "3" swaps the header text and hides the like action.
            if ("3".equals(detailBean.getStudyType())) {
                //政策宣讲
                tv_title.setText("政策宣讲");
                ll_dianzan.setVisibility(View.GONE);
             }
            tv_name.setText(UIUtils.setTextSpan(detailBean.getTitle()));
            tv_view_num.setText(detailBean.getViews() + " 浏览");
            tv_time.setText(DateTimeHelper.formatStringTime(detailBean.getCreateDate(), "yyyy-MM-dd"));

            // Child 0 of each action row is its icon and child 1 is its label; onClick switches
            // the same two children.
            if (detailBean.getLikeFlag()) {
                ll_dianzan.getChildAt(0).setBackgroundResource(R.mipmap.zan_on);
                ((TextView) ll_dianzan.getChildAt(1)).setTextColor(Color.parseColor("#E20022"));
            } else {
                ll_dianzan.getChildAt(0).setBackgroundResource(R.mipmap.zan_pre);
                ((TextView) ll_dianzan.getChildAt(1)).setTextColor(Color.parseColor("#8C8C8C"));
            }

            if (detailBean.getKeepFlag()) {
                ll_collect.getChildAt(0).setBackgroundResource(R.mipmap.collect_on);
                ((TextView) ll_collect.getChildAt(1)).setTextColor(Color.parseColor("#E20022"));
            } else {
                ll_collect.getChildAt(0).setBackgroundResource(R.mipmap.collect_pre);
                ((TextView) ll_collect.getChildAt(1)).setTextColor(Color.parseColor("#8C8C8C"));
            }

            if ("3".equals(detailBean.getDocumentType()) || "4".equals(detailBean.getDocumentType())) {//文件
                mRlContent.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                ll_download.setVisibility(View.VISIBLE);

                // The local name is the item's file name plus the URL's extension. For example,
                // file name "report" and a URL ending in "/b.pdf" give "report.pdf".
                String filename = detailBean.getFileName() + detailBean.getUrl().substring(detailBean.getUrl().lastIndexOf("."));
                String filePath = FileUtils.getCacheFile() + filename;  //文件本地路径
                // A name that resolves outside the cache directory, such as one containing "../",
                // is refused with a toast and nothing is opened.
                if (!isInCacheDir(filePath)) {
                    ToastUtil.toastShortMessage("下载失败");
                    return;
                }
                File file = new File(filePath);
                // A cached copy is reused without downloading again.
                if (file.exists()) { //文件已存在
                    openFile(filePath);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("filePath", detailBean.getUrl());
                        jsonObject.put("filename", filename);
                        // isOpen true makes the download callback open the file once it arrives.
                        downloadFile(jsonObject, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {  //富文本
                mRlContent.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                ll_download.setVisibility(View.GONE);

                WebSettings webSettings = webView.getSettings();
                // 设置与Js交互的权限
                webSettings.setJavaScriptEnabled(true);
                // The stored multiple is a string scaled to a percentage; for example "1.2" gives
                // a text zoom of 120.
                double multiple = Double.parseDouble(SPUtils.getString("textSizeMultiple"));
                webSettings.setTextZoom(new Double(multiple * 100).intValue());

                webView.loadData(setWebVIewImage(detailBean.getContent()), "text/html; charset=utf-8", "UTF-8");
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.ll_dianzan, R.id.ll_collect, R.id.ll_share, R.id.ll_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_dianzan: //点赞取消点赞
                // The change is applied locally right away: the flag and icon flip without waiting
                // for the presenter's result.
                if (detailBean.getLikeFlag()) {
                    detailPresenter.cancelLike(detailBean.getId());
                    detailBean.setLikeFlag(false);

                    ll_dianzan.getChildAt(0).setBackgroundResource(R.mipmap.zan_pre);
                    ((TextView) ll_dianzan.getChildAt(1)).setTextColor(Color.parseColor("#8C8C8C"));
                } else {
                    detailPresenter.like(detailBean.getId());
                    detailBean.setLikeFlag(true);

                    ll_dianzan.getChildAt(0).setBackgroundResource(R.mipmap.zan_on);
                    ((TextView) ll_dianzan.getChildAt(1)).setTextColor(Color.parseColor("#E20022"));
                }
                break;
            case R.id.ll_collect: //收藏取消收藏
                if (detailBean.getKeepFlag()) {
                    detailPresenter.cancelCollect(detailBean.getId());
                    detailBean.setKeepFlag(false);

                    ll_collect.getChildAt(0).setBackgroundResource(R.mipmap.collect_pre);
                    ((TextView) ll_collect.getChildAt(1)).setTextColor(Color.parseColor("#8C8C8C"));
                } else {
                    detailPresenter.collect(detailBean.getId());
                    detailBean.setKeepFlag(true);

                    ll_collect.getChildAt(0).setBackgroundResource(R.mipmap.collect_on);
                    ((TextView) ll_collect.getChildAt(1)).setTextColor(Color.parseColor("#E20022"));
                }
                break;
            case R.id.ll_share:
                showShareDialog();
                break;
            case R.id.ll_download:
                // The file name and path are built the same way as in initInfo, and the same
                // cache-directory check applies.
                String filename = detailBean.getFileName() + detailBean.getUrl().substring(detailBean.getUrl().lastIndexOf("."));
                String filePath = FileUtils.getCacheFile() + filename;  //文件本地路径
                if (!isInCacheDir(filePath)) {
                    ToastUtil.toastShortMessage("下载失败");
                    break;
                }
                File file = new File(filePath);
                if (file.exists()) { //文件已存在
                    ToastUtil.toastLongMessage("文件已保存至" + FileUtils.getCacheFile());
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("filePath", detailBean.getUrl());
                        jsonObject.put("filename", filename);
                        // isOpen false: after the download only the save location is shown, and
                        // nothing is opened.
                        downloadFile(jsonObject, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
            @Override
            public void insure(String type) {
                // The tag is 0 by default and 1 for type "2". The share sends the app download URL
                // with the item title, and then the presenter records the share.
                int tag = 0;
                if ("2".equals(type)) {
                    //分享群
                    tag = 1;
                }
                ShareTools.getInstance(FileWebviewActivity.this).shareUrlToWeChat(getResources().getString(R.string.app_name),
                        detailBean.getTitle(), R.mipmap.ic_launcher, Parameter.APP_DOWNLOAD_URL, tag);

                detailPresenter.addSharesNum(detailBean.getId());
            }
        });
        dialog.show();
    }

    /**
     * Cancels any earlier Timer and task first, so only one schedule counts study time.
     */
    private void initTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the counter update and the
                // presenter call are moved to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        learnTime = learnTime + 5;
                        // Strictly greater than: with a duration of 10 the ticks at 0, 5 and 10
                        // seconds give 5, 10 and 15, and the third tick reports completion.
                        if (learnTime > detailBean.getRewardDuration()) {
                            //学习完毕，回调接口
                            detailPresenter.finishLearning(detailBean.getId());
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                                mTimerTask.cancel();
                            }
                        }

                    }
                });

            }
        };
        // First tick runs immediately, then every 5000 ms.
        mTimer.schedule(mTimerTask, 0, 1000 * 5);  //每5秒累计一次学习时长
    }

    @Override
    public void onGetDetailSuccess(DetailInfoBean detailBean) {
        progressDialog.dismiss();
        this.detailBean = detailBean;
        initInfo();
    }

    @Override
    public void onFailed(String msg) {
        progressDialog.dismiss();
        ToastUtil.toastLongMessage(msg);
    }

    private void downloadFile(JSONObject obj, boolean isOpen) {
        //先判断手机有没有sdcard
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showShort("没有sdcard，请安装上再试");
            return;
        }
        //定义一个下载进度提示框
        final ScheduleDialog customDialog = new ScheduleDialog(mContext, R.style.CustomDialog);
        customDialog.show();

        // FileCallBack writes the body into the cache directory under the given name; both onError
        // and onResponse dismiss the progress dialog.
        ApiHelper.downloadFile(obj.optString("filePath"), new FileCallBack(FileUtils.getCacheFile(), obj.optString("filename")) {
            @Override
            public void onError(Call call, Exception e, int id) {
                customDialog.dismiss();
                ToastUtil.toastShortMessage("下载失败");
            }

            @Override
            public void onResponse(File file, int id) {
                customDialog.dismiss();
                if (isOpen) { //需要打开
                    openFile(file.getPath());
                } else {
                    ToastUtil.toastLongMessage("文件已保存至" + FileUtils.getCacheFile());
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress runs from 0 to 1 and becomes a whole percent, and size is whole
                // megabytes rounded down. For example, 5,500,000 bytes at 0.5 shows 50%, 5 MB in
                // all and 2 MB done.
                int jd = (int) (progress * 100);
                int size = (int) total / 1024 / 1024;
                customDialog.setTvJd("下载中 (" + jd + "%)");
                customDialog.setProgress(jd);
                customDialog.setTvJg("共 " + size + " MB");
                customDialog.setTvJwc("已完成 " + (size * jd / 100) + " MB");
                // The dialog closes when progress reaches 100, or when the download ends.
                if (jd == 100) {
                    customDialog.dismiss();
                }
            }
        });
    }

    private void openFile(String path) {
        // On the matching reader action the cached file is deleted, so the next open downloads it
        // again.
        mReaderView = new TbsReaderView(FileWebviewActivity.this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {
                //退出时删除文件
                if (args != null && actionType == 19) {
                    if (!"0".equals(args.toString())) {
                        //文件删除
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        });
        mReaderView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 通过bundle把文件传给阅读器
        String fileType = getIntent().getStringExtra("fileType");
        if (TextUtils.isEmpty(fileType)) {
            fileType = getFileType(path);
        }
        // If preOpen rejects the type, no file is opened but the empty reader is still added to
        // the layout.
        if (mReaderView.preOpen(fileType, false)) {
            Bundle bundle = new Bundle();
            bundle.putString("filePath", path);
            bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
            mReaderView.openFile(bundle);
        }
        mRlContent.addView(mReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Canonical paths resolve ".." and links before the prefix test. The trailing separator keeps
     * a sibling such as "/data/cache2/x" from matching base "/data/cache". An IOException counts
     * as outside.
     */
    private boolean isInCacheDir(String filePath) {
        try {
            String base = new File(FileUtils.getCacheFile()).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * For example "/x/report.pdf" gives "pdf"; a path with no dot gives "".
     */
    private String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf('.');
        if (index > -1) {
            return path.substring(index + 1);
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the web view together with the activity and turns JavaScript on again.
        webView.onResume();
        webView.getSettings().setJavaScriptEnabled(true); // 设置JS可以直接访问
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view together with the activity.
        webView.onPause();
        webView.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        // The web view, the reader and the timer are released before super.onDestroy, so no timer
        // tick runs against a destroyed screen.
        if (null != webView) {
            webView.destroy();
        }
        if (mReaderView != null) {
            mReaderView.onStop();
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }

        super.onDestroy();
    }

    /**
     * The DetailView callbacks from here to the end are not used by this screen and are left
     * empty.
     */
    @Override
    public void getUserAndBillInfoSuccess(UserBean userBean) {

    }

    @Override
    public void getCheckInByUserSuccess(String message) {

    }

    @Override
    public void attentionSuccess() {

    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void uploadFileSuccess(String url) {

    }

    @Override
    public void onGetListSuccess(List<VideoListBean> listBeans) {

    }
}
