/*
 * Editable question view that supplies an EditText as the base view's question view and adds an
 * overlay layer holding a remaining-character counter, a media button and a delete button. It
 * watches its own EditText, so every change refreshes the counter as limit minus length and
 * forwards the text to an OnTextChangedListener; editor actions go to an optional listener. The
 * image callbacks from the base view switch the text, hint and counter colors between a plain
 * style and an image style, and they also decide which buttons show. Button clicks go through
 * MediaOptionClickListener and RemoveImageClickListener, which read mediaOption and
 * selectMediaListener from this view when the click happens.
 */
package com.drabenex.triviacommon.question;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.Typefaces;

public class QuestionEditView extends QuestionBaseView implements TextWatcher, TextView.OnEditorActionListener {

    public interface OnTextChangedListener {
        void OnTextChanged(String question);
    }

    public interface OnSelectMediaListener {
        void onMediaOptionSelected(MediaOption mediaOption);

        void onImageRemoved();
    }

    /**
     * Maximum question length, used both by the LengthFilter and by the counter. It is 134 when
     * neither the constructor nor the attribute sets another value.
     */
    private int characterLimit;
    private TextView characterCounter;
    /**
     * Receives the editor actions relayed by onEditorAction; while it is null, every action is
     * reported as unhandled.
     */
    protected TextView.OnEditorActionListener editorActionListener;
    /**
     * Created by getQuestionView and package-private, so ShowKeyboardTouchListener can focus it.
     */
    EditText questionEditText;
    private int textColor;
    private int imageTextColor;
    private int counterTextColor;
    private int imageCounterTextColor;
    private int hintColor;
    private int imageHintColor;
    private ImageButton mediaButton;
    private ImageButton deleteButton;
    private Drawable deleteIcon;
    private Drawable mediaImageIcon;
    private Drawable mediaVideoIcon;
    /**
     * Set by showOnlyDelete and cleared by showMediaButtons; while true, a loaded image shows only
     * the delete button.
     */
    private boolean deleteOnly = false;
    /**
     * Becomes true once setImageQuestionHintColor is called; from then on, setQuestionHintColor
     * stops overwriting the image hint color.
     */
    private boolean hintColorSet = false;
    /**
     * Set by hideButtons and never cleared in this class; while true, both show methods hide the
     * two buttons again.
     */
    private boolean buttonsHidden;
    /**
     * True after applyImageTextColors and false after applyDefaultTextColors; the image color
     * setters repaint only while it is true.
     */
    private boolean imageStyled;
    /**
     * Drives the media button icon and is passed to the listener on click; resetMediaOption sets
     * it back to IMAGE.
     */
    MediaOption mediaOption;
    OnSelectMediaListener selectMediaListener;
    private OnTextChangedListener textChangedListener;

    public QuestionEditView(Context context) {
        super(context);
        textChangedListener = getDummyTextChangedListener();
        // Defaults only here; the other constructors read them from the attributes during super construction
        characterLimit = 134;
        textColor = Color.BLACK;
        imageTextColor = Color.WHITE;
        hintColor = Color.GRAY;
        imageHintColor = hintColor;
    }

    public QuestionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textChangedListener = getDummyTextChangedListener();
    }

    public QuestionEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textChangedListener = getDummyTextChangedListener();
    }

    public QuestionEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textChangedListener = getDummyTextChangedListener();
    }

    @Override
    protected void createViews() {
        super.createViews();
        // The overlay is inflated separately from the EditText; touching it focuses the EditText
        // and asks for the soft keyboard.
        View questionLayer = RelativeLayout.inflate(getContext(), R.layout.question_layer_edit, null);
        questionLayer.setOnTouchListener(new ShowKeyboardTouchListener(this));
        // initView and the style methods use these references, so they rely on createViews having
        // run first.
        characterCounter = questionLayer.findViewById(R.id.remaing_character);
        mediaButton = questionLayer.findViewById(R.id.media_button);
        deleteButton = questionLayer.findViewById(R.id.delete_media_button);
        addQuestionLayer(questionLayer);
    }
    
    /**
     * Removes the image first, then empties the text; the text watcher fires, and the counter goes
     * back to the full limit, e.g. 134.
     */
    public void clear() {
        removeQuestionImage();
        questionEditText.setText("");
    }

    private void applyMediaIcon() {
        // mediaOption must be non-null, because a switch on a null enum throws a
        // NullPointerException. Only IMAGE and VIDEO set an icon, and both fall back to the
        // platform camera icon.
        switch (mediaOption) {
            case IMAGE:
                setMediaButtonIcon(mediaImageIcon, android.R.drawable.ic_menu_camera);
                break;
            case VIDEO:
                setMediaButtonIcon(mediaVideoIcon, android.R.drawable.ic_menu_camera);
        }
    }

    private void setMediaButtonIcon(Drawable drawable, int defaultDrawableId) {
        if (drawable != null) {
            mediaButton.setImageDrawable(drawable);
        } else {
            mediaButton.setImageResource(defaultDrawableId);
        }
    }

    /**
     * A plain image load keeps the plain colors but still switches the buttons to their
     * image-loaded layout.
     */
    @Override
    protected void onImageLoaded() {
        super.onImageLoaded();
        applyDefaultTextColors();
        showButtonsWhenImageLoaded();
    }

    @Override
    protected void onImageCleared() {
        super.onImageCleared();
        applyDefaultTextColors();
        showButtonWhenImageNotLoaded();
    }

    /**
     * A styled load uses the image colors and the shadow, with the same button layout as a plain
     * load.
     */
    @Override
    protected void onImageLoadedStyled() {
        super.onImageLoadedStyled();
        applyImageTextColors();
        showButtonsWhenImageLoaded();
    }

    protected void applyDefaultTextColors() {
        imageStyled = false;
        questionEditText.setTextColor(textColor);
        questionEditText.setHintTextColor(hintColor);
        // A shadow radius of 0 removes any shadow left by the image style, on the text here and on
        // the counter below.
        questionEditText.setShadowLayer(0, 0, 0, 0);
        characterCounter.setTextColor(counterTextColor);
        characterCounter.setShadowLayer(0, 0, 0, 0);
    }

    protected OnTextChangedListener getDummyTextChangedListener() {
        return new EmptyTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public String getQuestion() {
        return questionEditText.getText().toString();
    }

    public int getQuestionCharacterLimit() {
        return characterLimit;
    }

    @Override
    protected View getQuestionView() {
        questionEditText = (EditText) RelativeLayout.inflate(getContext(), R.layout.question_edit_view, null);
        return questionEditText;
    }

    /**
     * Image style uses the image text, hint and counter colors, and puts a black shadow (1.5 px
     * radius, 2 px down) on both the text and the counter.
     */
    protected void applyImageTextColors() {
        imageStyled = true;
        questionEditText.setTextColor(imageTextColor);
        questionEditText.setShadowLayer(1.5f, 0, 2, Color.BLACK);
        questionEditText.setHintTextColor(imageHintColor);
        characterCounter.setTextColor(imageCounterTextColor);
        characterCounter.setShadowLayer(1.5f, 0, 2, Color.BLACK);
    }

    /**
     * Hides both buttons and records it, so the later image callbacks keep them hidden.
     */
    public void hideButtons() {
        mediaButton.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
        buttonsHidden = true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only when a listener is set and that listener handles the action.
        return editorActionListener != null && editorActionListener.onEditorAction(v, actionId, event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The remaining count comes from the EditText's length, e.g. 134 - 20 typed characters
        // shows 114. The new text is then forwarded as a String.
        characterCounter.setText(String.valueOf(characterLimit - questionEditText.length()));
        textChangedListener.OnTextChanged(s.toString());
    }

    public void setImageQuestionHintColor(int color) {
        setHintColorInternal(color);
        hintColorSet = true;
    }

    /**
     * Shown at once only while the image style is active; otherwise it takes effect at the next
     * applyImageTextColors.
     */
    public void setImageQuestionTextColor(int color) {
        this.imageTextColor = color;
        if (imageStyled) {
            questionEditText.setTextColor(this.imageTextColor);
        }
    }

    /**
     * The icon is updated right away, so passing null throws in applyMediaIcon.
     */
    public void setMediaOption(MediaOption mediaOption) {
        this.mediaOption = mediaOption;
        applyMediaIcon();
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editorActionListener = listener;
    }

    public void setOnSelectMediaListener(OnSelectMediaListener listener) {
        selectMediaListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        textChangedListener = listener;
    }

    /**
     * Setting the text fires onTextChanged, so the counter and the text listener update as if the
     * user had typed it.
     */
    @Override
    public void setQuestion(String question) {
        questionEditText.setText(question);
    }

    public void setQuestionCharacterLimit(int characterLimit) {
        this.characterLimit = characterLimit;
        // Replaces any filters already set with this single length filter.
        questionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.characterLimit)});
    }

    public void setQuestionHintColor(int color) {
        hintColor = color;
        questionEditText.setHintTextColor(this.hintColor);
        // While hintColorSet is false, the image hint color follows the plain hint color.
        if (!hintColorSet) {
            setHintColorInternal(color);
        }
    }

    public void setQuestionTextColor(int color) {
        this.textColor = color;
        questionEditText.setTextColor(this.textColor);
    }

    @Override
    public void setQuestionTextSize(int sizePixels) {
        // The value is applied as raw pixels, not scaled pixels (sp).
        questionEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixels);
    }

    /**
     * Stores only the image hint color, and repaints the hint only while the image style is
     * active.
     */
    private void setHintColorInternal(int color) {
        this.imageHintColor = color;
        if (imageStyled) {
            questionEditText.setHintTextColor(this.imageHintColor);
        }
    }

    @Override
    public void setTextTypeFace(Typeface typeFace) {
        questionEditText.setTypeface(typeFace);
    }

    /**
     * With no image, the delete button is hidden and the media button gets the single-button
     * background; the media button's visibility is left unchanged.
     */
    public void showButtonWhenImageNotLoaded() {
        if (buttonsHidden) {
            hideButtons();
        } else {
            mediaButton.setBackgroundResource(R.drawable.background_question_button);
            deleteButton.setVisibility(GONE);
        }
    }

    /**
     * With both buttons, the media button gets the left background and the delete button the right
     * one. In delete-only mode the media button is hidden and the delete button takes the single
     * background. Either way, the delete button becomes visible.
     */
    public void showButtonsWhenImageLoaded() {
        if (buttonsHidden) {
            hideButtons();
        } else {
            if (!deleteOnly) {
                mediaButton.setBackgroundResource(R.drawable.background_question_left_button);
                deleteButton.setBackgroundResource(R.drawable.background_question_right_button);
            } else {
                mediaButton.setVisibility(GONE);
                deleteButton.setBackgroundResource(R.drawable.background_question_button);
            }
            deleteButton.setVisibility(VISIBLE);
        }
    }

    public void showMediaButtons() {
        deleteOnly = false;
        // A media button hidden by showOnlyDelete is shown again unless hideButtons was called.
        if (!buttonsHidden) {
            mediaButton.setVisibility(VISIBLE);
        }
        mediaButton.setBackgroundResource(R.drawable.background_question_left_button);
        deleteButton.setBackgroundResource(R.drawable.background_question_right_button);
    }

    /**
     * Takes effect at once and is kept in deleteOnly for later image loads; the delete button's
     * visibility is left unchanged.
     */
    public void showOnlyDelete() {
        deleteOnly = true;
        mediaButton.setVisibility(GONE);
        deleteButton.setBackgroundResource(R.drawable.background_question_button);
    }

    @Override
    protected void initView() {
        super.initView();

        // Enforces the limit from the attributes or defaults, and allows multi-line input.
        questionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimit)});
        questionEditText.setSingleLine(false);

        applyMediaIcon();

        // A custom delete icon from the attributes takes precedence over the platform delete icon.
        if (deleteIcon != null) {
            deleteButton.setImageDrawable(deleteIcon);
        } else {
            deleteButton.setImageResource(android.R.drawable.ic_menu_delete);
        }

        // Both click listeners keep this view and read its fields at click time, so a later
        // setMediaOption or setOnSelectMediaListener works without registering again.
        mediaButton.setOnClickListener(new MediaOptionClickListener(this));

        deleteButton.setOnClickListener(new RemoveImageClickListener(this));

        // Initial counter value, e.g. 134 for an empty field with the default limit.
        characterCounter.setText(String.valueOf(characterLimit - questionEditText.length()));

        // A textSize of 0, which is the attribute default, keeps the size from the layout.
        if(textSize>0) {
            setQuestionTextSize(textSize);
        }

        if(!TextUtils.isEmpty(customFont)){
            setTextTypeFace(customFont);
        }

        questionEditText.addTextChangedListener(this);
        questionEditText.setOnEditorActionListener(this);

        // Starts in the no-image button state.
        showButtonWhenImageNotLoaded();
    }

    @Override
    protected void readAttributes(AttributeSet attrs) {
        // With null attrs nothing is read. The single-argument constructor sets the limit, text
        // and hint colors afterwards, while the counter colors stay 0.
        if (attrs != null) {
            super.readAttributes(attrs);
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.QuestionEditView, 0, 0);
            deleteIcon = typedArray.getDrawable(R.styleable.QuestionEditView_eterIconDelete);
            mediaImageIcon = typedArray.getDrawable(R.styleable.QuestionEditView_eterIconMediaImage);
            mediaVideoIcon = typedArray.getDrawable(R.styleable.QuestionEditView_eterIconMediaVideo);
            // getDimensionPixelSize gives whole pixels, which setQuestionTextSize then applies as
            // pixels.
            textSize = typedArray.getDimensionPixelSize(R.styleable.QuestionEditView_eterQuestionEditTextSize, 0);
            customFont = typedArray.getString(R.styleable.QuestionEditView_eterQuestionEditCustomFont);
            textColor = typedArray.getInt(R.styleable.QuestionEditView_eterDefaultQuestionTextColor, Color.BLACK);
            imageTextColor = typedArray.getInt(R.styleable.QuestionEditView_eterDefaultImageQuestionTextColor, Color.WHITE);
            counterTextColor = typedArray.getInt(R.styleable.QuestionEditView_eterQuestionCharacterCounterTextColor, Color.BLACK);
            // The image counter color falls back to the plain text color just read, not to white.
            imageCounterTextColor = typedArray.getInt(R.styleable.QuestionEditView_eterQuestionCharacterImageCounterTextColor, textColor);
            hintColor = typedArray.getInt(R.styleable.QuestionEditView_eterDefaultHintTextColor, Color.GRAY);
            // The image hint color falls back to the hint color just read, so setting only the
            // hint attribute colors both.
            imageHintColor = typedArray.getInt(R.styleable.QuestionEditView_eterDefaultImageQuestionHintColor, hintColor);
            characterLimit = typedArray.getInt(R.styleable.QuestionEditView_eterQuestionCharacterLimit, 134);
            // The TypedArray is recycled after the last read; any new attribute must be read
            // before this line.
            typedArray.recycle();
        }
    }

    @Override
    protected void resetMediaOption() {
        // After the base reset the option becomes IMAGE. The button icon changes only through
        // setMediaOption or initView.
        super.resetMediaOption();
        this.mediaOption = MediaOption.IMAGE;
    }

    @Override
    public void setTextTypeFace(String name) {
        questionEditText.setTypeface(Typefaces.get(getContext(), name));
    }
}
