/*
 * Shows an update prompt for the Version given to newInstance and handles downloading and
 * installing the new APK. The positive buttons ask for storage permission, then either install an
 * APK already stored under the version's name or download it from the first address and install it
 * when done. Installing needs the install-packages permission. The dialog cannot be cancelled, so
 * only its buttons or a package-replaced broadcast for this app close it; that receiver is
 * registered in onCreate and removed in onDestroy.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.bean.Version;
import com.dorsavik.lovers.util.AppUtils;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class UpdateDialog extends ExposedDialogFragment implements View.OnClickListener {

    /**
     * Null when newInstance got null; getApkFile then uses its fallback name and onViewCreated
     * leaves the buttons unwired.
     */
    private Version version;
    private MyBroadCastReceiver receiver;
    private String packageReplacedAction = Intent.ACTION_MY_PACKAGE_REPLACED;

    private Context context;

    /**
     * The file sits in the "compose" external files dir and is named after newestVersion, the same
     * name passed to ComposeManager.download. Its existence decides between installing and
     * downloading, both in onClick and in the button labels.
     */
    private File getApkFile() {

        String md5Name = version != null ? version.newestVersion : "a/a/a";
        return new File(context.getExternalFilesDir("compose").getAbsolutePath(), md5Name);
    }

    /**
     * Returns silently when the file is absent. Once the install permission is granted it stores
     * newestVersion under latest_ver, then starts the system installer in a new task.
     */
    private void installApk(final File file) {
        if (!file.isFile()) return;//文件不存在

        XXPermissions.with(context)
                .permission(Permission.REQUEST_INSTALL_PACKAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //申请成功
                        MMKV.defaultMMKV().encode("latest_ver", version.newestVersion);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri data;

                        if (AppUtils.sdk(Build.VERSION_CODES.N)) {
                            //从文件中创建uri
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                        } else {
                            data = Uri.fromFile(file);
                        }

                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    }


                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.show("请到设置-允许安装未知来源处允许安装本应用才可升级");
                    }


                });
    }

    @Override
    public void onClick(View v) {
        // Every click ends in dismissAllowingStateLoss right after a permission request starts, so
        // the permission and download callbacks run after dismissal and use the saved context and
        // the captured activity.
        final FragmentActivity activity = getActivity();
        switch (v.getId()) {
            case R.id.negative:
                // The negative button only posts the integer 1009 on EventBus before the
                // dismissal.
                EventBus.getDefault().post(1009);
                break;
            case R.id.positive_one:
                //强制更新时的立即更新
            case R.id.positive:

                XXPermissions.with(context)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {


                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                final File file = getApkFile();

                                if (file.isFile()) {
                                    installApk(file);
                                    return;
                                }

                                // With no external cache dir nothing happens and no message is
                                // shown.
                                if (context.getExternalCacheDir() != null) {
                                    String[] urls = version.downloadAddr.split("#");
                                    if (TextUtils.isEmpty(urls[0]) || !urls[0].startsWith("http")) {
                                        ToastUtil.show("请配置正确的下载更新链接");
                                        return;
                                    }

                                    ComposeManager.download(activity, urls[0], version.newestVersion, new HttpDownloadAdapter() {


                                        @Override
                                        public void onComplete(@Nullable File file) {

                                            super.onComplete(file);

                                            ToastUtil.show("下载完成");
                                            // Installs the file located by getApkFile, not the
                                            // callback's file argument.
                                            installApk(getApkFile());
                                        }

                                        @Override
                                        public void onError(@Nullable File targetFile, @Nullable Exception e) {
                                            super.onError(targetFile, e);
                                            ToastUtil.show("下载失败");
                                        }

                                        @Override
                                        public void onStart(@Nullable File file) {
                                            super.onStart(file);
                                            ToastUtil.show("后台下载中...");
                                        }
                                    });

                                }
                            }


                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });


                break;
        }
        dismissAllowingStateLoss();
    }

    /**
     * A null version leaves "data" out of the arguments, so onCreate reads back null.
     */
    public static UpdateDialog newInstance(Version version) {
        Bundle args = new Bundle();
        if (version != null)
            args.putSerializable("data", version);
        UpdateDialog fragment = new UpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        version = ((Version) getArguments().getSerializable("data"));
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CompatDialog);
        context = getContext();
        setCancelable(false);

        // Matching only needs the "package" data scheme. The receiver is bound to the saved
        // context, which onDestroy also uses to unregister it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(packageReplacedAction);
        intentFilter.addDataScheme("package");
        receiver = new MyBroadCastReceiver();
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv1 = view.findViewById(R.id.negative);
        TextView tv3 = view.findViewById(R.id.positive_one);
        TextView tv2 = view.findViewById(R.id.positive);
        // Without a version the views keep their layout defaults and no click listeners are set.
        if (version == null) return;
        // mustUpdate == 2 leaves only positive_one visible; any other value shows negative and
        // positive.
        if (version.mustUpdate == 2) {
            //强制更新的时候显示一个按钮
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.VISIBLE);//强制更新显示
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.GONE);
        }
        TextView tv = view.findViewById(R.id.tv_msg);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        //实现文本滚动
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (version != null) {
            tv.setText(version.verIntro);
            tvVersion.setText(version.newestVersion + "版本更新");
        }

        view.findViewById(R.id.negative).setOnClickListener(this);
        view.findViewById(R.id.positive).setOnClickListener(this);
        view.findViewById(R.id.positive_one).setOnClickListener(this);

        // Matches the install-first branch in onClick, so the labels switch whenever the APK file
        // already exists.
        if (getApkFile().isFile()) {//如果apk已下载，就显示安装
            tv2.setText("立即安装");
            tv3.setText("立即安装");
        }

    }

    /**
     * Reacts only when the replaced package is this app, clearing the versionDot flag before
     * dismissing.
     */
    private class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(intent.getAction(), packageReplacedAction)) {
                String packageName = intent.getData().getSchemeSpecificPart();
                if (TextUtils.equals(packageName, UpdateDialog.this.context.getPackageName())) {
                    MMKV.defaultMMKV().encode("versionDot", false);
                    dismissAllowingStateLoss();
                }
            }
        }
    }
}
