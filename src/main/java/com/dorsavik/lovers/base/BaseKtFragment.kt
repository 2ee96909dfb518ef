/*
 * Inflates the subclass's ViewBinding by reflection in onCreateView and exposes it until
 * onDestroyView clears it. initView is called from onViewCreated, by which time the binding is
 * set. api builds a DollService from App.retrofit on each access.
 */
package com.dorsavik.lovers.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorsavik.lovers.moudle.main.DollService
import java.lang.reflect.ParameterizedType

/**
 * Fragment base with a view binding made from the direct subclass's type argument, as
 * BaseKtActivity does. viewBinding is null before onCreateView and after onDestroyView.
 */
open class BaseKtFragment<T : ViewBinding> : Fragment() {
    var viewBinding: T? = null
        protected set

    /**
     * Each access creates a new service from the current App.retrofit, so it follows a client
     * replaced by the dispatch answer.
     */
    val api: DollService
        get() = App.retrofit.create(DollService::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 通过泛型参数反射调用 inflate 创建 ViewBinding
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // Binding classes expose a static inflate(LayoutInflater, ViewGroup, boolean), hence the
        // null receiver. attachToParent is false because the fragment manager adds the returned
        // root.
        val bind = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        @Suppress("UNCHECKED_CAST")
        viewBinding = bind.invoke(null, inflater, container, false) as T
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun initView() {}

    fun hideView(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    fun showView(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
