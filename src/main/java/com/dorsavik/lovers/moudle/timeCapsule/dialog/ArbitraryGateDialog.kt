/*
 * Shows a dialog that asks the server for the "willDoor" menu list through DollService and builds
 * one tappable entry per returned item. The server response drives the dialog: a failed request, a
 * null result or an empty list closes it at once. Otherwise, each entry inflates its own
 * ArbitraryDoorMenuBinding and fills it with the item's image and name. Tapping an entry either
 * switches HomeActivity's main container to its world fragment or opens the entry's link, and then
 * closes the dialog. The close icon goes through onClick, which also closes it.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.MenuInfo
import com.dorsavik.lovers.databinding.ArbitraryDoorMenuBinding
import com.dorsavik.lovers.databinding.DialogArbitraryGateBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.ImageUtil

class ArbitraryGateDialog : CompatDialogK<DialogArbitraryGateBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): ArbitraryGateDialog {
                val bundle = Bundle()
        val fragment = ArbitraryGateDialog()
        fragment.arguments = bundle
        return fragment
    }
    }

    var msg: String = ""

    private fun loadMenuList() {
        val service = App.retrofit.create(DollService::class.java)
        service.reqMenuList("willDoor").enqueue(object : Tcallback<BaseEntity<MutableList<MenuInfo>>>() {
            override fun onCallback(result: BaseEntity<MutableList<MenuInfo>>?, code: Int) {
                // The response can arrive after the dialog is gone, so this stops before any view
                // is touched.
                if (!isAdded || view == null) return
                // Only a positive code counts as success.
                if (code > 0 && result != null) {
                    val info = result.data
                    if (!info.isNullOrEmpty()) {
                        showMenus(info)
                        return
                    }
                }
                // Reached on failure, a null result or an empty list, so the user never sees an
                // empty menu.
                dismissAllowingStateLoss()
            }
        }.acceptNullData(true))
    }


    private fun showMenus(info: MutableList<MenuInfo>) {
        for (menuInfo in info) {
            val menuBinding = ArbitraryDoorMenuBinding.inflate(LayoutInflater.from(context))
            // Width 0 with weight 1 gives each entry an equal share of the row, so three menus
            // each get a third.
            val layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f

            ImageUtil.loadImg(context, menuBinding.icon, menuInfo.image)
            menuBinding.tvName.text = menuInfo.name
            viewBinding.ll.addView(menuBinding.root, layoutParams)
            menuBinding.root.setOnClickListener {
                if (TextUtils.equals(menuInfo.link, "app://worldlet")) {
                    //世界tab
                    val worldFragment = (activity as HomeActivity).smallWorldFragment
                    // If HomeActivity has no world fragment, nothing is switched, but the dialog
                    // still closes below.
                    if (worldFragment != null) {
                        (activity as HomeActivity).setArbitraryView(false)
                        // The replace is committed synchronously and is allowed even after the
                        // activity's state has been saved.
                        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fragment, worldFragment)?.commitNowAllowingStateLoss()
                    }

                } else {
                    AppUtils.jumpUrl(context, menuInfo.link)
                }
                // Runs for both branches, so any tap on an entry closes the dialog.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Disables the tapped view and re-enables it after 2000 ms, which blocks repeated taps
            // during that time.
            v.isEnabled = false
        }
        v?.postDelayed({
            enableView(v)
        }, 2000)
        val binding = viewBinding
        dismissAllowingStateLoss()
    }

    private fun enableView(view: View) {
        view.isEnabled = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = viewBinding.run {
        ivClose.setOnClickListener(this@ArbitraryGateDialog)

        // The request starts only after the close listener is set, so the dialog can be closed
        // while it waits.
        loadMenuList()
    }
}
