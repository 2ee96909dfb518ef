/*
 * Hands a list of any element type to the listener; a null listener gets nothing.
 */
package com.dorsavik.lovers.dao

internal fun notifySystemMessageAll(listener: MyViewModel.OnIOScopeListener?, data: List<*>) {
    listener?.onComplete(data)
}
