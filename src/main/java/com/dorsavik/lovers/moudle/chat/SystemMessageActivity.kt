/*
 * Lists the system messages supplied by MyViewModel.getSystemMessageAll in a RecyclerAdapter. Each
 * load first resets the stored unread counter, then reverses the returned list and replaces the
 * adapter contents with it. While binding a row, convert shows or hides the image, the text and up
 * to two action buttons depending on which fields are filled. Each button passes its link to
 * AppUtils.jumpUrl. onEventMainThread reloads the whole list when it is called with a message
 * whose userId equals Account.curUid().
 */
package com.dorsavik.lovers.moudle.chat

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.msg.SystemMessage
import com.dorsavik.lovers.dao.MyViewModel
import com.dorsavik.lovers.databinding.AcSystemMessageBinding
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.DateUtils
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

class SystemMessageActivity : BaseKtActivity<AcSystemMessageBinding>() {

    private lateinit var mAdp:RecyclerAdapter<SystemMessage>

    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,SystemMessageActivity::class.java))
        }
    }

    /**
     * Created lazily by viewModels(), so it is bound to this activity and outlives configuration
     * changes.
     */
    val myViewModel : MyViewModel by viewModels()

    private fun initAdapter(){
        mAdp = object : RecyclerAdapter<SystemMessage>(this,R.layout.item_system_message){

            override fun bindEmptyView(holder: BaseViewHolder) {
                holder.setText(R.id.tv_empty,"放空了，是为了更好的接收")
                holder.setImageResource(R.id.iv_empty,R.drawable.ic_404_system_message)
            }


            override fun convert(holder: BaseViewHolder, item: SystemMessage) {
                // The 1000L makes the product a Long, so if timeline is an Int, 3,000,000 s
                // becomes 3,000,000,000 ms instead of overflowing past 2,147,483,647.
                holder.setText(R.id.tv_time,DateUtils.parse(item.timeline*1000L))
                // Both branches set visibility explicitly because rows are recycled, and a view
                // hidden for an earlier message would otherwise stay hidden.
                if(TextUtils.isEmpty(item.images)){
                    holder.hideView(R.id.iv_icon)
                }else{
                    holder.showView(R.id.iv_icon)
                    holder.setImageUrlQuick(R.id.iv_icon,item.images)
                }

                if(TextUtils.isEmpty(item.content)){
                    holder.hideView(R.id.tv_message)
                }else{
                    holder.showView(R.id.tv_message)
                    holder.setText(R.id.tv_message,item.content)
                }

                // With both button texts, buttons 1 and 2 are shown. With only btn1text, the
                // single button sv_button_3 is shown and opens btn1link. With no btn1text, the
                // whole button area is hidden, even if btn2text is set.
                if(!TextUtils.isEmpty(item.btn1text) && !TextUtils.isEmpty(item.btn2text)){
                    holder.showView(R.id.cl_button,R.id.sv_button_1,R.id.sv_button_2)
                    holder.hideView(R.id.sv_button_3)
                    holder.setText(R.id.sv_button_1,item.btn1text)
                    holder.setText(R.id.sv_button_2,item.btn2text)
                    holder.setOnClickListener(R.id.sv_button_1, {
                        onButton1Click(item,it)
                    })
                    holder.setOnClickListener(R.id.sv_button_2, {
                        onButton2Click(item,it)
                    })
                } else if(!TextUtils.isEmpty(item.btn1text)){
                    holder.hideView(R.id.sv_button_1,R.id.sv_button_2)
                    holder.showView(R.id.cl_button,R.id.sv_button_3)
                    holder.setText(R.id.sv_button_3,item.btn1text)
                    holder.setOnClickListener(R.id.sv_button_3, {
                        onSingleButtonClick(item,it)
                    })
                }else{
                    holder.hideView(R.id.cl_button)
                }

            }

            private fun onButton1Click(item:SystemMessage,v:View){
                val btnLink = item.btn1link
                jumLink(btnLink)
            }

            private fun onButton2Click(item: SystemMessage,v:View){
                val btnLink = item.btn2link
                jumLink(btnLink)
            }

            private fun onSingleButtonClick(item:SystemMessage,v:View){
                val btnLink = item.btn1link
                jumLink(btnLink)
            }

            // Every button handler funnels its link through here; the clicked view is not used.
            fun jumLink(link:String){
                AppUtils.jumpUrl(this@SystemMessageActivity,link)
            }

        }
    }

    private fun loadSystemMessages(){
        // The unread count is reset before the list loads, so it is cleared even if the load
        // yields nothing.
        MMKV.defaultMMKV().encode("system_unread_num",0)
        myViewModel.getSystemMessageAll(object : MyViewModel.OnIOScopeListener{
            override fun onComplete(data: Any) {
                // data arrives as Any; anything that is not a MutableList is ignored, and the list
                // is cast to SystemMessage without element checks.
                if(data is MutableList<*>){
                    val msgList = data as MutableList<SystemMessage>
                    // Reversed in place, so the list order from the view model is flipped before
                    // it is shown.
                    msgList.reverse()
                    mAdp.clear()
                    mAdp.setNewData(msgList)
                }
            }

            override fun onFaile(msg: String) {

            }

        })
    }


    override fun initData() {
        super.initData()

        binding?.run {
            // initAdapter must run before mAdp is read, because mAdp is lateinit and the adapter
            // assignment and the load callback both use it.
            initAdapter()
            recycle.layoutManager = LinearLayoutManager(this@SystemMessageActivity)
            recycle.adapter = mAdp
            loadSystemMessages()
        }
    }

    /**
     * Null messages and messages for other users are ignored. A matching one triggers a full
     * reload, which also resets the unread count again.
     */
    fun onEventMainThread(msg:SystemMessage?){
        if(msg!=null){
            if(TextUtils.equals(msg.userId,Account.curUid())){
                loadSystemMessages()
            }
        }
    }
}
