/*
 * Follows the update path from settings: a release published on the stub server, the version row's
 * UpdateDialog, the download, and the installer intent. The test grants storage and install
 * permissions first so the download and hand-off are not stopped by a permission request. It then
 * checks the intent's action, type and FileProvider authority, the downloaded bytes on disk and
 * the version stored in MMKV. The After method withdraws the release so later tests see none.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.moudle.main.UpdateDialog;
import com.dorsavik.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The update dialog downloads the release from the stand-in and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AppUpdateTest {

    /**
     * Runs after every test, including failed ones, because the published release stays on the
     * shared stub server.
     */
    @After
    public void withdrawRelease() {
        StubServer.publishRelease(null, null, 0, new byte[0]);
    }

    @Test
    public void downloadsAndOpensInstaller() throws Exception {
        // Distinct bytes let the file on disk be compared byte for byte with what the server sent.
        byte[] apk = "PK-new-release".getBytes();
        StubServer.publishRelease("99.1.0", "新版本", 1, apk);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without install permission the flow would go to the install-permission screen instead of
        // the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MyInfoActivity me = Me.open(Accounts.couple()[0]);
        me.findViewById(R.id.cl_setting).performClick();
        SettingActivity settings = Me.next(me, SettingActivity.class);
        settings.findViewById(R.id.cl_version).performClick();
        // The idle lets the dialog from the version row attach before it is looked up.
        Ui.idle(200);
        Ui.fragment(settings, UpdateDialog.class).getView().findViewById(R.id.positive).performClick();

        // The download runs off the main thread, so the test waits for an activity to be queued.
        Ui.waitFor("the installer", 10, () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through the app's own FileProvider authority rather than as a file
        // path.
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        // The file is stored under the compose external files directory, named after the version.
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getExternalFilesDir("compose"), "99.1.0").toPath()));
        // The downloaded version is recorded under latest_ver in the default MMKV store.
        assertEquals("99.1.0", MMKV.defaultMMKV().decodeString("latest_ver"));
    }
}
