/*
 * Wraps an activity's default ViewModel factory as a no-argument function, so it can be passed
 * where a factory producer is expected.
 */
package com.dorsavik.lovers.moudle.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
