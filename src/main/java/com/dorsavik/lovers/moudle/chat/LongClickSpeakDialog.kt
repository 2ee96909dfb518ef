/*
 * Records a voice clip while the user holds down a view. Pressing down builds a timestamped .amr
 * file name under the record path and starts both a MediaRecorder and a countdown timer. On
 * release, a clip shorter than minRecordingTime is not sent; a longer one is stopped, its path is
 * passed to onclickListener with ChooseCode.OK, and the dialog is dismissed. The timer also stops
 * the recording by itself after maxRecording. recorder is shared by the touch handler, the timer
 * and stopRecording, and it is set to null after each release so the next press builds a new one.
 */
package com.dorsavik.lovers.moudle.chat

import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogLongClickSpeakBinding
import com.dorsavik.lovers.util.visibility

class LongClickSpeakDialog : CompatDialogK<DialogLongClickSpeakBinding>() {
    var msg = ""
    var recorder: MediaRecorder? = null
    var recordPath: String = ""
    var dowmTime = 0L
    var recordFile: String = ""

    //录音结束倒计时
    lateinit var countDownTimer: CountDownTimer

    var maxRecording = 60_000L  //按下时长达到maxRecording时，倒计时到结束

    //录制最短到达
    var minRecordingTime = 1 * 1_000L


    // 开始录音
    private fun startRecording() {
        ToastUtil.show("开始录音")
        if (recorder == null) {
            recorder = MediaRecorder()
        }
        // A new timer is made on every press. It ticks each second and calls stopRecording after
        // maxRecording ms, which is 60 s by default.
        countDownTimer = object : CountDownTimer(maxRecording, 1000) {

            override fun onFinish() {
                //录制完成
                stopRecording()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division: with 5,900 ms left, 5900 / 1000 = 5, so flHeart shows once
                // fewer than six seconds remain.
                if (millisUntilFinished / 1000 <= 5) {
                    viewBinding.flHeart.visibility(true)
                }
            }
        }

        // The source, format and encoder are set before the output file and prepare(), which is
        // the order MediaRecorder needs.
        recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
        recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        recorder?.setOutputFile(recordFile)

        try {
            recorder?.prepare()
            recorder?.start()
            countDownTimer.start()
        } catch (e: Exception) {
            e.printStackTrace()
            recorder?.release()
            recorder = null
        }
    }

    private fun stopRecording() {
        // This only runs while a recorder exists, so a later call after it has been set to null
        // does nothing.
        recorder?.apply {
            stop()
            reset()
            release()
            recorder = null
            ToastUtil.show("结束录音")
            LogUtil.dx("长按录音弹窗：录音结束，文件地址：$recordFile")
            onclickListener?.onClick(recordFile, ChooseCode.OK)

            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The path is read once; each press adds a millisecond timestamp as the file name.
        recordPath = AppConfig.RECORD_PATH
        setupTouchListener()
    }

    private fun setupTouchListener() {
        viewBinding.tvLongClick.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    val currentTime = System.currentTimeMillis()
                    // For example, down at 10,000 and up at 10,700 gives 700 < 1000, so the clip
                    // is not sent.
                    if (currentTime - dowmTime < minRecordingTime) {
                        ToastUtil.show("语音时长小于1秒，不能发送")
                        // This relies on an earlier ACTION_DOWN having set the lateinit
                        // countDownTimer.
                        countDownTimer.cancel()
                        try {
                            // stop() can throw on a very short take, so the exception is caught
                            // before the recorder is released.
                            recorder?.stop()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        recorder?.release()
                        recorder = null
                    } else {
                        stopRecording()
                    }

                }
                // This only shows a toast; the recording is not stopped here.
                MotionEvent.ACTION_OUTSIDE -> {
                    ToastUtil.show("录音取消")
                }
                MotionEvent.ACTION_DOWN -> {
                    dowmTime = System.currentTimeMillis()
                    recordFile = "%s/%d.amr".format(recordPath, System.currentTimeMillis())
                    LogUtil.dx("长按录音弹窗：开始录音，文件地址：$recordFile")
                    startRecording()

                }
            }
            // Returning true consumes the event, so the view keeps getting the rest of the
            // gesture.
            true
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): LongClickSpeakDialog {
            // The dialog gets an empty arguments Bundle.
            val dialog = LongClickSpeakDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            return dialog
        }
    }
}
