/*
 * Fills in the feedback screen from MyInfoActivity and checks what reaches the stub server. It
 * picks the third complaint type, is refused when the text is empty, and then manages the picture
 * grid through Ui.pick: a trailing add tile shows while fewer than three pictures are picked and
 * disappears at three. Deleting a picture brings the tile back. The text is entered with spaces
 * around it to check the counter and the stored content, and the last stored feedback is checked
 * for user, type, text and picture count.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback: a type, the text (empty refused), three pictures uploaded, then stored at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FeedbackTest {

    @Test
    public void feedbackWithThreePicturesIsStored() throws Exception {
        Data[] couple = Accounts.couple();
        MyInfoActivity me = Me.open(couple[0]);
        me.findViewById(R.id.cl_build_version).performClick();
        BuildVersionActivity feedback = Me.next(me, BuildVersionActivity.class);

        feedback.findViewById(R.id.view_top).performClick();
        Ui.idle(200);
        ChooseSuggestTypeDialog type = Ui.fragment(feedback, ChooseSuggestTypeDialog.class);
        RecyclerView types = type.getView().findViewById(R.id.recycle);
        // The third row of the type list is chosen, and the screen then shows its name.
        types.getChildAt(2).performClick();
        type.getView().findViewById(R.id.positive).performClick();
        assertEquals("我要投诉", ((TextView) feedback.findViewById(R.id.tv_tips)).getText().toString());

        feedback.findViewById(R.id.tv_commit).performClick();
        // Committing with no text only toasts and keeps the screen open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        RecyclerView pics = feedback.findViewById(R.id.rv_pic);
        // Files are written to the cache and handed to the picker opened from the add tile.
        Ui.pick(feedback, Ui.row(pics, 0, R.id.iv_add), picture(feedback, "a.jpg"));
        Ui.idle(200);
        // One picture plus the add tile gives two items.
        assertEquals(2, pics.getAdapter().getItemCount());
        // the third picture, picked in a later batch, leaves no add tile
        Ui.pick(feedback, Ui.row(pics, 1, R.id.iv_add), picture(feedback, "b.jpg"), picture(feedback, "c.jpg"));
        Ui.idle(200);
        // Three pictures and no tile also gives three items, so the count alone does not tell the
        // tile apart.
        assertEquals(3, pics.getAdapter().getItemCount());
        // deleting the first of three brings the add tile back
        Ui.row(pics, 0, R.id.iv_delete).performClick();
        Ui.idle(200);
        // After the delete, row 2 is the add tile again, behind the two remaining pictures.
        assertEquals(View.VISIBLE, Ui.row(pics, 2, R.id.iv_add).getVisibility());
        Ui.pick(feedback, Ui.row(pics, 2, R.id.iv_add), picture(feedback, "a.jpg"));
        Ui.idle(200);
        // Refilling the third slot gives three pictures again, so three images are uploaded.
        assertEquals(3, pics.getAdapter().getItemCount());

        ((EditText) feedback.findViewById(R.id.et_suggest)).setText("  相册有时打不开  ");
        // The counter excludes the surrounding spaces: the text has seven characters, eleven with
        // the spaces.
        assertEquals("7/1000", ((TextView) feedback.findViewById(R.id.tv_num)).getText().toString());
        feedback.findViewById(R.id.tv_commit).performClick();
        // The screen finishes only after the uploads and the submit succeed.
        Ui.waitFor("the feedback to be sent", 10, feedback::isFinishing);
        assertEquals("感谢你的反馈，我们将会认真分析", ShadowToast.getTextOfLatestToast());
        // The newest stored feedback is the last entry, so feedback from other tests does not
        // matter.
        Map<String, Object> stored = StubServer.feedback().get(StubServer.feedback().size() - 1);
        assertEquals(Long.parseLong(couple[0].userId), stored.get("user"));
        // The third row, index 2, is stored as type 3.
        assertEquals(3, stored.get("type"));
        // The content is stored without the surrounding spaces.
        assertEquals("相册有时打不开", stored.get("content"));
        assertEquals(3, ((List<?>) stored.get("images")).size());
    }

    /**
     * Writes a small fixed byte file whose last byte is the name's first character, so a.jpg and
     * b.jpg differ in content.
     */
    private static File picture(Activity context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) name.charAt(0)});
        }
        assertTrue(file.length() > 0);
        return file;
    }
}
