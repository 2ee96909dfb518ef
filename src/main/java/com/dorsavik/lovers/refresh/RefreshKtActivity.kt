/*
 * Base activity that creates its view binding by reflection from the subclass's type argument and
 * shows the binding's root as its content; the refresh, load-more and data hooks do nothing here.
 */
package com.dorsavik.lovers.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * + @Description : 带刷新的基类,
 */
open class RefreshKtActivity<T : ViewBinding> : RefreshActivity() {

    protected lateinit var viewBinding: T

    override fun onRefresh() {

    }

    override fun onLoadMoreRequested() {

    }

    override fun getContentView(): View? {
        return viewBinding.root
    }

    override fun initData() {

    }

    // 通过泛型参数反射调用 inflate 创建 ViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        val type = javaClass.genericSuperclass
        // Only a direct subclass that names a concrete binding class gives a ParameterizedType;
        // the binding is built before super.onCreate.
        if (type is ParameterizedType) {
            val tClass = type.actualTypeArguments[0] as Class<*>
            val method = tClass.getMethod("inflate", LayoutInflater::class.java)
            viewBinding = method.invoke(null, layoutInflater) as T
        }
        super.onCreate(savedInstanceState)
    }
}
