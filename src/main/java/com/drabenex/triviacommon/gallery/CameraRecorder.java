/*
 * Shows an Android Camera preview on a TextureView surface and records video from it with
 * MediaRecorder. The camera opens when the surface becomes available and is released together with
 * the recorder when the surface is destroyed. The preview starts only once both a camera and a
 * surface exist. startRecording builds a fresh MediaRecorder for each clip and hands the camera to
 * it, and stopRecording tears that recorder down. Recorder errors reopen the current camera, and
 * switchCamera flips between ids 0 and 1 when more than one camera exists.
 */
package com.drabenex.triviacommon.gallery;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.drabenex.triviacommon.util.DirectoryManager;

import java.io.File;
import java.io.IOException;

class CameraRecorder implements TextureView.SurfaceTextureListener, MediaRecorder.OnErrorListener, Camera.ErrorCallback {

    /**
     * Hook run by startPreview after the preview texture is attached and before the preview
     * starts; it receives this recorder so it can adjust the camera.
     */
    interface CameraTransformer {
        void transformCamera(CameraRecorder cameraRecorder);
    }

    /**
     * Fallback order for configureRecorderProfile: the first level the current camera supports
     * wins.
     */
    private static final int[] qualityLevels = new int[]{CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_480P,
            CamcorderProfile.QUALITY_CIF, CamcorderProfile.QUALITY_QCIF, CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_LOW };

    private SurfaceTexture surfaceTexture;
    /**
     * Null whenever no camera is open; openCamera, releaseCamera and startPreview all key on this.
     */
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private File outputFile;
    /**
     * Passed to Camera.open; toggleCameraId flips it between 0 and 1.
     */
    private int cameraId = 0;
    private CameraTransformer transformer;
    private Context context;
    private boolean recording;
    private boolean previewing;

    public CameraRecorder(Context context, CameraTransformer transformer) {
        this.transformer = transformer;
        this.context = context.getApplicationContext();
    }

    /**
     * Applies the first qualityLevels entry that CamcorderProfile reports for the current camera;
     * for example, a camera without 720P but with 480P gets 480P. Returns false, with no profile
     * set, when no level matches.
     */
    private boolean configureRecorderProfile() {
        boolean result = false;
        for (int level: qualityLevels) {
            if (CamcorderProfile.hasProfile(getCameraId(), level)) {
                mediaRecorder.setProfile(CamcorderProfile.get(getCameraId(), level));
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Lookup the orientation of the display so we can cope with
     * different default orientations on devices like tablets
     * @return
     *      Rotation of the display in degress.
     */
    private int getDisplayRotation() {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        return degrees;
    }


    private int getRecorderOrientation() {
        // Id 0, equal to CAMERA_FACING_BACK, gets a 90 degree hint for the saved clip, and any
        // other id gets 270.
        return cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
    }


    private void openCamera() {
        // Does nothing while a camera is open, so a different id needs releaseCamera first, as
        // switchCamera does.
        if (camera != null) return;
        Log.d(CameraRecorder.class.getSimpleName(), "Initializing camera");
        try {
            // With no cameras, camera is null and the next call throws a NullPointerException,
            // which the catch handles like a failed open.
            camera = Camera.getNumberOfCameras() > 0 ? Camera.open(cameraId) : null;
            camera.setErrorCallback(this);
        } catch (RuntimeException e) {
            camera = null;
            e.printStackTrace();
        }
        startPreview();
    }


    /**
     * Returns false, with the new recorder released, when the camera cannot be unlocked, including
     * when no camera is open.
     */
    private boolean initMediaRecorder() {
        Log.i(CameraRecorder.class.getSimpleName(), "initMediaRecorder");
        mediaRecorder = new MediaRecorder();
        Log.d(CameraRecorder.class.getSimpleName(),"Initializing media recorder");
        mediaRecorder.setOnErrorListener(this);
        try {
            // MediaRecorder can only take the camera after it is unlocked; releaseCamera locks it
            // again.
            camera.unlock();
        }
        catch(RuntimeException e) {
            Log.d(CameraRecorder.class.getSimpleName(), "Camera couldnt be unlocked");
            releaseRecorder();
            return false;
        }
        mediaRecorder.setCamera(camera);
        mediaRecorder.setOrientationHint(getRecorderOrientation());
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 480P is preferred, then QUALITY_HIGH. If setting either throws, the qualityLevels scan
        // runs, and if it finds nothing the other camera is opened and scanned.
        try {
            // Set a CamcorderProfile
            if (CamcorderProfile.hasProfile(getCameraId(), CamcorderProfile.QUALITY_480P)) {
                mediaRecorder.setProfile(CamcorderProfile.get(getCameraId(), CamcorderProfile.QUALITY_480P));
            } else {
                mediaRecorder.setProfile(CamcorderProfile.get(getCameraId(), CamcorderProfile.QUALITY_HIGH));
            }
        } catch (RuntimeException e) {
            if (!configureRecorderProfile()){
                switchCamera();
                configureRecorderProfile();
            }
        }
        return true;
    }


    private boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    /**
     * Releases the recorder and switches twice. With two cameras this reopens the same id from
     * scratch; with one camera only the recorder is released.
     */
    private void resetAfterError() {
        releaseRecorder();
        switchCamera();
        switchCamera();
    }

    private void releaseCamera() {
        Log.d(CameraRecorder.class.getSimpleName(), "Releasing camera");
        // Release is keyed on camera being non-null.
        if (camera == null) return;
        // The preview is stopped and the lock taken back from MediaRecorder before the camera is
        // released.
        camera.stopPreview();
        camera.lock();
        camera.release();
        camera = null;
        previewing = false;
    }

    private void releaseRecorder() {
        if (mediaRecorder == null) return;
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
    }

    private void releaseAll() {
        releaseRecorder();
        releaseCamera();
    }

    /**
    * Set the display orientation of the camera.
    */
    private void applyCameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getDisplayRotation();
        int displayDegrees;
        // Id 1 is mirrored. Orientation 270 at rotation 90 gives (270+90)%360 = 0, then
        // (360-0)%360 = 0. Other ids subtract: orientation 90 at rotation 0 gives 90, and at
        // rotation 90 gives 0.
        if (1 == cameraId) {
            displayDegrees = (info.orientation + rotation) % 360;
            displayDegrees = (360 - displayDegrees) % 360;
        } else {
            displayDegrees = (info.orientation - rotation + 360) % 360;
        }

        if (camera == null) openCamera();
        setCameraDisplayOrientation(displayDegrees, info);
    }

    /**
     * Any RuntimeException is printed and ignored, so a failure leaves the earlier orientation and
     * focus settings in place.
     */
    private void setCameraDisplayOrientation(int displayDegrees, Camera.CameraInfo info) {
        try {
            camera.setDisplayOrientation(displayDegrees);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous video focus is set only when the camera lists it as supported.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

            parameters.setRotation(info.orientation);
            camera.setParameters(parameters);
        }
        catch(RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * openCamera is the only caller; nothing happens until both the camera and the surface are
     * present.
     */
    private void startPreview() {
        if (camera != null && surfaceTexture != null) {
            Log.d(CameraRecorder.class.getSimpleName(), "Starting Camera Preview");
            applyCameraOrientation();
            try {
                camera.setPreviewTexture(surfaceTexture);
                // previewing becomes true only if attaching the texture, the transformer and the
                // preview start all succeed; failures are only logged.
                transformer.transformCamera(this);
                camera.startPreview();
                previewing = true;
            } catch (IOException | RuntimeException e) {
                Log.d(CameraRecorder.class.getName(), "Error starting camera preview: " + e.getMessage());
            }
        }
    }

    private void toggleCameraId() {
        cameraId = (cameraId == 0) ? 1 : 0;
    }

    /**
     * Always releases the recorder and clears recording. Returns true on a clean stop. If stop
     * throws, for example when no data was recorded yet, the partial file is deleted and the
     * result is whether that deletion succeeded.
     */
    public boolean stopRecording() {
        Log.d(CameraRecorder.class.getSimpleName(),"Finishing video record");
        boolean result = true;
        try {
            mediaRecorder.stop();
        } catch (Exception ex) {
            Log.d(CameraRecorder.class.getSimpleName(), "ERROR trying to stop record", ex);
            // If an error happens capturing video, delete the file
            result = outputFile.delete();
        }
        releaseRecorder();
        recording = false;
        return result;
    }

    public Camera getCamera() {
        return this.camera;
    }

    public int getCameraId() {
        return cameraId;
    }

    public File getOutputFile() {
        return outputFile;
    }

    boolean isRecording() {
        return recording;
    }

    /**
     * Returns false while already recording or when the recorder cannot be set up. Otherwise it
     * takes a new file from DirectoryManager, then prepares and starts. On any exception it
     * releases the recorder, deletes the file and leaves recording false.
     */
    public boolean startRecording() {

        if (recording) return false;

        if(!initMediaRecorder()) return false;

        Log.d(CameraRecorder.class.getSimpleName(), "Starting recording");
        boolean result = true;
        DirectoryManager directoryManager = new DirectoryManager(context);
        outputFile = directoryManager.getNewVideoFile();
        mediaRecorder.setOutputFile(outputFile.getPath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            Log.d(CameraRecorder.class.getSimpleName(), "ERROR when starting recording", e);
            // If an error happens preparing the recording job, clean up

            releaseRecorder();
            //noinspection ResultOfMethodCallIgnored
            outputFile.delete();
            result = false;
        }
        return result;
    }

    /**
     * Acts only when more than one camera exists: it flips the id, releases the open camera and
     * opens the other, which restarts the preview if a surface exists. Returns the camera now
     * held, which is null if opening failed.
     */
    public Camera switchCamera() {
        if (hasMultipleCameras()) {
            toggleCameraId();
            releaseCamera();
            openCamera();
        }
        return camera;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Releases the recorder and reopens the camera after a recorder error.
        resetAfterError();
    }

    @Override
    public void onError(int error, Camera camera) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(CameraRecorder.class.getSimpleName(), "Surface Available");
        surfaceTexture = surface;
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(CameraRecorder.class.getSimpleName(), "Surface Destroyed");
        releaseAll();
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Used by the next openCamera, which skips while a camera is open, so the change applies only
     * after a release.
     */
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }
}
