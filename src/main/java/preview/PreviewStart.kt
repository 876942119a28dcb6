/*
 * Helpers for starting a camera preview on a TextureView. CameraPreviewStarter runs a start action
 * only when both the camera and the view exist, and SurfaceListenerRegistry ties callbacks to the
 * view's surface.
 */
package preview

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import camera.CameraException

object CameraPreviewStarter {
    /** Runs [start] with the open camera and its view; throws CameraException.NOT_READY when either is missing. */
    fun start(camera: Camera?, textureView: TextureView?, start: (Camera, TextureView) -> Unit) {
        if (camera == null || textureView == null) throw CameraException.NOT_READY
        start(camera, textureView)
    }
}

object SurfaceListenerRegistry {
    /**
     * Runs [onAvailable] now if the view's SurfaceTexture is available, and whenever it becomes
     * available later; [onSizeChanged] when its size changes. Replaces the view's earlier listener.
     */
    fun register(textureView: TextureView, onAvailable: () -> Unit, onSizeChanged: () -> Unit) {
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = onAvailable()
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = onSizeChanged()
            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
        // A listener set after the surface is ready gets no available callback, so the current
        // state is checked here.
        if (textureView.isAvailable) onAvailable()
    }
}
