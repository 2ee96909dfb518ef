/*
 * Dialog base that builds its ViewBinding by reflection, uses the no-title CompatDialog style, and
 * routes dismissal to the overridable onDismiss. It takes api from the hosting BaseActivity and
 * forwards loading-progress calls to it, doing nothing under other hosts. Results go back through
 * OnclickListener, with ChooseCode naming the pressed button.
 */
package com.dorsavik.lovers.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ExposedDialogFragment
import androidx.viewbinding.ViewBinding
import com.dorsavik.lovers.R
import com.dorsavik.lovers.moudle.main.DollService
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class CompatDialogK<T : ViewBinding> : ExposedDialogFragment() {
    @JvmField
    protected var onclickListener: OnclickListener? = null
    var api: DollService? = null
        private set

    /**
     * 点击事件监听器
     */
    interface OnclickListener {
        /**
         * 当点击了 （OK|CANCEL），返回绑定的数据（如：选中的日期），而枚举类则标明了选择
         * @param data  绑定数据集合
         * @param code 选择的按钮 （OK|CANCEL）,用于判断
         */
        fun onClick(data: Any, code: ChooseCode)
    }

    enum class ChooseCode {
        OK, CANCEL
    }

    /**
     * Never changed after construction, so onCreate always installs the dismiss hook.
     */
    private var dismissListening = true
    fun dismissLoadingProgress() {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.dismissLoadingProgress()
        }
    }

    lateinit var viewBinding: T

    fun showLoadingProgress() {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.showLoadingProgress()
        }
    }

    protected open fun onDismiss() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
        // Routes each dismissal into onDismiss, so subclasses override that instead of setting
        // their own listener.
        if (dismissListening) setOnDismissListening { _: DialogInterface ->
            onDismiss()
        }
        // api stays null when the host is not a BaseActivity.
        if (activity is BaseActivity) {
            api = (activity as BaseActivity?)!!.api
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 通过泛型参数反射调用 inflate 创建 ViewBinding
        try {
            val t =  javaClass.genericSuperclass as ParameterizedType
            val type: Type = t.actualTypeArguments[0]
            val aClass: Class<*> = type as Class<*>
            // This looks up the generated three-argument inflate; passing false lets the fragment
            // attach the returned root itself.
            val bind: Method =aClass.getDeclaredMethod("inflate",
                        LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                    )
            val invoke = bind.invoke(null, inflater, container, false)
            // If any step fails, the exception is printed and the return below then throws, since
            // viewBinding is still unset.
            viewBinding=   invoke as T
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return viewBinding.root
    }

     /**
      * Returns this so the listener can be set in a chained call after construction.
      */
     fun setOnclickListener(l: OnclickListener ): CompatDialogK<T> {

        onclickListener = l
        return this
    }

    fun setOnclickListener_2(l: OnclickListener): CompatDialogK<T> = setOnclickListener(l)

    fun getOnclickListener(): OnclickListener? {
        return onclickListener
    }

    /**
     * Unlike the setters, this accepts null, which removes the listener.
     */
    fun changeOnclickListener(listener: OnclickListener?) {
        this.onclickListener = listener
    }
}
