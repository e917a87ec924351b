/*
 * A camera fragment that shows a preview in a TextureView and offers shutter, front/back switch
 * and flash buttons. onViewCreated builds a CameraRecorder with a CameraMatrixTransformation,
 * makes it the texture listener, then wires the buttons. A shutter press leads to takePhoto, whose
 * JPEG arrives in onPictureTaken, is written to a new file from DirectoryManager and reported
 * through callbacks.onPhotoTaken. The camera id is saved under "cameraFace" and restored in
 * onActivityCreated, after the controller exists.
 */
package com.drabenex.triviacommon.gallery;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.ui.FlashButtonView;
import com.drabenex.triviacommon.util.DirectoryManager;
import com.drabenex.tools.navigation.NavigationFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraPage extends NavigationFragment<CameraPage.Callbacks> implements FlashButtonView.FlashListener, Camera.PictureCallback {

    protected ImageButton switchButton;
    protected FlashButtonView flashButton;
    protected ImageButton photoButton;
    protected TextView cameraHint;
    protected TextureView textureView;
    protected CameraRecorder cameraController;

    /**
     * Applies a flash mode only if the camera lists it; any RuntimeException, including one from a
     * null supported-modes list, is printed and the mode stays unchanged.
     */
    private void setFlashMode(String flashMode) {
        try {
            Camera.Parameters updatedParameters = cameraController.getCamera().getParameters();
            List<String> flashModes = updatedParameters.getSupportedFlashModes();
            if (flashModes.contains(flashMode)) {
                updatedParameters.setFlashMode(flashMode);
                cameraController.getCamera().setParameters(updatedParameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    protected void setupPhotoButton() {
        photoButton.setClickable(true);
        photoButton.setOnClickListener(new TakePhotoClickListener(this));
    }

    protected void hideSwitchIfSingleCamera() {
        if (Camera.getNumberOfCameras() <= 1) {
            switchButton.setVisibility(View.GONE);
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_camera;
    }

    protected void setupSwitchButton() {
        switchButton.setOnClickListener(new CameraSwitchClickListener(this));
    }


    /**
     * Passes this as the JPEG callback only, so the result comes through onPictureTaken; failures
     * are logged and nothing is reported.
     */
    protected void takePhoto() {
        try {
            cameraController.getCamera().takePicture(null, null, this);
        } catch (Exception e) {
            Log.d(CameraPage.class.getSimpleName(), "Take picture went wrong ", e);
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            cameraController.setCameraId(savedInstanceState.getInt("cameraFace"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onFlashChanged(String s) {
        setFlashMode(s);
    }

    /**
     * On a write failure the host gets an empty path, which GalleryActivity.onPhotoTaken ignores.
     * The finally block closes the stream when write or flush threw before close. Preview is
     * restarted after each shot because takePicture stops it.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File photoFile = new DirectoryManager(getContext()).getNewPhotoFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
            fos.write(data);
            fos.flush();
            fos.close();
            callbacks.onPhotoTaken(photoFile.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            callbacks.onPhotoTaken("");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        cameraController.getCamera().stopPreview();
        cameraController.getCamera().startPreview();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onActivityCreated.
        outState.putInt("cameraFace", cameraController.getCameraId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textureView = (TextureView) view.findViewById(R.id.camera_texture_view);
        // The controller is created once textureView is found and is set as its surface listener,
        // so it is told when the preview surface becomes available.
        cameraController = new CameraRecorder(getContext(), new CameraMatrixTransformation(textureView));
        textureView.setSurfaceTextureListener(cameraController);

        switchButton = (ImageButton) view.findViewById(R.id.front_back_switcher);
        flashButton = (FlashButtonView) view.findViewById(R.id.flash_button_switcher);
        photoButton = (ImageButton) view.findViewById(R.id.photo_button);
        cameraHint = (TextView) view.findViewById(R.id.camera_hint);

        setupPhotoButton();
        setupSwitchButton();
        setupFlashButton(true);
        hideSwitchIfSingleCamera();

    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new NoOpCameraCallbacks(this);
    }

    /**
     * The flash button is hidden when showFlash is false or the device lacks a flash; otherwise
     * this fragment receives its mode changes. onViewCreated always passes true.
     */
    protected void setupFlashButton(final boolean showFlash) {
        if (!showFlash || !getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton.setVisibility(View.GONE);
        } else {
            flashButton.setVisibility(View.VISIBLE);
            flashButton.setFlashListener(this);
        }

    }

    /**
     * Implemented by GalleryActivity; an empty path from onPhotoTaken means the photo could not be
     * saved.
     */
    public interface Callbacks {
        void onPhotoTaken(String path);
        void onVideoStartRecording();
        void onVideoRecorded(String path);
    }
}
