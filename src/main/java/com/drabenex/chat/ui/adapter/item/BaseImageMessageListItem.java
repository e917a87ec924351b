/*
 * Image message row that sizes its image view from the screen width and loads either the full file
 * or a thumbnail through Glide. initViews works out maxWidth. bind sets the height to maxWidth for
 * portrait images or half of it for landscape ones, handles the corners by SDK level, then picks
 * the source: the file when it has a path and a non-zero download status, else the thumbnail, else
 * it logs an error.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.g_2;
import com.drabenex.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.logging.ChatLogger;
import com.drabenex.chat.ui.adapter.BitmapRequestFactory;

import java.io.File;

public class BaseImageMessageListItem extends BaseMediaMessageListItem {

    /**
     * Static, so every instance shares it and each initViews recomputes it as the screen width
     * minus both side paddings and the outgoing blank; for example 1080 - 2*16 - 100 = 948 px.
     */
    private static int maxWidth;

    protected ImageView imageView;
    protected CardView cardView;
    protected RelativeLayout imageContainer;
    private com.bumptech.glide.a_2<String, Bitmap> bitmapCache;
    private int imageHeight;

    public BaseImageMessageListItem(Context context) {
        super(context);
    }

    public BaseImageMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);

        cardView = (CardView) findViewById(R.id.media_container);
        imageView = (ImageView) findViewById(R.id.media);
        imageContainer = (RelativeLayout) findViewById(R.id.image_container_corners);

        maxWidth = getResources().getDisplayMetrics().widthPixels;
        maxWidth -= getResources().getDimensionPixelSize(R.dimen.chat_message_side_padding) * 2;
        maxWidth -=getResources().getDimensionPixelSize(R.dimen.chat_message_out_left_blank_size);
    }

    @Override
    public void bind(ChatMessage message) {
        super.bind(message);
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Cleared first, so a recycled row does not show the previous message's image while the
        // new one loads.
        imageView.setImageBitmap(null);
        bitmapCache = BitmapRequestFactory.create(getContext());
        if (message.isLandscape()) {
            // With maxWidth 948, landscape images get height 474 and portrait ones 948.
            layoutParams.height = maxWidth / 2;
            imageHeight = maxWidth / 2;
        } else {
            layoutParams.height = maxWidth;
            imageHeight = maxWidth;
        }
        if(imageContainer != null) {

            // From Lollipop on, the CardView rounds the corners itself and the corner container is
            // hidden; below that, the radius is 0 and the container takes the image's layout
            // params.
            if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                imageContainer.setVisibility(View.GONE);
                cardView.setRadius(getResources().getDimension(R.dimen.chat_bubble_corner_radius));

            } else {
                cardView.setRadius(0);
                imageContainer.setLayoutParams(layoutParams);
            }
        }
        imageView.setLayoutParams(layoutParams);
        if(this.message.getFilePath() != null && this.message.getDownloadStatus() != 0) {
            Uri uri = Uri.fromFile(new File(this.message.getFilePath()));
                bitmapCache.a(uri.getPath()).b().b(new com.bumptech.glide.g.b.b_2(imageView) {
                    @Override
                    public void a(Exception e, Drawable errorDrawable) {
                        // When the exception is caused by an OutOfMemoryError a log entry is
                        // written; super.a runs in every case.
                        if (e!=(null)&&(e.getCause() instanceof OutOfMemoryError)) {
                            ChatLogger.log("Glide", "La carga de la imagen en Glide genero un OutOfMemoryError");
                        }
                        super.a(e, errorDrawable);
                    }
                });
        }else if(this.message.getThumbnailPath() != null) {
            Uri uri = Uri.fromFile(new File(this.message.getThumbnailPath()));
            g_2.b(getContext()).a(uri).d().a(maxWidth, imageHeight).a(imageView);
        } else {
            ChatLogger.logError("CHAT", "Error al mostrar el item, no tiene recurso completo ni thumbnail");
        }
    }

}
