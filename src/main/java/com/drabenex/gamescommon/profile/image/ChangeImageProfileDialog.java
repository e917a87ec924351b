/*
 * Adapts the chooser to profile pictures: it adds Facebook and delete rows, sends those to
 * FacebookPictureTask and DeleteImageTask, and uploads the cropped picture through UploadImageTask
 * once the crop screen returns. Its collaborator fields are filled by ChangeImageProfileDialog_,
 * and queryPickerItems reads credentialsManager, so an instance has to come from there before
 * buildDialog runs. Task progress reaches profileListener, set only when the listener passed in
 * implements the extended interface.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;

import java.util.List;

public class ChangeImageProfileDialog extends ChangeImageDialog {

    protected CommonDataSource dataSource;

    protected FacebookManager facebookManager;

    protected LoginDataSource loginDataSource;

    protected CredentialsManager credentialsManager;

    protected AnalyticsLogger analyticsLogger;

    DtoPersistanceManager persistenceManager;

    /**
     * Stays null for the four-argument buildDialog and for plain listeners; each task checks it
     * before calling.
     */
    OnChangeImageProfileFinishListener profileListener;


    public ChangeImageProfileDialog() {

    }

    /**
     * onStartUpload gets the local file path of the picture being uploaded; onFinishUpload gets
     * the URL returned by the upload.
     */
    public interface OnChangeImageProfileFinishListener extends OnChangeImageFinishListener {

        public void onStartUpload(String photoPath);

        public void onFinishUpload(String photoUrl);

        public void onFinishDelete();

        public void onError();

        public void onStartDelete();

    }

    @Override
    protected void onCropResult() {
        uploadImage();
    }

    @Override
    public void buildDialog(Fragment fragment, OnChangeImageFinishListener finishListener, boolean showfacebook) {
        super.buildDialog(fragment, finishListener, showfacebook);
        if(finishListener instanceof OnChangeImageProfileFinishListener) {
            profileListener = (OnChangeImageProfileFinishListener) finishListener;
        }
    }

    /**
     * The picture is cropped, then uploaded (onCropResult); with cropImage false, a gallery or
     * camera result reaches no listener here.
     */
    protected void onGalleryResult() {
        if (cropImage) {
            startCropFlow();
        }
    }

    protected void onCameraResult() {
        if (cropImage) {
            startCropFlow();
        }
    }

    public void deleteCustomImage() {
        // DeleteImageTask receives the fragment through execute and reports through
        // profileListener.
        new DeleteImageTask(ChangeImageProfileDialog.this).execute(fragment);
    }

    protected void uploadImage() {
        new UploadImageTask(ChangeImageProfileDialog.this).execute(fragment);
    }

    @Override
    protected List<ListItem> queryPickerItems(Context context) {
        List<ListItem> items = super.queryPickerItems(context);
        if(TextUtils.isEmpty(credentialsManager.getFacebookId()) || !credentialsManager.getFbShowPicture() || !TextUtils.isEmpty(credentialsManager.getPhotoUrl())) {
            // Empty package and class names do no harm here because this class's selectItem never
            // passes these rows to launchAppPicker.
            items.add(new ListItem(PickImageType.FACEBOOK, context.getString(R.string.facebook), context.getResources().getDrawable(R.drawable.icon_fb), "", ""));
        }
        if (!TextUtils.isEmpty(credentialsManager.getPhotoUrl())) {
            Drawable deleteDrawable = context.getResources().getDrawable(R.drawable.icon_close);
            items.add(new ListItem(PickImageType.DELETE, context.getString(R.string.delete_picture), deleteDrawable, "", ""));
        }
        return items;
    }

    /**
     * Unlike the base class, this checks no storage permission and leaves pendingItem unset.
     */
    @Override
    protected void selectItem(ListItem item) {
        switch(item.type) {
            case APP:
                launchAppPicker(item.context, item.packageClassName);
                break;
            case CAMERA:
                launchCamera();
                break;
            case FACEBOOK:
                new FacebookPictureTask(ChangeImageProfileDialog.this).execute(fragment);
                break;
            case DELETE:
                deleteCustomImage();
                break;
        }
    }

}
