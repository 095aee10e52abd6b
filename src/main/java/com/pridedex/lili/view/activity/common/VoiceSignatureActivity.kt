/*
 * One button toggles recording: startRecord builds a MediaRecorder writing AAC to a single cache
 * file, and stopRecord stops it, measures its length and hands the file to the presenter to
 * upload. recorder is the shared state: it is non-null exactly while recording, and each path that
 * ends a recording clears it and resets the button text. onUploadVoice closes the loading
 * indicator and leaves the screen on success; onPause drops any recording in progress.
 */
package com.pridedex.lili.view.activity.common

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.base.IConfigManager
import com.pridedex.interfaces.presenter.IVoiceSignaturePresenter
import com.pridedex.interfaces.view.IVoiceSignatureActivity
import com.wcn.yinian.R
import java.io.File

/**
 * "ui/voice/signature": records the voice signature from the microphone; a second tap stops the
 * recording and makes it, with its length in seconds, the user's voice.
 */
class VoiceSignatureActivity : CommonActivity(), IVoiceSignatureActivity {
    @JvmField
    var configService: IConfigManager? = null
    lateinit var voiceSignaturePresenter: IVoiceSignaturePresenter

    private lateinit var tvRecord: TextView
    private var recorder: MediaRecorder? = null
    private var startedAt = 0L
    /**
     * One fixed file in the cache directory, so each recording overwrites the previous one.
     */
    private val voiceFile by lazy { File(cacheDir, "voice_signature.aac") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_signature)
        createCenterTitle("语音签名")
        tvRecord = findViewById(R.id.tv_record)
        tvRecord.setOnClickListener { if (recorder == null) startRecord() else stopRecord() }
        voiceSignaturePresenter.onCreate(this)
    }

    private fun startRecord() {
        // Without microphone permission the tap only asks for it and records nothing; recording
        // starts on a later tap once granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            return
        }
        val started = MediaRecorder()
        try {
            started.setAudioSource(MediaRecorder.AudioSource.MIC)
            started.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            started.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            started.setOutputFile(voiceFile.path)
            started.prepare()
            started.start()
        } catch (e: Exception) {
            started.release()
            showToast("录音失败")
            return
        }
        recorder = started
        startedAt = SystemClock.uptimeMillis()
        tvRecord.text = "停止录制"
    }

    private fun stopRecord() {
        val stopped = recorder ?: return
        // Cleared before stopping so that even a failing stop leaves the button ready for a new
        // recording.
        recorder = null
        tvRecord.text = "开始录制"
        // Whole seconds, rounded down: 2,900 ms of recording gives 2.
        val duration = ((SystemClock.uptimeMillis() - startedAt) / 1000).toInt()
        val recorded = try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, such
            // as a stop right after start; then nothing is uploaded.
            stopped.stop()
            true
        } catch (e: RuntimeException) {
            false
        }
        stopped.release()
        if (!recorded) {
            showToast("录音失败")
            return
        }
        startLoading()
        voiceSignaturePresenter.uploadVoice(voiceFile, duration)
    }

    override fun onUploadVoice(success: Boolean, message: String) {
        stopLoading()
        showToast(message)
        if (success) finish()
    }

    /** Leaving the screen drops a recording in progress. */
    override fun onPause() {
        super.onPause()
        // Released without stop and without upload, so the recording is abandoned.
        recorder?.release()
        recorder = null
        tvRecord.text = "开始录制"
    }

    override fun onDestroy() {
        super.onDestroy()
        voiceSignaturePresenter.onDestroy(this)
    }
}
