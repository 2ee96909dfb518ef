package com.talrera.chandaobug.dialog

/**
 * EventBus event of the bug-report library: 8964 start a screen capture, 8965 save the edited
 * picture, 8966 end the editing.
 */
class MessageEvent(val what: Int)
