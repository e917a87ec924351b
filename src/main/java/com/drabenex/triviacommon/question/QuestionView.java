/*
 * Read-only question display that supplies a TextView as the base view's question view and styles
 * it in two ways. The plain style uses the text and hint colors with no shadow. The image style,
 * applied by onImageLoadedStyled, uses the image colors and a black shadow, while onImageLoaded
 * and onImageCleared return to the plain style. The image color setters repaint only while the
 * image style is active, and the image hint color follows the plain hint color until it is set on
 * its own.
 */
package com.drabenex.triviacommon.question;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.Typefaces;

public class QuestionView extends QuestionBaseView {

    /**
     * Becomes true once setImageQuestionHintColor is called; after that, setQuestionHintColor no
     * longer changes the image hint color.
     */
    private boolean hintColorSet = false;
    private int textColor;
    private int imageTextColor;
    private int hintColor;
    private int imageHintColor;
    /**
     * True after applyImageStyle and false after applyDefaultStyle; the image color setters
     * repaint only while it is true.
     */
    private boolean imageStyled;
    /**
     * Created by getQuestionView; initView checks it for null before applying the size and the
     * font.
     */
    protected TextView questionView;

    public QuestionView(Context context) {
        super(context);
        // Defaults only here; the other constructors read them from the attributes during super construction
        textColor = Color.BLACK;
        imageTextColor = Color.WHITE;
        hintColor = Color.GRAY;
        imageHintColor = hintColor;
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void applyDefaultStyle() {
        imageStyled = false;
        questionView.setTextColor(this.textColor);
        questionView.setHintTextColor(this.hintColor);
        // A shadow radius of 0 removes the black shadow that the image style adds.
        questionView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
    }

    private void applyImageStyle() {
        imageStyled = true;
        questionView.setTextColor(this.imageTextColor);
        questionView.setHintTextColor(this.imageHintColor);
        // A black shadow (1.5 px radius, 2 px down) sits under the image text color.
        questionView.setShadowLayer(1.5f, 0, 2, Color.BLACK);
    }

    @Override
    protected void initView() {
        super.initView();
        if (questionView == null) {
            return;
        }
        // textSize and customFont come from readAttributes; a size of 0, the attribute default,
        // keeps the size from the layout.
        if(textSize>0) {
            setQuestionTextSize(textSize);
        }

        // A null or empty font name keeps the layout's typeface.
        if(customFont!=null && !customFont.equals("")){
            setTextTypeFace(customFont);
        }
    }

    @Override
    protected void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            super.readAttributes(attrs);
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.QuestionView, 0, 0);

            textColor = typedArray.getInt(R.styleable.QuestionView_eterDefaultQuestionTextColor, Color.BLACK);
            imageTextColor = typedArray.getInt(R.styleable.QuestionView_eterDefaultImageQuestionTextColor, Color.WHITE);
            hintColor = typedArray.getInt(R.styleable.QuestionView_eterDefaultHintTextColor, Color.GRAY);
            // The image hint color falls back to the hint color just read, so setting only the
            // hint attribute colors both.
            imageHintColor = typedArray.getInt(R.styleable.QuestionView_eterDefaultImageQuestionHintColor, hintColor);
            // getDimensionPixelSize gives whole pixels, which setQuestionTextSize(int) applies as
            // pixels.
            textSize = typedArray.getDimensionPixelSize(R.styleable.QuestionView_eterQuestionTextSize, 0);
            customFont = typedArray.getString(R.styleable.QuestionView_eterQuestionCustomFont);

            typedArray.recycle();
        }
    }

    @Override
    protected void onImageLoaded() {
        super.onImageLoaded();
        applyDefaultStyle();
    }

    @Override
    protected void onImageCleared() {
        super.onImageCleared();
        applyDefaultStyle();
    }

    @Override
    protected void onImageLoadedStyled() {
        super.onImageLoadedStyled();
        applyImageStyle();
    }

    @Override
    protected View getQuestionView() {
        questionView = (TextView) RelativeLayout.inflate(getContext(), R.layout.question_text_view, null);
        return questionView;
    }

    public void setImageQuestionHintColor(int color) {
        setHintColorInternal(color);
        hintColorSet = true;
    }

    public void setImageQuestionTextColor(int color) {
        this.imageTextColor = color;
        if (imageStyled) {
            questionView.setTextColor(this.imageTextColor);
        }
    }

    @Override
    public void setQuestion(String question) {
        questionView.setText(question);
    }

    /**
     * Example: before any setImageQuestionHintColor call, setQuestionHintColor(red) makes both
     * hint colors red; after one, it changes only the plain hint color.
     */
    public void setQuestionHintColor(int color) {
        hintColor = color;
        questionView.setHintTextColor(this.hintColor);

        if (!hintColorSet) {
            setHintColorInternal(color);
        }
    }

    public void setQuestionTextColor(int color) {
        this.textColor = color;
        questionView.setTextColor(this.textColor);
    }

    /**
     * This takes an explicit unit, unlike setQuestionTextSize(int), whose value is read as
     * pixels.
     */
    public void setQuestionTextSize(int unit, float size) {
        questionView.setTextSize(unit, size);
    }

    @Override
    public void setTextTypeFace(Typeface typeface) {
        questionView.setTypeface(typeface);
    }

    @Override
    public void setQuestionTextSize(int sizePixels) {
        questionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixels);
    }

    @Override
    public void setTextTypeFace(String name) {
        questionView.setTypeface(Typefaces.get(getContext(), name));
    }

    /**
     * Stores the image hint color and shows it at once only while the image style is active;
     * otherwise the next applyImageStyle picks it up.
     */
    private void setHintColorInternal(int color) {
        this.imageHintColor = color;
        if (imageStyled) {
            questionView.setHintTextColor(this.imageHintColor);
        }
    }
}
