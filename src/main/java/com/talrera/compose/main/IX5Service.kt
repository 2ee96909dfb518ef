/*
 * Contract whose single method registers the X5 kernel with a context.
 */
package com.talrera.compose.main

import android.content.Context
import com.talrera.compose.anotation.Helper

/**
 * X5内核服务
 */
@Helper("com.talrera.compose.main.X5Manager")
interface IX5Service {
    fun registerX5(context: Context?)
}
