/*
 * Runs albums end to end on a fixed phone-sized screen. The first test opens albums from the
 * time-capsule dialog as one partner and creates and renames an album. It uploads three generated
 * PNGs through Ui.pick, sets the first as cover, and deletes the first and third in select mode,
 * checking each step against the server through the other partner's session. The second test
 * checks the empty-name toast and the album caps: three for a plain account and eight after a paid
 * VIP order.
 */
package com.dorsavik.lovers.moudle.timeCapsule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.CreatePhotoAlbumDialog;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.TimeCapsuleDialog;
import com.dorsavik.lovers.view.MessageDialog;
import com.dorsavik.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.dorsavik.lovers.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Albums: create one from the time capsule, rename it, upload photos, set a cover, delete some. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = TestApp.class)
public class AlbumTest {

    private static JsonObject album(Data who) throws Exception {
        // Takes the pair's first album; the first test creates only one before reading it, so this
        // is the album just made.
        return Accounts.call(who.sid, "business/album/getPairAlbum").getAsJsonObject("data")
                .getAsJsonArray("albums").get(0).getAsJsonObject();
    }

    private static JsonArray photos(Data who, String albumId) throws Exception {
        // The first page of twenty covers the three photos the test uploads.
        return Accounts.call(who.sid, "business/album/pairAlbumItems", "albumId", albumId, "current", "1", "size", "20")
                .getAsJsonObject("data").getAsJsonArray("records");
    }

    private static void name(androidx.fragment.app.FragmentActivity on, String name) {
        // Both creating and renaming open CreatePhotoAlbumDialog, so one helper fills either one;
        // an empty name makes the dialog toast instead.
        Ui.idle(200);
        View dialog = Ui.fragment(on, CreatePhotoAlbumDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.edi_name)).setText(name);
        dialog.findViewById(R.id.positive).performClick();
    }

    @Test
    public void createRenameUploadCoverDelete() throws Exception {
        Data[] couple = Accounts.couple();
        // couple[1] creates the album and couple[0] reads it through the API, so the checks show
        // the album is shared by the pair.
        HomeActivity home = CapsuleStart.home(couple[1]);
        home.findViewById(R.id.iv_time_capsule).performClick();
        Ui.idle(200);
        Ui.fragment(home, TimeCapsuleDialog.class).getView().findViewById(R.id.tv_photo_album).performClick();
        SugaryPhotoActivity albums = CapsuleStart.next(home, SugaryPhotoActivity.class);
        TextView capacity = albums.findViewById(R.id.tv_capacity);
        Ui.waitFor("free space", 10, () -> "免费空间：0/100M".contentEquals(capacity.getText()));
        RecyclerView grid = albums.findViewById(R.id.rv_photo);
        row(grid, 0, 0).performClick();                                      // the add tile
        name(albums, "旅行");
        PhotoAlbumDataListActivity photos = CapsuleStart.next(albums, PhotoAlbumDataListActivity.class);
        TextView title = photos.findViewById(R.id.tv_title);
        Ui.waitFor("empty album", 10, () -> "旅行(0张)".contentEquals(title.getText()));
        String albumId = album(couple[0]).get("albumId").getAsString();

        photos.findViewById(R.id.empty_edit).performClick();
        name(photos, "去海边");
        Ui.waitFor("renamed", 10, () -> "去海边".contentEquals(title.getText()));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        // Each picture gets its own fill colour, so the three uploads differ in content.
        Ui.idle(2000);
        Ui.pick(photos, photos.findViewById(R.id.empty_upload), CapsuleStart.picture(photos, "a.png", 0x3366CC),
                CapsuleStart.picture(photos, "b.png", 0x33CC66), CapsuleStart.picture(photos, "c.png", 0xCC6633));
        RecyclerView list = photos.findViewById(R.id.rv_list);
        Ui.waitFor("three photos", 15, () -> "去海边(3张)".contentEquals(title.getText()));
        assertFalse(photos.isLoadingProgress());
        JsonArray stored = photos(couple[0], albumId);
        assertEquals(3, stored.size());

        row(list, 0, 0).performClick();
        PhotoAlbumBigImageActivity big = CapsuleStart.next(photos, PhotoAlbumBigImageActivity.class);
        assertEquals("1/3", ((TextView) big.findViewById(R.id.tv_title)).getText().toString());
        big.findViewById(R.id.tv_set_the_cover).performClick();
        Ui.waitFor("cover set", 10, () -> "封面设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stored.get(0).getAsJsonObject().get("downloadUrl").getAsString(), album(couple[0]).get("cover").getAsString());

        row(list, 0, 0).performLongClick();                                  // select mode
        // In select mode a click toggles a row instead of opening it. Rows 0 and 2 are chosen, so
        // only the middle photo, stored index 1, should remain.
        row(list, 0, 0).performClick();
        row(list, 2, 0).performClick();
        photos.findViewById(R.id.tv_batch).performClick();
        Ui.idle(200);
        Ui.fragment(photos, MessageDialog.class).getView().findViewById(R.id.negative).performClick();   // 删除
        Ui.waitFor("two deleted", 10, () -> "已成功删除照片".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor("one left", 10, () -> list.getAdapter().getItemCount() == 1);
        JsonArray left = photos(couple[0], albumId);
        assertEquals(1, left.size());
        assertEquals(stored.get(1).getAsJsonObject().get("imageId").getAsString(), left.get(0).getAsJsonObject().get("imageId").getAsString());
        // Row 1 is the album, since row 0 of the grid stays the add tile.
        Ui.waitFor("album tile", 10, () -> "1张照片".contentEquals(((TextView) row(grid, 1, R.id.tv_photo_count)).getText()));
        assertEquals("去海边", ((TextView) row(grid, 1, R.id.tv_photo_name)).getText().toString());
    }

    @Test
    public void nameRequiredAndAlbumLimits() throws Exception {
        Data[] couple = Accounts.couple();
        Accounts.storeForNextStart(couple[0]);
        SugaryPhotoActivity albums = Robolectric.buildActivity(SugaryPhotoActivity.class).setup().get();
        RecyclerView grid = albums.findViewById(R.id.rv_photo);
        row(grid, 0, 0).performClick();
        name(albums, "");
        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        // The partner makes these through the API, so the cap counts the pair's albums and not one
        // user's.
        for (int i = 1; i <= 3; i++) Accounts.call(couple[1].sid, "business/album/createAlbum", "albumName", "相册" + i);
        SugaryPhotoActivity full = Robolectric.buildActivity(SugaryPhotoActivity.class).setup().get();
        RecyclerView fullGrid = full.findViewById(R.id.rv_photo);
        // Four items means three albums plus the add tile.
        Ui.waitFor("three albums", 10, () -> fullGrid.getAdapter().getItemCount() == 4);
        row(fullGrid, 0, 0).performClick();
        assertEquals("最多可创建3个相册", ShadowToast.getTextOfLatestToast());

        // Creating and paying a charge order makes couple[0] a VIP. The account is then logged in
        // again and stored, so the next screen starts with that state.
        Accounts.call(couple[0].sid, "ecnomy/pay/createChargeOrder", "chargeId", "vip_1m", "payFrom", "alipay", "rmb", "18");
        StubServer.markOrderPaid(StubServer.lastOrderId());                  // a paid VIP: eight albums
        Accounts.storeForNextStart(Accounts.relogin(couple[0]));
        for (int i = 4; i <= 8; i++) Accounts.call(couple[0].sid, "business/album/createAlbum", "albumName", "相册" + i);
        SugaryPhotoActivity vip = Robolectric.buildActivity(SugaryPhotoActivity.class).setup().get();
        RecyclerView vipGrid = vip.findViewById(R.id.rv_photo);
        // Nine items means eight albums plus the add tile; at that point the add tile only shows
        // the VIP cap toast.
        Ui.waitFor("eight albums", 10, () -> vipGrid.getAdapter().getItemCount() == 9);
        row(vipGrid, 0, 0).performClick();
        assertEquals("会员最多可创建8个相册", ShadowToast.getTextOfLatestToast());
    }
}
