/*
 * Logs in a fresh phone number through the server's SMS code and checks the start routes to base
 * info. For the avatar it skips the real picker and calls the picker's result listener with a
 * generated 60×20 JPEG, then checks the upload, the stored bytes and the shown picture. The
 * nickname dialog must refuse empty and listed words and save a good name; gender is then required
 * before pairing opens. Finally the locally stored account and the server's record are compared.
 */
package com.dorsavik.lovers.moudle.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.util.SensitiveWordsUtils;
import com.dorsavik.stubserver.StubServer;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Base info of a new account: avatar upload, nickname, gender, then on to pairing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CompleteBaseInfoTest {

    @Test
    public void avatarNickAndGenderAreSavedAndPairingOpens() throws Exception {
        String phone = Accounts.newPhone();
        // Asks for a code first, so the server has one to return for this phone.
        Accounts.call(null, "user/login/sendSmsCode", "phone", phone, "type", "login");
        // Logs in with the code the server last issued and keeps the response's "data" field as
        // the account.
        Data fresh = new Gson().fromJson(Accounts.call(null, "user/login/login", "phone", phone, "loginType", "phone",
                "verifyCode", StubServer.lastSmsCode(phone)).get("data"), Data.class);
        Accounts.storeForNextStart(fresh);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent start = PhoneLoginTest.next(welcome);
        assertEquals(CompleteBaseInfoActivity.class.getName(), start.getComponent().getClassName());
        CompleteBaseInfoActivity screen = Robolectric.buildActivity(CompleteBaseInfoActivity.class, start).setup().get();

        // avatar: the picker hands back one picture, which goes up through the upload token to storage and shows
        screen.findViewById(R.id.iv_avatar).performClick();
        Intent gallery = PhoneLoginTest.next(screen);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        // Resolving the intent proves the picker activity is in the manifest.
        assertNotNull("declared, as a phone requires", gallery.resolveActivityInfo(screen.getPackageManager(), 0));
        File picture = new File(screen.getCacheDir(), "picked.jpg");
        // A plain 60×20 image; its 3:1 shape tells it apart from the placeholder later.
        ImageIO.write(new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        // Calls the listener the screen registered when it opened the picker, as the picker does
        // on confirm.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        // The avatar id is "" until the upload finishes.
        Ui.waitFor("the upload", 10, () -> !"".equals(screen.getQnAvatarId()));
        // Downloads from the image base plus the avatar id to prove the stored bytes equal the
        // picked file.
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(App.LOADIMAGE_URL + screen.getQnAvatarId()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), stored.body().bytes());
        }
        ImageView avatar = screen.findViewById(R.id.iv_avatar);
        Ui.waitFor("the avatar shown", 10, () -> {
            Drawable d = avatar.getDrawable();
            // 60 / 20 = 3, which is more than 2.
            return d instanceof BitmapDrawable && d.getIntrinsicWidth() > 2 * d.getIntrinsicHeight();   // the 3:1 picture, not the square placeholder
        });

        // nickname: empty and sensitive words are refused on the phone, a good one is saved
        App.mContext.requestSensitiveWorld();   // as the login screen loads them on a first run
        // The word check can only refuse once the list has loaded.
        Ui.waitFor("the word list", 10, () -> SensitiveWordsUtils.contains("赌博"));
        screen.findViewById(R.id.iv_edit).performClick();
        // Lets the dialog fragment attach before it is looked up.
        Ui.idle(100);
        ModifyNickDialog dialog = Ui.fragment(screen, ModifyNickDialog.class);
        EditText nick = dialog.getView().findViewById(R.id.et_nick);
        nick.setText("");
        dialog.getView().findViewById(R.id.positive).performClick();
        // Empty input is refused in the dialog, with no request made.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        nick.setText("赌博小王");
        dialog.getView().findViewById(R.id.positive).performClick();
        assertEquals("昵称不能包含非法词汇", ShadowToast.getTextOfLatestToast());
        nick.setText("小美");
        dialog.getView().findViewById(R.id.positive).performClick();
        // Saving goes to the server, so the success toast is polled.
        Ui.waitFor("the nick saved", 10, () -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小美", ((TextView) screen.findViewById(R.id.tv_nick)).getText().toString());

        // gender is required; then on to pairing
        Ui.idle(3000);   // past the fast-click guard
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // Waits again, since the guard applies between these two clicks on next as well.
        Ui.idle(3000);
        screen.findViewById(R.id.iv_sex_girl).performClick();
        screen.findViewById(R.id.tv_next).performClick();
        Intent pairing = PhoneLoginTest.next(screen);
        assertEquals(BindingLoversIdActivity.class.getName(), pairing.getComponent().getClassName());
        // The local copy must already carry the chosen gender.
        Account saved = new Gson().fromJson(MMKV.defaultMMKV().decodeString("save_my_account_data"), Account.class);
        assertEquals("female", saved.data.gender);
        Data server = Accounts.relogin(fresh);
        assertEquals("female", server.gender);
        assertEquals("小美", server.nick);
        // The server keeps the same avatar id the upload returned.
        assertEquals(screen.getQnAvatarId(), server.avatar);
        // The server gives the account a match code.
        assertNotNull(server.matchCode);
    }
}
