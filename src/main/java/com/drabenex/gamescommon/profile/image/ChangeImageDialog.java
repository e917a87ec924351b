/*
 * Offers a chooser of installed image-pick and camera activities, starts the chosen one from the
 * fragment, and handles what comes back by request code. buildDialog has to run before show: it
 * keeps the fragment and listener, lists the rows and creates the AlertDialog, and show names new
 * temp files before displaying it. A gallery pick is copied into timestampedPhotoFile and the
 * camera writes there itself; the listener then gets that file, or, with cropImage set, the crop
 * screen fills tempPhotoFile and onCropResult runs. Results arrive only if the host forwards
 * onActivityResult and onRequestPermissionsResult.
 */
package com.drabenex.gamescommon.profile.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChangeImageDialog implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * APP and CAMERA rows come from queryPickerItems here; selectItem in this class acts on those
     * two and does nothing for FACEBOOK or DELETE.
     */
    public enum PickImageType {
        APP,
        FACEBOOK,
        CAMERA,
        DELETE;
    }

    /**
     * Passed to startActivityForResult and matched in onActivityResult, so the three values must
     * stay distinct; the storage permission request uses code 0 on a separate callback.
     */
    public static final int REQUEST_CODE_GALLERY = 0x0110;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x0210;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x0310;

    /**
     * Followed by the yyyyMMddhhmmss timestamp and FORMAT_FILE, so each show names a new file:
     * temp_photo_, then fourteen digits, then .jpg.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_";
    public static final String TEMP_BASE64_PHOTO_FILE_NAME = "temp_photo";
    public static final String FORMAT_FILE = ".jpg";

    protected Fragment fragment;
    protected OnChangeImageFinishListener finishListener;
    protected boolean cropImage = false;
    /**
     * Read by queryPickerItems; the two- and three-argument buildDialog forms set it to true.
     */
    protected boolean cameraEnabled = true;

    /**
     * Rebuilt by createTempFiles on each show. loadTempFiles rebuilds it from the saved timestamp
     * when it is null on a gallery or camera result.
     */
    protected File timestampedPhotoFile;

    protected File tempPhotoFile;

    /**
     * Null until buildDialog runs; show dereferences it, so calling show first throws
     * NullPointerException.
     */
    private AlertDialog alertDialog;

    /**
     * The row most recently picked, kept so the storage permission result can relaunch it; nothing
     * here clears it.
     */
    private ListItem pendingItem;

    public ChangeImageDialog() {

    }

    public interface OnChangeImageFinishListener {
        void onImageRecived(File imageFile);
    }

    /**
     * Calls the three-argument overload virtually, so a subclass override of that overload also
     * runs for this form.
     */
    public void buildDialog(Fragment fragment, OnChangeImageFinishListener finishListener) {
        buildDialog(fragment, finishListener, false);
    }

    /**
     * A null file means show has not run on this instance, so the path is rebuilt from the saved
     * timestamp to match the one handed to the camera.
     */
    protected void onCameraResult() {
        if (timestampedPhotoFile == null) {
            loadTempFiles(fragment.getActivity());
        }
        if (cropImage) {
            startCropFlow();
        } else {
            finishListener.onImageRecived(timestampedPhotoFile);
        }
    }

    public boolean isCropImage() {
        return cropImage;
    }

    /**
     * Results other than RESULT_OK return at once and leave the temp files as they are; request
     * codes other than the three below are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case REQUEST_CODE_GALLERY:
                // saveGalleryImage deletes the file when copying fails, so the exists check lets
                // only a complete copy reach onGalleryResult.
                saveGalleryImage(data);
                if (timestampedPhotoFile.exists()) {
                    onGalleryResult();
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                onCameraResult();
                break;
            case REQUEST_CODE_CROP_IMAGE:
                onCropResult();
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (pendingItem == null)
            return;
        final ListItem item = pendingItem;
        switch (requestCode) {
            // Code 0 is the one requestStoragePermission uses; only the first result is checked
            // because one permission was asked for, and a denial does nothing.
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchAppPicker(item.context, item.packageClassName);
                }
                break;
        }
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void show() {
        createTempFiles(alertDialog.getContext());
        alertDialog.show();
        Log.i(ChangeImageProfileDialog.class.getSimpleName(), timestampedPhotoFile.getPath());
    }

    protected List<ListItem> queryPickerItems(Context context) {
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");

        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(galleryIntent, 0);

        final List<ListItem> items = new ArrayList<ChangeImageDialog.ListItem>();

        for (final ResolveInfo resInfo : resInfoList) {
            items.add(new ListItem(PickImageType.APP, resInfo.loadLabel(packageManager).toString(), resInfo.loadIcon(packageManager), resInfo.activityInfo.packageName, resInfo.activityInfo.name));
        }

        if (cameraEnabled) {

            final Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            for (final ResolveInfo resInfo : packageManager.queryIntentActivities(cameraIntent, 65536)) {
                items.add(new ListItem(PickImageType.CAMERA, resInfo.loadLabel(packageManager).toString(), resInfo.loadIcon(packageManager), resInfo.activityInfo.packageName, resInfo.activityInfo.name));
            }

        }
        return items;
    }

    /**
     * showfacebook is not passed on: the four-argument form always gets false and a camera setting
     * of true.
     */
    public void buildDialog(Fragment fragment, OnChangeImageFinishListener finishListener, boolean showfacebook) {
        this.buildDialog(fragment, finishListener, false, true);
    }

    public void buildDialog(Fragment fragment, OnChangeImageFinishListener finishListener, boolean showfacebook, boolean withCamera) {

        // Set before queryPickerItems because it reads cameraEnabled; later callbacks use fragment
        // and finishListener.
        this.fragment = fragment;
        this.finishListener = finishListener;
        this.cameraEnabled = withCamera;

        final List<ListItem> items = queryPickerItems(fragment.getActivity());

        // The adapter and the click listener share this list, so the index of a tapped row picks
        // the same item in both.
        final ListAdapter adapter = new ItemAdapter(fragment.getActivity(), android.R.layout.select_dialog_item, android.R.id.text1, items);

        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setOnCancelListener(new CancelListener(ChangeImageDialog.this));
        builder.setAdapter(adapter, new ItemClickListener(ChangeImageDialog.this, items));

        alertDialog = builder.create();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
     * caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Empty hook called on a crop result; subclasses override it to use tempPhotoFile.
     */
    protected void onCropResult() {
    }


    /**
     * Saves the timestamp under the key timestamp before naming the files, so loadTempFiles can
     * rebuild the same path on an instance that never ran show. External cache is used while
     * storage is mounted, the internal cache otherwise.
     */
    private void createTempFiles(Context context) {

        final String state = Environment.getExternalStorageState();

        final DateFormat df = new SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault());
        final String currentDateAndTime = df.format(new Date());

        // ADD TO PREFERENCES
        context.getSharedPreferences(ChangeImageDialog.class.getName(), Context.MODE_PRIVATE).edit().putString("timestamp", currentDateAndTime).apply();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            timestampedPhotoFile = new File(context.getExternalCacheDir(), TEMP_PHOTO_FILE_NAME + currentDateAndTime + FORMAT_FILE);
            tempPhotoFile = new File(context.getExternalCacheDir(), TEMP_BASE64_PHOTO_FILE_NAME + FORMAT_FILE);
        } else {
            timestampedPhotoFile = new File(context.getCacheDir(), TEMP_PHOTO_FILE_NAME + currentDateAndTime + FORMAT_FILE);
            tempPhotoFile = new File(context.getCacheDir(), TEMP_BASE64_PHOTO_FILE_NAME + FORMAT_FILE);
        }
    }

    /**
     * Mirrors createTempFiles but reads the saved timestamp; both must choose directories the same
     * way, or the rebuilt path will not match the file the picker or camera wrote.
     */
    private void loadTempFiles(Context context) {

        final String state = Environment.getExternalStorageState();

        // From Preferences
        final String currentDateAndTime = context.getSharedPreferences(ChangeImageDialog.class.getName(), Context.MODE_PRIVATE).getString("timestamp", "");

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            timestampedPhotoFile = new File(context.getExternalCacheDir(), TEMP_PHOTO_FILE_NAME + currentDateAndTime + FORMAT_FILE);
            tempPhotoFile = new File(context.getExternalCacheDir(), TEMP_BASE64_PHOTO_FILE_NAME + FORMAT_FILE);
        } else {
            timestampedPhotoFile = new File(context.getCacheDir(), TEMP_PHOTO_FILE_NAME + currentDateAndTime + FORMAT_FILE);
            tempPhotoFile = new File(context.getCacheDir(), TEMP_BASE64_PHOTO_FILE_NAME + FORMAT_FILE);
        }
    }

    /**
     * context holds a package name, not a Context; toString returns name because ArrayAdapter
     * writes each item's toString into text1.
     */
    protected class ListItem {

        public final PickImageType type;
        public final String name;
        public final Drawable icon;
        public final String context;
        public final String packageClassName;

        public ListItem(final PickImageType type, final String name, final Drawable icon, final String context, final String packageClassName) {
            this.type = type;
            this.name = name;
            this.icon = icon;
            this.context = context;
            this.packageClassName = packageClassName;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    class ItemAdapter extends ArrayAdapter<ListItem> {

        public ItemAdapter(Context context, int resource, int textViewResourceId, List<ListItem> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            ListItem item = getItem(position);
            // Converts 32dp to pixels with rounding: at density 2.0, 32 * 2.0 + 0.5 is 64.5, cast
            // to 64; the padding below gives 5 * 2.0 + 0.5, so 10.
            int iconSize = (int) (32 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            item.icon.setBounds(0, 0, iconSize, iconSize);
            textView.setCompoundDrawables(item.icon, null, null, null);
            textView.setCompoundDrawablePadding((int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f));
            return view;
        }
    }

    void requestStoragePermission() {
        // Asked through the fragment, so the answer lands in the fragment's callback and reaches
        // onRequestPermissionsResult only if forwarded; code 0 matches the case there.
        fragment.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }

    /**
     * Shown when the system says to explain the request; accept leads to requestStoragePermission,
     * while cancel closes it with nothing launched.
     */
    private void showPermissionRationale() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getContext());
        alertBuilder.setMessage(R.string.request_access_gallery);
        alertBuilder.setPositiveButton(fragment.getString(R.string.accept).toUpperCase(), new GalleryPermissionListener(ChangeImageDialog.this));
        alertBuilder.setNegativeButton(fragment.getString(R.string.cancel).toUpperCase(), null);
        alertBuilder.show();
    }

    protected void onGalleryResult() {
        if (cropImage) {
            startCropFlow();
        } else {
            finishListener.onImageRecived(timestampedPhotoFile);
        }
    }

    protected void selectItem(ListItem item) {
        pendingItem = item;
        switch (item.type) {
            case APP:
                // Below API 23 storage access is granted at install, so the picker starts
                // directly; from 23 on it starts only once the permission is held.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(fragment.getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (fragment.shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showPermissionRationale();
                        } else {
                            requestStoragePermission();
                        }
                    } else {
                        launchAppPicker(item.context, item.packageClassName);
                    }
                } else {
                    launchAppPicker(item.context, item.packageClassName);
                }
                break;
            case CAMERA:
                launchCamera();
                break;
        }
    }

    /**
     * Passes timestampedPhotoFile as EXTRA_OUTPUT while storage is mounted, otherwise the provider
     * URI, whose openFile serves one file in the app's files directory; with no camera activity
     * the exception is caught and nothing starts.
     */
    protected void launchCamera() {
        final Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            final Uri targetUri;

            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                targetUri = Uri.fromFile(timestampedPhotoFile);
            } else {
                targetUri = InternalStorageContentProvider.CONTENT_URI;
            }

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
            cameraIntent.putExtra("return-data", true);
            fragment.startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PICTURE);
        } catch (final ActivityNotFoundException e) {
        }
    }

    protected void launchAppPicker(final String context, final String packageClassName) {
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        galleryIntent.setClassName(context, packageClassName);
        fragment.startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
    }

    /**
     * The picked or taken picture (timestampedPhotoFile) goes to the system's crop screen, which
     * writes the square it crops to tempPhotoFile and answers REQUEST_CODE_CROP_IMAGE.
     */
    protected void startCropFlow() {
        final Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(Uri.fromFile(timestampedPhotoFile), "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
        // With no crop activity installed the exception is caught, so no crop result and no
        // onCropResult follow.
        try {
            fragment.startActivityForResult(cropIntent, REQUEST_CODE_CROP_IMAGE);
        } catch (final ActivityNotFoundException e) {
        }
    }

    /**
     * Copies the picked content URI into timestampedPhotoFile, rebuilding its path first when it
     * is null; try-with-resources closes both streams, and on failure the partial file is deleted
     * so onActivityResult skips onGalleryResult.
     */
    protected void saveGalleryImage(Intent data){
        if(timestampedPhotoFile == null) {
            loadTempFiles(fragment.getActivity());
        }

        try{
            Log.d("URI-UPLAOD PIC", data.getData().getPath());
            try (final InputStream imageStream = fragment.getActivity().getContentResolver().openInputStream(data.getData());
                 final FileOutputStream outputImage = new FileOutputStream(timestampedPhotoFile)) {
                copyStream(imageStream,outputImage);
            }

        } catch (FileNotFoundException e) {
            timestampedPhotoFile.delete();
            Logger.e(ChangeImageDialog.class.getName(), "No se obtuvo un file", e);
            e.printStackTrace();
        } catch (IOException e) {
            timestampedPhotoFile.delete();
            Logger.e(ChangeImageDialog.class.getName(),"No se pudo guardar los datos en el archivo", e);
            e.printStackTrace();
        }
    }

}
