/*
 * Gives a screen its ViewBinding by reading the binding class from the subclass's generic argument
 * and calling its static inflate reflectively in onCreate, then hands the binding's root to
 * BaseActivity as the content view.
 */
package com.dorsavik.lovers.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class BaseKtActivity<T : ViewBinding> : BaseActivity() {
    lateinit var viewBinding: T
        protected set

    /** The same binding under the name many screens read. */
    val binding: T
        get() = viewBinding

    override fun getContentView(): View? {
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 通过泛型参数反射调用 inflate 创建 ViewBinding
        val t = javaClass.genericSuperclass
        // Only a class that directly extends BaseKtActivity with a concrete binding type gets
        // here; otherwise viewBinding is never set. It is set before super.onCreate, so that call
        // finds it through getContentView.
        if (t is ParameterizedType) {
            val type: Type = t.actualTypeArguments[0]
            val aClass: Class<T> = type as Class<T>
            val invoke = aClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater )
            viewBinding = invoke as T
        }
        super.onCreate(savedInstanceState)
    }

    override fun initData() {

    }
}
