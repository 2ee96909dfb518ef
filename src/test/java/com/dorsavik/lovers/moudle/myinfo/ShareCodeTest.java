/*
 * Walks the recommend-code screen for one partner. Both share codes are read from the server
 * first: the owner's to check the cells and the clipboard, and the partner's to type into the
 * write-code dialog. The flow then copies the code and shares it through the share dialog's first
 * option, whose activity is only built and checked for its params. Last it fills in the partner's
 * code, after which a direct API call to fill again must fail.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.AppConfig;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.view.ShareDialog;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.share.WxShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommend code: shown cell by cell, copied, shared, and a partner's code filled in once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ShareCodeTest {

    @Test
    public void codeIsCopiedSharedAndAPartnersCodeFilled() throws Exception {
        Data[] couple = Accounts.couple();
        String mine = Accounts.call(couple[0].sid, "business/pair/myPairInfo").getAsJsonObject("data").get("shareCode").getAsString();
        String hers = Accounts.call(couple[1].sid, "business/pair/myPairInfo").getAsJsonObject("data").get("shareCode").getAsString();
        MyInfoActivity me = Me.open(couple[0]);
        me.findViewById(R.id.cl_share).performClick();
        ShareAnliActivity share = Me.next(me, ShareAnliActivity.class);

        RecyclerView cells = share.findViewById(R.id.recycle);
        // One cell per character. A six-character code, for example, gives six adapter items, and
        // since all fit on screen, six laid-out children.
        assertEquals(mine.length(), cells.getAdapter().getItemCount());
        assertEquals(mine.length(), cells.getChildCount()); // every cell in sight
        assertEquals(mine.substring(0, 1), ((TextView) cells.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());
        share.findViewById(R.id.tv_copy).performClick();
        assertEquals("推荐码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mine, share.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        share.findViewById(R.id.tv_invite).performClick();
        Ui.idle(200);
        Ui.fragment(share, ShareDialog.class).getView().findViewById(R.id.ll_wx_haoyou).performClick();
        WxShareActivity wx = Me.next(share, WxShareActivity.class);
        // Me.next builds the share activity from the captured intent, so this extra is the one the
        // share dialog set.
        ShareParams params = (ShareParams) wx.getIntent().getSerializableExtra("params");
        assertEquals("wx", params.shareType);
        assertEquals(AppConfig.H5Download + "&debug=eruda", params.getSiteUrl());
        // The share activity is already finishing right after setup, so nothing from it stays on
        // top for the later steps.
        assertTrue(wx.isFinishing());

        share.findViewById(R.id.tv_write_code).performClick();
        Ui.idle(200);
        View write = Ui.fragment(share, WriteRecommendCodeDialog.class).getView();
        // Pressed first with the field still empty; this must only toast and leave the dialog open
        // for the real entry.
        write.findViewById(R.id.positive).performClick();
        assertEquals("请输入推荐码", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.et_code)).setText(hers);
        write.findViewById(R.id.positive).performClick();
        Ui.waitFor("the code accepted", 5, () -> "推荐码填写成功".equals(ShadowToast.getTextOfLatestToast()));
        Ui.idle(200);
        assertNull(Ui.fragment(share, WriteRecommendCodeDialog.class));
        // A second fill through the API must throw IllegalStateException with the already-filled
        // message. Reaching the throw means the call succeeded, and that fails the test.
        try {
            Accounts.call(couple[0].sid, "business/pair/fillShareCode", "shareCode", hers);
            throw new AssertionError("filled twice");
        } catch (IllegalStateException once) {
            assertTrue(once.getMessage(), once.getMessage().contains("已经填写过"));
        }
    }
}
