/*
 * Walks the dress-up flow on a HomeActivity reached through HomeStart for a paired user. The shop
 * opens from DressUpDialog. One item of the same style is picked on each of four type tabs, paid
 * for through ShoppingListDialog and ShopPayConfirmDialog, and finally one bought item is worn
 * from storage. The helpers dig through nested fragment managers: MainShopDialog holds a page
 * fragment whose ViewPager hosts one ShopChilFragment per type. Every step that waits on the
 * server or on a fragment transaction polls with Ui.waitFor.
 */
package com.dorsavik.lovers.moudle.main;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.BaseKtFragment;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.bean.ShopData;
import com.dorsavik.lovers.databinding.FrShopGrapBinding;
import com.dorsavik.lovers.moudle.main.shop.DressUpDialog;
import com.dorsavik.lovers.moudle.main.shop.MainShopDialog;
import com.dorsavik.lovers.moudle.main.shop.ShopChilFragment;
import com.dorsavik.lovers.moudle.main.shop.ShopPayConfirmDialog;
import com.dorsavik.lovers.moudle.main.shop.ShoppingListDialog;
import com.dorsavik.lovers.util.MyConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dress-up: browse the shop, preview, buy (silver made up in gold after the code-51 question), wear from storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DressUpShopTest {

    @Test
    public void buyThenWearFromStorage() throws Exception {
        Data boy = Accounts.couple()[0];
        HomeActivity home = HomeStart.home(boy);
        openShop(home, R.id.tv_dress_up_shop);
        // four 30-silver goods: 120 silver against 100, so 20 gold makes up the rest
        for (int type = 0; type < 4; type++) {
            // pick returns the tapped item, and finding it in MyConstants.previewShopList shows
            // that the tap added it to the preview.
            ShopData item = pick(home, type, "清新");
            assertTrue(MyConstants.previewShopList.contains(item));
            // Confirms the pick but keeps the shop open for the next type.
            Ui.fragment(home, MainShopDialog.class).getViewBinding().tvChooseContinue.performClick();
        }
        MainShopDialog shop = Ui.fragment(home, MainShopDialog.class);
        shop.getViewBinding().tvSave.performClick();
        // ShoppingListDialog is a child of MainShopDialog, not of the activity, so it is looked up
        // with child rather than Ui.fragment.
        Ui.waitFor("shopping list", 10, () -> child(shop, ShoppingListDialog.class) != null);
        ShoppingListDialog list = child(shop, ShoppingListDialog.class);
        assertEquals("共 4 件，合计 120 银币", list.getViewBinding().tvDesc.getText().toString());
        list.getViewBinding().tvPay.performClick();
        Ui.waitFor("confirmation", 10, () -> child(list, ShopPayConfirmDialog.class) != null);
        ShopPayConfirmDialog confirm = child(list, ShopPayConfirmDialog.class);
        assertEquals("需支付 20 金币，100 银币", confirm.getViewBinding().tvNeedGold.getText().toString());
        confirm.getViewBinding().tvPay.performClick();
        Ui.waitFor("shop closed", 10, () -> Ui.fragment(home, MainShopDialog.class) == null);
        assertEquals("购买成功，可在储物空间进行替换", ShadowToast.getTextOfLatestToast());
        // With 100 gold and 100 silver at the start, paying 20 gold and 100 silver leaves 80 and
        // 0. The two labels refresh after the server answers, so they are polled together.
        Ui.waitFor("coins", 10, () -> "80".equals(home.getViewBinding().tvGoldNum.getText().toString())
                && "0".equals(home.getViewBinding().tvSilverNum.getText().toString()));

        // The storage entry opens the same MainShopDialog, now listing owned goods. Tab 1 is the
        // second type, one of the four just bought.
        openShop(home, R.id.tv_my_storage);
        ShopData worn = pick(home, 1, "清新");
        Ui.fragment(home, MainShopDialog.class).getViewBinding().tvSave2.performClick();
        Ui.waitFor("shop closed", 10, () -> Ui.fragment(home, MainShopDialog.class) == null);
        assertEquals("装扮保存成功", ShadowToast.getTextOfLatestToast());
        OurHomeFragment ourHome = Ui.fragment(home, OurHomeFragment.class);
        // The worn item counts as applied once OurHomeFragment's picture list holds an entry with
        // the same image.
        Ui.waitFor("scene", 10, () -> ourHome.getPicList().stream().anyMatch(e -> e.getImage().equals(worn.getImage())));
        assertTrue(ourHome.getViewBinding().clDate.isEnabled());
    }

    /**
     * The entry id chooses which DressUpDialog button is tapped, the shop or storage. It is found
     * on the dialog's binding root.
     */
    private static void openShop(HomeActivity home, int entry) {
        home.getViewBinding().ivShop.performClick();
        Ui.idle(100);
        Ui.fragment(home, DressUpDialog.class).getViewBinding().getRoot().findViewById(entry).performClick();
        Ui.waitFor("shop", 10, () -> Ui.fragment(home, MainShopDialog.class) != null);
    }

    /** Turns to the type tab and taps the goods whose name starts with the given style. */
    private static ShopData pick(HomeActivity home, int tab, String style) {
        MainShopDialog shop = Ui.fragment(home, MainShopDialog.class);
        // Pages are added asynchronously. Once any exists, the first is taken as the page that
        // holds the type pager.
        Ui.waitFor("pages", 10, () -> !shop.getChildFragmentManager().getFragments().isEmpty());
        @SuppressWarnings("unchecked")
        BaseKtFragment<FrShopGrapBinding> page = (BaseKtFragment<FrShopGrapBinding>) shop.getChildFragmentManager().getFragments().get(0);
        // The pager's adapter is set only after the types load, so switching tabs before then
        // would not reach a type page.
        Ui.waitFor("types", 10, () -> page.getViewBinding().viewPager.getAdapter() != null);
        page.getViewBinding().viewPager.setCurrentItem(tab);
        // goods is called again on each poll, because the ShopChilFragment for the tab is created
        // or resumed only after the switch.
        Ui.waitFor("goods", 10, () -> goods(page, tab) != null && !goods(page, tab).getAdapter().getData().isEmpty());
        ShopChilFragment goods = goods(page, tab);
        List<ShopData> rows = goods.getAdapter().getData();
        int at = 0;
        while (!rows.get(at).getProductName().startsWith(style)) at++;
        RecyclerView recycle = goods.getViewBinding().recycle;
        // Copied into an effectively final local so the lambda below can use it.
        int row = at;
        // A view holder exists only once the RecyclerView has laid out that position.
        Ui.waitFor("row shown", 10, () -> recycle.findViewHolderForAdapterPosition(row) != null);
        recycle.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cl_content).performClick();
        // Lets the dialog handle the selection before the caller inspects the preview list or taps
        // on.
        Ui.idle(200);
        return rows.get(at);
    }

    private static ShopChilFragment goods(Fragment page, int tab) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            // Type ids are one-based, so tab 0 matches typeId 1. The isResumed check passes over
            // type pages the pager holds but is not showing.
            if (f instanceof ShopChilFragment && f.isResumed() && ((ShopChilFragment) f).getTypeId() == tab + 1) return (ShopChilFragment) f;
        }
        return null;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        // Returns the first child fragment of that class, or null if there is none yet, which is
        // what the polls in the test rely on.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }
}
