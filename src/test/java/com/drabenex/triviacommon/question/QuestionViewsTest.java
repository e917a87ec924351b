/*
 * Builds QuestionView and QuestionEditView directly from Robolectric attribute sets and checks how
 * each reacts to calls. The checks cover text colour and image visibility switching with a
 * question image, text size taken from a dimension attribute, and an image loaded from a file
 * path. They also cover the character limit and its countdown, and the media and delete buttons
 * with their listener. Each test gets a fresh activity from setUp and, where files are needed, a
 * fresh temporary folder.
 */
package com.drabenex.triviacommon.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.triviacommon.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The question card as the game screens (QuestionView) and the factory screens (QuestionEditView)
 * inflate it from their layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionViewsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void questionViewSwitchesTextStyleWithTheImage() {
        // The two colours differ so each assertion shows which one is active: white with an image,
        // 0xFF112233 without.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.eterDefaultQuestionTextColor, "#FF112233")
                .addAttribute(R.attr.eterDefaultImageQuestionTextColor, "#FFFFFFFF")
                .build();
        QuestionView view = new QuestionView(activity, attrs);
        view.setQuestion("Capital of France?");
        TextView text = (TextView) view.getQuestionTextView();
        assertEquals("Capital of France?", text.getText().toString());

        // A 4 by 4 bitmap is enough, since only the switch to the image style is checked.
        view.setQuestionImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(View.VISIBLE, view.imageView.getVisibility());

        view.removeQuestionImage();
        assertEquals(0xFF112233, text.getCurrentTextColor());
        assertEquals(View.GONE, view.imageView.getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void questionViewTextSizeFromLayoutIsNotScaledTwice() {
        // Under the xhdpi qualifier density is 2, so converting the already converted 20 px a
        // second time would give 40.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.eterQuestionTextSize, "10dp")
                .build();
        QuestionView view = new QuestionView(activity, attrs);
        // 10dp at density 2 is 20 px.
        assertEquals(20f, ((TextView) view.getQuestionTextView()).getTextSize(), 0.01f);
    }

    @Test
    public void questionImageIsLoadedFromItsPath() throws Exception {
        // Writes a real 8 by 8 PNG so that the load below decodes an actual file.
        File png = folder.newFile("question.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QuestionView view = new QuestionView(activity, Robolectric.buildAttributeSet().build());
        // Attaches the view to the activity's window before the image is requested.
        activity.setContentView(view);

        view.setQuestionImage(png.getPath());
        // Glide decodes on its own threads and hands the bitmap back on the main looper.
        for (int i = 0; i < 200 && view.imageView.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The loop gives up after about 2 seconds (200 rounds of 10 ms); if no bitmap came by
        // then, the visibility and drawable checks fail.
        assertEquals(View.VISIBLE, view.imageView.getVisibility());
        assertNotNull(view.imageView.getDrawable());
    }

    @Test
    public void editViewCountsDownAndReportsText() {
        // A limit of 10 drives both the counter, which shows how many characters are still free,
        // and the cut applied to longer text.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.eterQuestionCharacterLimit, "10")
                .build();
        QuestionEditView view = new QuestionEditView(activity, attrs);
        // A one-element array lets the lambda store the reported text, since lambdas can only
        // capture effectively final locals.
        final String[] reported = new String[1];
        view.setOnTextChangedListener(question -> reported[0] = question);
        TextView counter = view.findViewById(R.id.remaing_character);
        assertEquals("10", counter.getText().toString());

        // Sixteen characters against a limit of 10: the text is cut to its first 10, the counter
        // reaches 0, and the listener gets the cut text rather than the raw input.
        view.questionEditText.setText("abcdefghijklmnop");
        assertEquals("abcdefghij", view.getQuestion());
        assertEquals("0", counter.getText().toString());
        assertEquals("abcdefghij", reported[0]);

        // clear empties the text, so the counter goes back to the full 10 and the listener is told
        // of an empty question.
        view.clear();
        assertEquals("10", counter.getText().toString());
        assertEquals("", reported[0]);
    }

    @Test
    public void editViewButtonsFollowTheImageAndTalkToTheListener() {
        QuestionEditView view = new QuestionEditView(activity, Robolectric.buildAttributeSet().build());
        final MediaOption[] asked = new MediaOption[1];
        final boolean[] removed = new boolean[1];
        view.setOnSelectMediaListener(new QuestionEditView.OnSelectMediaListener() {
            @Override
            public void onMediaOptionSelected(MediaOption mediaOption) {
                asked[0] = mediaOption;
            }

            @Override
            public void onImageRemoved() {
                removed[0] = true;
            }
        });
        View media = view.findViewById(R.id.media_button);
        View delete = view.findViewById(R.id.delete_media_button);
        // With no image loaded, the delete button starts hidden.
        assertEquals(View.GONE, delete.getVisibility());

        media.performClick();
        assertSame(MediaOption.IMAGE, asked[0]);

        // The option is switched to VIDEO while an image is present, so the later tap can show
        // that removing the image resets it.
        view.setMediaOption(MediaOption.VIDEO);
        view.setQuestionImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        assertTrue(removed[0]);
        assertEquals(View.GONE, delete.getVisibility());
        // Removing the image puts the media button back to asking for an image.
        media.performClick();
        assertSame(MediaOption.IMAGE, asked[0]);

        // With the image already removed, showButtonsWhenImageLoaded leaves the media button gone
        // and the delete button not visible.
        view.hideButtons();
        view.showButtonsWhenImageLoaded();
        assertEquals(View.GONE, media.getVisibility());
        assertFalse(delete.getVisibility() == View.VISIBLE);
    }
}
