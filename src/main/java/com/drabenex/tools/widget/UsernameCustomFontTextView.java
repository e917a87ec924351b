/*
 * Shows a user name in the custom font and swaps in a shortened form when the name is wider than
 * the view. The setters store the bare name and an optional "@" prefix, show the full text, and
 * then check the width. onSizeChanged runs the same check once the view has a size. Shortening
 * replaces the text with the prefix plus Utils.shortenSurname(username), measuring the bare name
 * against the width.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.utils.Utils;

public class UsernameCustomFontTextView extends CustomFontTextView {

    private String username;
    /**
     * Set only by onSizeChanged, so after the first shortening later size changes skip the check,
     * while the setters' check is not limited by it.
     */
    private boolean usernameShortened;
    /**
     * Prepended both to the full text and to the shortened one; "@" or empty.
     */
    private String usernamePrefix = "";

    public UsernameCustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UsernameCustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsernameCustomFontTextView(Context context) {
        super(context);
    }

    /**
     * Does nothing before layout, when the width is still 0; onSizeChanged covers that case later.
     */
    private void shortenUsername() {
        if (getWidth() > 0 && username != null) {
            float length = getPaint().measureText(username);

            if (length > getWidth()) {
                this.setText(usernamePrefix + Utils.shortenSurname(username));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses the new width w because getWidth may not yet reflect it during this callback.
        if (!usernameShortened && w > 0 && username != null) {

            float length = getPaint().measureText(username);

            if (length > w) {
                this.setText(usernamePrefix + Utils.shortenSurname(username));
                usernameShortened = true;
            }
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Sets name and shortens it if needed.
     *
     * @param name name to be set
     */
    public void setUsername(String name) {
        // Null and "" both clear the name, which also keeps the size checks from measuring a stale
        // name.
        if ((name != null) && (!name.equals(""))) {
            username = name;
            usernamePrefix = "";
            setText(username);
        } else {
            username = null;
            setText("");
        }
        shortenUsername();
    }

    /**
     * Sets name with @ and shortens it if needed.
     *
     * @param name name to be set
     */
    public void setUsernameWithArroba(String name) {
        // Same as setUsername but with "@" kept as a prefix, so a shortened name also starts with
        // "@".
        if ((name != null) && (!name.equals(""))) {
            username = name;
            usernamePrefix = "@";
            setText(usernamePrefix + username);
        } else {
            username = null;
            setText("");
        }
        shortenUsername();
    }

}
