package com.drabenex.kingdoms.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.drabenex.kingdoms.R;

/**
 * Shares a share card: draws it into an image, stores the image where other apps can read it and
 * offers it, with the card's text, to the apps that can send it.
 */
public class ShareManager {

    protected Context context;

    public void share(BaseShareView shareView) {
        Bitmap snapshot = shareView.generateBoardSnapshot();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareView.getShareText());
        String imageUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), snapshot,
                context.getString(R.string.app_name), shareView.getShareText());
        if (imageUri != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_with));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
