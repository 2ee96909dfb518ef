/*
 * Exposes an activity's ViewModelStore as a no-argument function for APIs that take a store
 * producer.
 */
package com.dorsavik.lovers.moudle.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
