/*
 * Scans each CameraX analysis frame for QR codes with ML Kit and reports hits through two
 * callbacks and a BarcodeBoxView. analyze sets the scale fields from the preview and frame sizes
 * before adjustBoundingRect reads them. On a non-empty result it plays the sound callback, draws
 * boxes in preview coordinates and passes URL payloads to the HTTP callback. Empty results clear
 * the box.
 */
package org.valtevan.mobileapp.android.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.widget.Toast

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import kotlin.reflect.KFunction

class QrCodeAnalyzer(
    private val context: Context,
    private val barcodeBoxView: BarcodeBoxView,
    private val previewViewWidth: Float,
    private val previewViewHeight: Float,
    playSoundCallback: KFunction<Unit>,
    httpCallback: (String) -> Unit
) :
    ImageAnalysis.Analyzer {

    companion object {
        private val TAG = javaClass.simpleName
    }

    /**
     * This is invoked with no arguments through a cast below, so it must be a function that takes
     * no parameters.
     */
    private val mPlayCallback: KFunction<Unit> = playSoundCallback
    private val mHttpCallback: (String) -> Unit = httpCallback

    private var scaleX = 1f
    private var scaleY = 1f
    private fun translateX(x: Float) = x * scaleX
    private fun translateY(y: Float) = y * scaleY
    private fun adjustBoundingRect(rect: Rect) = RectF(
        translateX(rect.left.toFloat()),
        translateY(rect.top.toFloat()),
        translateX(rect.right.toFloat()),
        translateY(rect.bottom.toFloat())
    )

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        if (mediaImage != null){
            // Width is divided by the frame height and height by the frame width, so the frame
            // axes are treated as swapped against the preview. For a 1080x1920 preview and a
            // 640x480 frame, scaleX is 1080/480 = 2.25 and scaleY is 1920/640 = 3.
            scaleX = previewViewWidth / mediaImage.height.toFloat()
            scaleY = previewViewHeight / mediaImage.width.toFloat()
            val inputImage = InputImage.fromMediaImage(
                mediaImage,
                image.imageInfo.rotationDegrees
            )

            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
            val scanner = BarcodeScanning.getClient(options)
            scanner.process(inputImage)
                .addOnSuccessListener { qrCodes ->
                    if (qrCodes.isNotEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        (mPlayCallback as () -> Unit).invoke()
                        // The box is replaced for each code, so with several codes only the last
                        // bounding box stays drawn. Each URL code triggers the toast and the
                        // callback on every frame in which it is seen.
                        for (qrCode in qrCodes) {
                            qrCode.boundingBox?.let {
                                barcodeBoxView.setRect(adjustBoundingRect(it))
                            }
                            when (qrCode.valueType) {
                                Barcode.TYPE_URL -> {
                                    val url = qrCode.url!!.url
                                    Toast.makeText(context, "Сканирование завершено...", Toast.LENGTH_SHORT).show()
                                    if (url != null) mHttpCallback(url)
                                }
                            }
                        }
                    } else {
                        barcodeBoxView.setRect(RectF())
                    }
                }
                .addOnFailureListener {}
                .addOnCompleteListener {
                    // The scanner and the frame are released once the scan has finished.
                    scanner.close()
                    // CameraX sends no new frame to this analyzer until this one is closed; failed
                    // scans also reach this listener.
                    image.close()
                }
        } else {
            // A frame with no image is released at once.
            image.close()
        }
    }
}
