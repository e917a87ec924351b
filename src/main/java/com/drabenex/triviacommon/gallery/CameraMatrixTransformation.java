/*
 * Picks a camera preview size for a TextureView and stretches the view vertically to match it.
 * transformCamera stores the recorder, then updatePreviewSize reads the supported sizes, sets the
 * chosen one on the camera and scales the view.
 */
package com.drabenex.triviacommon.gallery;

import android.hardware.Camera;
import android.view.TextureView;

import java.util.List;

public class CameraMatrixTransformation implements CameraRecorder.CameraTransformer {

    private TextureView textureView;
    private CameraRecorder cameraController;

    public CameraMatrixTransformation(TextureView textureView) {
        this.textureView = textureView;
    }

    private void updatePreviewSize() {
        Camera.Size previewSize = findBestPreviewSize(this.cameraController.getCamera().getParameters().getSupportedPreviewSizes(), textureView.getWidth(), textureView.getHeight());
        float viewRatio = (float)textureView.getWidth()/textureView.getHeight();
        float screenResolutionRatio = (float)previewSize.width/previewSize.height;

        Camera.Parameters camParams = this.cameraController.getCamera().getParameters();
        camParams.setPreviewSize(previewSize.width, previewSize.height);
        this.cameraController.getCamera().setParameters(camParams);

        // Scale is the preview's width/height times the view's width/height: a 1080x1920 view
        // (0.5625) with a 1920x1080 preview (1.78) gives about 1.0.
        textureView.setScaleY(screenResolutionRatio * viewRatio);
    }

    @Override
    public void transformCamera(CameraRecorder cameraRecorder) {
        this.cameraController = cameraRecorder;
        updatePreviewSize();
    }

    private Camera.Size findBestPreviewSize(List<Camera.Size> allSizeList, int viewWidth, int viewHeight) {
        double ASPECT_TOLERANCE = 0.1;
        // The target is height over width while each size is width over height, so a portrait view
        // is matched against landscape sizes: a 1080x1920 view targets 1.78, which a 1920x1080
        // size meets.
        double targetRatio = (double) viewHeight / viewWidth;

        if (allSizeList == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = viewHeight;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : allSizeList) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : allSizeList) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }
}
