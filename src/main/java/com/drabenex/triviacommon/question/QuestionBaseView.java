package com.drabenex.triviacommon.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Question card: an optional question image behind the question text, plus any layers a subclass
 * adds on top. Subclasses supply the text view (getQuestionView) and react to the image being
 * shown or cleared. Construction runs readAttributes, createViews, resetMediaOption and initView,
 * in that order.
 */
public abstract class QuestionBaseView extends RelativeLayout {

    protected ImageView imageView;
    protected View questionTextView;
    protected QuestionImageTarget imageTarget;
    protected int textSize;
    protected String customFont;

    public QuestionBaseView(Context context) {
        super(context);
        init(null);
    }

    public QuestionBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public QuestionBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public QuestionBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        readAttributes(attrs);
        createViews();
        resetMediaOption();
        initView();
    }

    /**
     * The base view reads no attributes of its own.
     */
    protected void readAttributes(AttributeSet attrs) {
    }

    /**
     * The image fills the card and starts hidden; the question text is centred over it.
     */
    protected void createViews() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        questionTextView = getQuestionView();
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(questionTextView, textParams);

        imageTarget = new QuestionImageTarget(this);
    }

    protected void addQuestionLayer(View layer) {
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected void initView() {
    }

    protected void resetMediaOption() {
    }

    protected abstract View getQuestionView();

    public abstract void setQuestion(String question);

    public abstract void setQuestionTextSize(int sizePixels);

    public abstract void setTextTypeFace(Typeface typeface);

    public abstract void setTextTypeFace(String name);

    public View getQuestionTextView() {
        return questionTextView;
    }

    /**
     * Loads the image at the given path or URL once the view has been laid out, so the request
     * can be sized to the image view.
     */
    public void setQuestionImage(String path) {
        post(new ImageLoadRunnable(this, path));
    }

    /**
     * Shows the bitmap behind the question text; a null bitmap clears the image.
     */
    public void setQuestionImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            removeQuestionImage();
            return;
        }
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(VISIBLE);
        onImageLoadedStyled();
    }

    /**
     * Fits the shown image to the given height (for example the height of the question text), so
     * the text is no longer drawn over the whole picture.
     */
    public void scaleQuestionImageToHeight(int height) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.height = height;
        imageView.setLayoutParams(params);
        if (imageView.getDrawable() != null) {
            imageView.setVisibility(VISIBLE);
            onImageLoaded();
        }
    }

    public void removeQuestionImage() {
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
        resetMediaOption();
        onImageCleared();
    }

    protected void onImageLoaded() {
    }

    protected void onImageCleared() {
    }

    protected void onImageLoadedStyled() {
    }
}
