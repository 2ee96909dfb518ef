/*
 * Two constants that tell creating apart from updating.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

enum class Type {
    CREATE,
    UPDATE,
}
