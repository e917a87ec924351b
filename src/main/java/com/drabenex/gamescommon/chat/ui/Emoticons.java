/*
 * Replaces text emoticons in a Spannable with image spans that draw resources from a static table.
 * The table maps each literal, case-insensitive pattern to a drawable. addSmiles scans the text
 * once per pattern and edits the spannable in place, and getSmiledText first wraps plain text in a
 * new Spannable. The HashMap gives no fixed pattern order, but the span check still lets the
 * longer of two overlapping emoticons win.
 */
package com.drabenex.gamescommon.chat.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.drabenex.gamescommon.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Emoticons {

    private static final Map<Pattern, Integer> smileys = new HashMap<Pattern, Integer>();
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();


    static {

        addPattern(smileys, ":)", R.drawable.emo_im_happy);
        addPattern(smileys, ":-)", R.drawable.emo_im_happy);
        addPattern(smileys, ";-)", R.drawable.emo_im_winking);
        addPattern(smileys, ";)", R.drawable.emo_im_winking);
        addPattern(smileys, ":-(", R.drawable.emo_im_sad);
        addPattern(smileys, ":(", R.drawable.emo_im_sad);
        addPattern(smileys, ":'-(", R.drawable.emo_im_crying);
        addPattern(smileys, ":'(", R.drawable.emo_im_crying);
        addPattern(smileys, "B-)", R.drawable.emo_im_cool);
        addPattern(smileys, "B)", R.drawable.emo_im_cool);
        addPattern(smileys, ":-*", R.drawable.emo_im_kissing);
        addPattern(smileys, ":*", R.drawable.emo_im_kissing);
        addPattern(smileys, ":-P", R.drawable.emo_im_tongue_sticking_out);
        addPattern(smileys, ":P", R.drawable.emo_im_tongue_sticking_out);
        addPattern(smileys, ":O", R.drawable.emo_im_surprised);
        addPattern(smileys, ":-O", R.drawable.emo_im_surprised);
        addPattern(smileys, "O:-)", R.drawable.emo_im_angel);
        addPattern(smileys, "O:)", R.drawable.emo_im_angel);
        addPattern(smileys, "o_O", R.drawable.emo_im_wtf);
        addPattern(smileys, "o.O", R.drawable.emo_im_wtf);
        addPattern(smileys, ":-X", R.drawable.emo_im_lips_are_sealed);
        addPattern(smileys, ":X", R.drawable.emo_im_lips_are_sealed);
        
        
    }

    private static void addPattern(Map<Pattern, Integer> map, String smile, int resource) {
        // Quoting makes ')', '*' and '.' literal, so "o.O" needs a real dot and ":)" is not read
        // as a group. CASE_INSENSITIVE lets "b)", ":p" and ":x" match too.
        map.put(Pattern.compile(Pattern.quote(smile), Pattern.CASE_INSENSITIVE), resource);
    }

    /**
     * Returns true if at least one image span was set.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;

        for (Map.Entry<Pattern, Integer> entry : smileys.entrySet()) {

            Matcher m = entry.getKey().matcher(spannable);

            while (m.find()) {

                // For "O:)", if ":)" is tried first its span at 1..3 lies inside the later 0..3
                // match and is removed. If "O:)" is tried first, the ":)" match at 1..3 meets a
                // span starting at 0 and is skipped.
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(m.start(), m.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= m.start() && (spannable.getSpanEnd(span) <= m.end())) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }

                if (set) {
                    hasChanges = true;
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
                    // image span.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }

        return hasChanges;
    }
    
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // The change flag from addSmiles is discarded; the new spannable is returned either way.
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }

}
