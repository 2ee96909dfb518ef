/*
 * One end-to-end pass through the bug-report tool over a logged-in Home screen, checked against
 * what ChandaoServer received. It starts from a paired account stored for the next start, lets
 * WelcomeActivity route to Home, taps the Bug ball and answers the capture request. It then
 * supplies a blue frame through MyConst.srcBitmap, adds a text sticker in EditBitmapActivity,
 * saves, and submits from AlertActivity. Each activity is built by hand from the intent the step
 * before it recorded.
 */
package com.dorsavik.lovers.chandaobug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.moudle.login.WelcomeActivity;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.talrera.chandaobug.dialog.AlertActivity;
import com.talrera.chandaobug.floats.EditBitmapActivity;
import com.talrera.chandaobug.screenshot.MyConst;
import com.talrera.chandaobug.screenshot.ScreenShotActivity;
import com.dorsavik.stubserver.ChandaoServer;
import com.talrera.chandaobug.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bug ball on Home: capture the screen, put a sticker on it, save it, see the saved picture and file it as a bug. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BugReportTest {

    @Test
    public void captureStickerSaveAndSubmit() throws Exception {
        // couple()[0] is the male account, and its pairing is already done on the server.
        Accounts.storeForNextStart(Accounts.couple()[0]);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // WelcomeActivity picks its next screen from the stored account. The test takes the intent
        // it started and builds Home from that intent.
        Ui.waitFor("Home", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();

        ball(home, "Bug").performClick();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        // The ball asks with this request code. Feeding back RESULT_OK lets the app go on as if
        // capture were allowed.
        assertEquals(8964, ask.requestCode);
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, new Intent("grant"));

        // ScreenShotActivity is started from the application, so its intent is read from the
        // application's shadow, not from Home's.
        Intent shot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), shot.getComponent().getClassName());
        // Only created, never resumed, and destroyed at the end.
        ActivityController<ScreenShotActivity> shooter = Robolectric.buildActivity(ScreenShotActivity.class, shot).create();
        // Robolectric's MediaProjection gives no frame: hand on a picture as ScreenShotActivity's onFrame does
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        MyConst.srcBitmap = frame;
        ActivityController<EditBitmapActivity> editor = Robolectric.buildActivity(EditBitmapActivity.class).setup();
        EditBitmapActivity edit = editor.get();

        // Tapping the image adds a TextSticker as the last child of consRoot once the looper runs.
        edit.viewBinding.image.performClick();
        Ui.idle(100);
        ViewGroup root = edit.viewBinding.consRoot;
        View sticker = root.getChildAt(root.getChildCount() - 1);
        assertTrue(sticker instanceof TextSticker);
        assertEquals("双击编辑", ((TextSticker) sticker).getText().toString());

        ball(edit, "保存").performClick();
        // The next started activity must be AlertActivity, and the saved file's path arrives in
        // its path extra.
        Ui.waitFor("the saved picture", 5, () -> shadowOf(edit).peekNextStartedActivity() != null
                && AlertActivity.class.getName().equals(shadowOf(edit).peekNextStartedActivity().getComponent().getClassName()));
        Intent alert = shadowOf(edit).getNextStartedActivity();
        File saved = new File(alert.getStringExtra("path"));
        assertTrue(saved.length() > 0);

        AlertActivity shown = Robolectric.buildActivity(AlertActivity.class, alert).setup().get();
        // The alert is read by child position: 0 shows the saved path, 2 is the title field, 3
        // submits, and 4 ends the flow and finishes the editor.
        ViewGroup page = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("图片已保存到：" + saved.getPath(), ((TextView) page.getChildAt(0)).getText().toString());

        // titled and submitted to the tracker with the picture, under the app's product, module and build
        page.getChildAt(3).performClick();
        // While the title is still empty, submitting only shows this toast.
        assertEquals("请输入Bug标题", ShadowToast.getTextOfLatestToast());
        ((EditText) page.getChildAt(2)).setText("首页按钮无反应");
        page.getChildAt(3).performClick();
        Ui.waitFor("the tracker's answer", 5, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<ChandaoServer.Report> reports = ChandaoServer.reports();
        // The newest entry is taken as this test's report.
        ChandaoServer.Report report = reports.get(reports.size() - 1);
        assertEquals("首页按钮无反应", report.title);
        assertEquals(Arrays.asList("17", "0", "26"), Arrays.asList(report.product, report.module, report.build));
        assertTrue(report.steps.contains(shown.getString(R.string.app_name) + "Test"));
        // The uploaded picture must match the saved file byte for byte.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), report.picture);

        page.getChildAt(4).performClick();
        Ui.idle(100);
        // Idling lets the close tap reach the editor, which must then be finishing. Both
        // controllers are destroyed afterwards.
        assertTrue(edit.isFinishing());
        editor.destroy();
        shooter.destroy();
    }

    /** The bug ball the library puts over the screen, by its label. */
    private static View ball(Activity activity, String label) {
        // Only direct children of the decor view are searched, and only shown ones match, so a
        // hidden ball with the same label is passed over.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View v = decor.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        }
        throw new AssertionError("no ball " + label);
    }
}
