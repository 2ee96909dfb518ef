/*
 * Shows a vertical list of menu entries requested with the "playSite" key. Each row loads its
 * image into iv_icon and, when clicked, passes the entry's link to AppUtils.jumpUrl. initData
 * builds the adapter first and then requests the list, because the network callback writes into
 * that adapter.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.MenuInfo
import com.dorsavik.lovers.databinding.AcPlayParkBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.AppUtils

class PlayParkAcitivity : BaseKtActivity<AcPlayParkBinding>() {

    /**
     * Assigned only inside binding?.run in initView, so it exists only when binding is non-null at
     * that point.
     */
    private lateinit var adAdapter: RecyclerAdapter<MenuInfo>

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PlayParkAcitivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun loadMenuList() {
        App.retrofit.create(DollService::class.java).reqMenuList("playSite")
                .enqueue(object : Tcallback<BaseEntity<MutableList<MenuInfo>>>() {
                    override fun onCallback(result: BaseEntity<MutableList<MenuInfo>>?, code: Int) {
                        // A non-positive code or null data leaves the adapter on its initial empty
                        // list.
                        if (code > 0) {
                            if (result?.data != null) {
                                adAdapter.setNewData(result.data)
                            }
                        }
                    }
                }.acceptNullData(true))
    }

    private fun initView() {
        binding?.run {
            recycle.layoutManager = LinearLayoutManager(this@PlayParkAcitivity)
            adAdapter = object : RecyclerAdapter<MenuInfo>(
                    this@PlayParkAcitivity,
                    R.layout.item_play_park,
                    ArrayList<MenuInfo>()) {
                override fun convert(helper: BaseViewHolder, item: MenuInfo) {
                    helper.run {
                        setImageUrlQuick(R.id.iv_icon, item.image)
                        // The click listener is set again on each bind, capturing that row's item
                        // so the link matches the row currently shown.
                        setOnItemClickListener {
                            AppUtils.jumpUrl(this@PlayParkAcitivity, item.link)
                        }
                    }
                }
            }
            recycle.adapter = adAdapter
        }
    }

    override fun initData() {
        super.initData()
        initView()
        loadMenuList()
    }


}
