/*
 * Base for an activity that runs either a third-party login or a share, depending on whether the
 * launching intent carries a "params" extra. onCreate inflates an empty view and picks the mode,
 * by creating a ThirdPartyUser or by storing the ShareParams. It then calls the subclass's
 * initData. Subclasses record outcomes in the shareRespond and thirdPartyRespond fields, and
 * finish() posts whichever of them are non-null to the default EventBus.
 */
package com.talrera.compose.share

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.databinding.EmptyViewBinding
import com.talrera.compose.main.ComposeManager
import de.greenrobot.event.EventBus

abstract class BaseShareActivity : FragmentActivity() {

    protected var shareParams: ShareParams? = null
    protected var thirdPartyRespond: ThirdPartyRespond? = null

    protected var thirdPartyUser: ThirdPartyUser? = null

    protected var shareRespond: ShareRespond? = null

    protected fun shareParams(): ShareParams? = shareParams

    protected fun thirdPartyRespond(): ThirdPartyRespond? = thirdPartyRespond

    protected fun thirdPartyUser(): ThirdPartyUser? = thirdPartyUser

    /**
     * Stores the share result that finish() posts.
     */
    protected fun sendShareRespond(respond: ShareRespond?) {
        shareRespond = respond
    }

    /**
     * Stores the login result that finish() posts.
     */
    protected fun sendThirdPartyRespond(respond: ThirdPartyRespond?) {
        thirdPartyRespond = respond
    }

    abstract fun downloadImage()

    abstract fun initData()

    abstract fun share()


    private var emptyViewBinding: EmptyViewBinding? = null

    /**
     * Clears ComposeManager's shared bitmap on every exit. It posts the stored login result before
     * the share result, so subscribers receive whatever was recorded before the activity closed.
     */
    override fun finish() {
        ComposeManager.shareBitmap = null
        if(thirdPartyRespond != null){
            EventBus.getDefault().post(thirdPartyRespond)
        }

        if(shareRespond != null){
            EventBus.getDefault().post(shareRespond)
        }

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        emptyViewBinding = EmptyViewBinding.inflate(layoutInflater)
        setContentView(emptyViewBinding?.root)
        // 没有分享参数时为第三方登录
        val tempShareParams = intent.getSerializableExtra("params")
        // Exactly one of thirdPartyUser and shareParams is set here. Subclasses test shareParams
        // == null to know they are in login mode.
        if (tempShareParams == null) {
            thirdPartyUser = ThirdPartyUser()
        } else {
            shareParams = tempShareParams as ShareParams
        }

        initData()
    }
}
