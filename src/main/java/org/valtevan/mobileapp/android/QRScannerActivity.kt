/*
 * Shows a camera preview that scans QR codes and returns the address a code leads to. onCreate
 * inflates the layout, lays a BarcodeBoxView over it, prepares the click sound and asks for camera
 * permission. Once permission is granted, startCamera binds a preview and an image analysis use
 * case, and QrCodeAnalyzer runs on a single background thread. The analyzer gets playClickSound
 * and ProceedWithURL as callbacks. ProceedWithURL fetches the scanned URL, follows redirects and
 * finishes the activity with the final address as its result.
 */
package org.valtevan.mobileapp.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bugfender.sdk.Bugfender
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.valtevan.mobileapp.android.databinding.ActivityCameraBinding
import org.valtevan.mobileapp.android.helpers.BarcodeBoxView
import org.valtevan.mobileapp.android.helpers.QrCodeAnalyzer

class QRScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraBinding
    /**
     * Single-thread executor that gives frames to the analyzer; it is shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var barcodeBoxView: BarcodeBoxView
    private var audioManager: AudioManager? = null
    /**
     * Stays null when building or preparing the sound fails, and playClickSound then plays
     * nothing.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCameraBinding.inflate(layoutInflater)

        setContentView(binding.root)

        cameraExecutor = Executors.newSingleThreadExecutor()

        barcodeBoxView = BarcodeBoxView(this)
        // Covers the whole screen on top of the content view, and the same instance is passed to
        // QrCodeAnalyzer.
        addContentView(
            barcodeBoxView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Audio is prepared before the permission flow, because that flow can start the camera and
        // scans then call playClickSound.
        initAudio()
        checkCameraPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores the request code and grant results and reads the current permission state
        // instead. So any answer leads either to the camera or to the explanation dialog.
        checkIfCameraPermissionIsGranted()
    }

    private fun checkCameraPermission() {
        try {
            // Request code 0 is never checked; the answer always arrives in
            // onRequestPermissionsResult. If the request throws IllegalArgumentException, the
            // permission state is checked at once instead.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                0
            )
        } catch (e: IllegalArgumentException) {
            checkIfCameraPermissionIsGranted()
        }
    }

    private fun checkIfCameraPermissionIsGranted() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            // The dialog can't be closed with back or a tap outside it, so Ok is its only way out,
            // and Ok asks for the permission again. A user who keeps refusing goes back and forth
            // between the request and this dialog.
            val alertDialog =
                MaterialAlertDialogBuilder(this).setTitle("Permission required").setMessage(
                    "This application needs to access the camera to process barcodes"
                ).setPositiveButton(
                    "Ok"
                ) { _, _ ->
                    checkCameraPermission()
                }.setCancelable(false).create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }
    }

    /**
     * Sends the request on OkHttp's own threads with a 7 s connect timeout, a 4 s read timeout and
     * no retry. A failure is only logged to Logcat and Bugfender, and the activity stays open.
     */
    private fun ProceedWithURL(urlString: String) {
        val requestBuilder =
            Request.Builder()
                .url(urlString)
                .build()
        val client = OkHttpClient()
            .newBuilder()
            .connectTimeout(7L, TimeUnit.SECONDS)
            .readTimeout(4L, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(false)
            .build()
        client.newCall(requestBuilder).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val logMessage =
                    "QR ProceedWithURL failure: " + e.localizedMessage + " " + e.stackTraceToString()
                Log.e("QR Scanner", logMessage)
                Bugfender.e("QR Scanner", logMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    with(this@QRScannerActivity) {
                        // response.request is the last request in the redirect chain, so this is
                        // the address after all redirects, not the scanned one. Example: a short
                        // link that redirects to a page yields the page's URL and host.
                        val followedURL = response.request.url

                        val intent = Intent()
                        intent.putExtra("urlString", followedURL.toString())
                        intent.putExtra("urlHostString", followedURL.host)
                        // 735 goes into the extras under the name requestCode; the activity's
                        // result code stays RESULT_OK.
                        intent.putExtra("requestCode", 735)
                        // selectedDestituteId is read only for this one host; for other hosts the
                        // destituteId extra is not added at all.
                        if (followedURL.host == "valtevan.ru") {
                            // A missing parameter or a non-numeric value leaves destituteId null.
                            val destituteId = followedURL.queryParameter("selectedDestituteId")
                            intent.putExtra("destituteId", destituteId?.toIntOrNull())
                        }
                        // setResult and finish run on OkHttp's callback thread, not on the main
                        // thread.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        })
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor once the provider is ready, so get() returns
        // without waiting.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            val previewUseCase = Preview.Builder().build()
            previewUseCase.setSurfaceProvider(binding.previewView.surfaceProvider)

            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so frames
            // never queue up behind it.
            val imageAnalysisUseCase = ImageAnalysis.Builder().setBackpressureStrategy(
                ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST
            ).build()
            // The preview size is read when the camera provider becomes ready. A view that has not
            // been laid out yet reports 0 for both values.
            val qrCodeAnalyzer = QrCodeAnalyzer(
                this@QRScannerActivity,
                barcodeBoxView, binding.previewView.width.toFloat(),
                binding.previewView.height.toFloat(),
                ::playClickSound,
                ::ProceedWithURL
            )
            imageAnalysisUseCase.setAnalyzer(
                cameraExecutor, qrCodeAnalyzer
            )

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Clears any earlier binding, so a repeated startCamera call binds the use cases
                // again from scratch.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    this@QRScannerActivity,
                    cameraSelector,
                    previewUseCase,
                    imageAnalysisUseCase
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun initAudio() {
        Log.v("QR Scanner", "initAudio")
        val context = this.applicationContext
        // The AudioManager is fetched once and kept, but a new player is built on every call.
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        // Any failure while building or preparing the player, such as a missing sound file, is
        // logged and leaves mediaPlayer null.
        mediaPlayer = try {
            val mp = MediaPlayer()
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            mp.setAudioAttributes(audioAttributes)
            mp.setDataSource(
                applicationContext,
                Uri.parse("file://" + "/system/media/audio/ui/camera_click.ogg")
            )
            mp.prepare()
            mp
        } catch (e: Exception) {
            Log.e("QR Scanner", "initAudio", e)
            null
        }
    }

    private fun playClickSound() {
        // Plays only in normal ringer mode, so silent and vibrate modes stay quiet. Calling start
        // on a player that has finished plays the sound again from the beginning.
        if (audioManager == null || audioManager!!.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            return
        }
        mediaPlayer?.start()
    }

    override fun onDestroy() {
            super.onDestroy()
            // Shutting down the executor stops new frames from reaching the analyzer. Releasing
            // the player and setting it to null turns later playClickSound calls into no-ops.
            cameraExecutor.shutdown()
            mediaPlayer?.release()
            mediaPlayer = null
        }

        companion object {
            private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
        }
    }
