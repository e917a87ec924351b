/*
 * Fills the card's views from a QuestionDTO and tells the listener when the card is ready, either
 * at once or after an image load. populateView sets the texts first, then takes one of three
 * paths: use the given bitmap, load the question's HQ image with Glide, or skip the image. A
 * failed load still calls notifyReady, so the card is shared without its image.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.QuestionDTO;

import java.util.List;

/**
 * Share card for a question: its channel, its text, its answers and, for an image question, the
 * image. The listener hears once the card is complete (after the image has loaded, when there is
 * one to load).
 */
public class QuestionShareView extends BaseShareView {

    /**
     * Hears when a question's share card is ready to be shared.
     */
    public interface IShareQuestionListener {
        void onShareViewReady(QuestionShareView shareView);
    }

    protected final QuestionDTO question;
    /**
     * Not final because a Glide load stores the bitmap here, so later readers of the field see it.
     */
    protected Bitmap image;
    protected final IShareQuestionListener listener;

    protected TextView channelNameView;
    protected TextView questionTextView;
    protected TextView answersView;
    protected ImageView questionImageView;

    public QuestionShareView(Context context, QuestionDTO question, Bitmap image, IShareQuestionListener listener) {
        super(context);
        this.question = question;
        this.image = image;
        this.listener = listener;
    }

    /**
     * Must run only after the view fields are bound, since populateView writes to them.
     */
    public void afterViews() {
        populateView();
    }

    @Override
    public void populateView() {
        // Without a channel or its localization, the channel name view keeps whatever text it
        // already had.
        if (question.getChannel() != null && question.getChannel().getLocalization() != null) {
            channelNameView.setText(question.getChannel().getLocalization().getName());
        }
        questionTextView.setText(question.getText());
        answersView.setText(joinAnswers(question.getAnswers()));
        if (image != null) {
            questionImageView.setImageBitmap(image);
            notifyReady();
        } else if (question.isImageQuestion() && question.getImage() != null) {
            // The load is asynchronous: populateView returns before the image arrives, and the
            // listener is told from the Glide callback.
            Glide.with(getContext()).asBitmap().load(question.getImage().getUrlHq()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    image = resource;
                    questionImageView.setImageBitmap(resource);
                    notifyReady();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    notifyReady();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            notifyReady();
        }
    }

    @Override
    public String getShareText() {
        return getResources().getString(R.string.share_question_text, question.getText());
    }

    protected void notifyReady() {
        if (listener != null) {
            // A null listener just means no one is told.
            listener.onShareViewReady(this);
        }
    }

    /**
     * Example: ["Yes", "No", "Maybe"] gives "Yes\nNo\nMaybe", and a null or empty list gives "". A
     * newline goes only before the second and later answers, so none trails at the end.
     */
    private static String joinAnswers(List<String> answers) {
        StringBuilder text = new StringBuilder();
        if (answers != null) {
            for (String answer : answers) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(answer);
            }
        }
        return text.toString();
    }
}
