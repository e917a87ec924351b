/*
 * Lays out one tappable flag per language in rows. When there are more languages than fit, the
 * last cell goes to a FlagsMoreItemView that lists the rest in a popup. setAvailableLanguages
 * splits the list into visible and overflow parts, rebuilds the rows and picks the initial
 * selection, either from preferences or from the default language. A tap on a flag (onClick) or a
 * pick from the popup (onSelect) moves the single visible tick, notifies the
 * OnLanguageSelectListener and, while persistState is true, stores the choice.
 * applyLayoutResources must run before setAvailableLanguages, because the split uses the row size
 * and row count it sets.
 */
package com.drabenex.gamescommon.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

import java.util.ArrayList;
import java.util.List;

public class FlagsLayout extends LinearLayout implements View.OnClickListener, FlagsMoreItemView.OnMoreFlagItemSelectListener {

    /**
     * Row width and row count. These defaults hold until applyLayoutResources reads the integer
     * resources, and setAvailableLanguages sizes the grid from both.
     */
    private int maxFlagsPerLine = 4;
    private int lineCount = 1;
    /**
     * Visible languages, matched by index with flagItemViews: the view at position i shows
     * languages.get(i).
     */
    private List<Language> languages;
    /**
     * Languages that did not fit, shown by moreItemView, or null when everything fits. In the
     * overflow case this field and languages are subList views of the list given to
     * setAvailableLanguages, so the swaps in onSelect also reorder that list.
     */
    private List<Language> overflowLanguages;
    private List<FlagItemView> flagItemViews;
    private FlagsMoreItemView moreItemView = null;
    private OnLanguageSelectListener languageSelectListener;

    /**
     * Used as the selection when persistState is false, and as the fallback preference value in
     * restoreSelectedLanguage.
     */
    private Language defaultLanguage = null;

    /**
     * Assigned by FlagsLayout_ during construction; persistLanguage and restoreSelectedLanguage
     * both need it.
     */
    protected DrabenexGamesPreferences preferences;
    private boolean persistState = true;

    public FlagsLayout(Context context) {
        super(context);
    }

    public FlagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlagsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void notifySelected(Language language) {
        if (languageSelectListener != null) {
            languageSelectListener.onSelectedFlag(language);
        }
    }

    /**
     * Each flag cell has weight 1 against a weight sum of maxFlagsPerLine, so cells keep the same
     * width even in a short last row, which is centered.
     */
    private LinearLayout getNewLineLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setWeightSum(maxFlagsPerLine);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        return linearLayout;
    }

    /**
     * Ticks the flag for aLanguage and notifies the listener. An overflow language goes through
     * onSelect so that it is swapped into the last visible cell. A null or unknown language falls
     * back to the first flag. Does nothing before setAvailableLanguages has built the lists.
     */
    private void setSelectedLanguage(Language aLanguage) {
        if (languages != null && flagItemViews != null) {
            if (aLanguage != null) {
                if (languages.contains(aLanguage)) {
                    updateTicks(flagItemViews.get(languages.indexOf(aLanguage)));
                    notifySelected(aLanguage);
                } else if (overflowLanguages != null && overflowLanguages.contains(aLanguage)) {
                    onSelect(aLanguage);
                } else if (!flagItemViews.isEmpty()) {
                    notifySelected(languages.get(0));
                    updateTicks(flagItemViews.get(0));
                }
            } else if (!flagItemViews.isEmpty()) {
                notifySelected(languages.get(0));
                updateTicks(flagItemViews.get(0));
            }
        }
    }

    /**
     * Called from FlagsLayout_.onViewChanged once the view is inflated; it stacks the rows
     * vertically and loads the grid size from resources.
     */
    protected void applyLayoutResources() {
        setOrientation(VERTICAL);
        setGravity(Gravity.TOP);
        lineCount = getContext().getResources().getInteger(R.integer.flag_lines);
        maxFlagsPerLine = getContext().getResources().getInteger(R.integer.max_flags_by_line);
    }

    /**
     * Falls back to the first flag view when aLanguage is not visible, and that includes overflow
     * languages.
     */
    public View getFlagItem(Language aLanguage) {
        if (languages.contains(aLanguage)) {
            return flagItemViews.get(languages.indexOf(aLanguage));
        } else {
            return flagItemViews.get(0);
        }
    }

    @Override
    public void onClick(View aView) {
        // Ticks first. The index then maps the clicked view back to its language, because
        // flagItemViews and languages share positions.
        updateTicks(aView);
        int languagePosition = flagItemViews.indexOf(aView);
        if (languagePosition > -1) {
            Language selectedLanguage = languages.get(languagePosition);
            notifySelected(selectedLanguage);
            if (persistState) {
                persistLanguage(selectedLanguage);
            }
        }
    }

    /**
     * Handles a pick from the overflow popup. The chosen language takes over the last visible flag
     * cell, and the language it displaces moves into the overflow list at the chosen language's
     * old slot.
     */
    @Override
    public void onSelect(Language language) {
        if (persistState) {
            persistLanguage(language);
        }
        notifySelected(language);

        if (!flagItemViews.isEmpty()) {
            flagItemViews.get(flagItemViews.size() - 1).setLanguage(language);
            updateTicks(flagItemViews.get(flagItemViews.size() - 1));
            // Swap the chosen overflow language with the last visible one
            int languagePos = overflowLanguages.indexOf(language);
            // For example, with visible [A, B, C] and overflow [D, E, F], picking E gives visible
            // [A, B, E] and overflow [D, C, F], and the popup preview is refreshed with the new
            // overflow list.
            if (languagePos > -1) {
                overflowLanguages.set(languagePos, languages.get(languages.size() - 1));
                languages.set(languages.size() - 1, language);
                moreItemView.setLanguages(overflowLanguages);
            }
        }
    }

    /**
     * Rebuilds the whole grid from aLanguagesList, replacing any earlier views, then chooses the
     * initial selection.
     */
    public void setAvailableLanguages(List<Language> aLanguagesList) {
        // When the list is longer than the grid, one cell is reserved for the more item. With 4
        // per line and 1 line, 4 languages give 4 flags, while 6 give 3 flags plus a more item
        // holding the other 3.
        int overflowPosition = maxFlagsPerLine * lineCount;
        if (aLanguagesList.size() > overflowPosition) {
            overflowPosition--;
        }
        languages = new ArrayList<Language>();
        overflowLanguages = null;
        flagItemViews = new ArrayList<FlagItemView>();
        if (aLanguagesList.size() > overflowPosition) {
            languages = aLanguagesList.subList(0, overflowPosition);
            overflowLanguages = aLanguagesList.subList(overflowPosition, aLanguagesList.size());
        } else {
            languages = new ArrayList<Language>(aLanguagesList);
        }

        removeAllViews();
        LinearLayout newLineLayout = getNewLineLayout();
        // langCount is the number of the next cell in the current row; with 4 per line, a fifth
        // item closes the row and starts a new one. The last row is added after the loop so that
        // it can also take the more item.
        int langCount = 1;
        for (int i = 0; i < languages.size(); i++) {
            if (langCount > maxFlagsPerLine) {
                addView(newLineLayout);
                newLineLayout = getNewLineLayout();
                langCount = 1;
            }
            langCount++;
            addFlagItem(newLineLayout, languages.get(i));
        }

        if (overflowLanguages != null) {
            addMoreItem(newLineLayout, overflowLanguages);
        }

        addView(newLineLayout);
        // With persistence the stored language wins. Otherwise defaultLanguage is used, or the
        // first flag when none is set.
        if (persistState) {
            restoreSelectedLanguage(aLanguagesList);
        } else {
            if (!flagItemViews.isEmpty()) {
                setSelectedLanguage(defaultLanguage == null ? languages.get(0) : defaultLanguage);
            }
        }
    }

    /**
     * Selects at once only if setAvailableLanguages has already run; otherwise the value only
     * takes effect through the next setAvailableLanguages call.
     */
    public void setLanguageDefault(Language aLanguage) {
        defaultLanguage = aLanguage;
        setSelectedLanguage(defaultLanguage);
    }

    public void setLanguageSelectListener(OnLanguageSelectListener aLanguageSelectListener) {
        this.languageSelectListener = aLanguageSelectListener;
    }

    public void setPersistState(boolean persistState) {
        this.persistState = persistState;
    }

    /**
     * flagItemViews is created by setAvailableLanguages, so this must be called after it.
     */
    public void setTextColor(int textColor) {
        for (FlagItemView item : flagItemViews) {
            item.setTextColor(textColor);
        }
        if (moreItemView != null) {
            moreItemView.setTextColor(textColor);
        }
    }

    private void addFlagItem(LinearLayout row, Language aLanguage) {
        FlagItemView item = FlagItemView_.build(getContext());
        item.setLanguage(aLanguage);
        item.setOnClickListener(this);
        flagItemViews.add(item);
        row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
    }

    private void addMoreItem(LinearLayout row, List<Language> overflowLanguages) {
        moreItemView = FlagsMoreItemView_.build(getContext());
        moreItemView.setSelectListener(this);
        moreItemView.setLanguages(overflowLanguages);
        row.addView(moreItemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
    }

    /**
     * Stores the name of the language's mapped code under GAME_LOCALE, the same form that
     * restoreSelectedLanguage compares against.
     */
    protected void persistLanguage(Language aLanguage) {
        preferences.putString(DrabenexGamesPreferences.Preference.GAME_LOCALE, LanguageResourceMapper.getByCode(aLanguage).getCode().name());
    }

    /**
     * Reads the stored code name, defaulting to defaultLanguage's name or to
     * FlagUtils.getLanguageDefault(). It then selects the language in aLanguageList whose mapped
     * code name equals that value. If several match, the last one wins; if none matches, null is
     * passed on and the first flag is selected.
     */
    protected void restoreSelectedLanguage(List<Language> aLanguageList) {
        String lastLanguage = preferences.getString(DrabenexGamesPreferences.Preference.GAME_LOCALE, defaultLanguage != null ? defaultLanguage.name() : FlagUtils.getLanguageDefault());
        Language persistedLanguage = null;
        for (Language language : aLanguageList) {
            LanguageResourceMapper mapper = LanguageResourceMapper.getByCode(language);
            if (mapper != null && mapper.getCode().name().compareTo(lastLanguage) == 0) {
                persistedLanguage = language;
            }
        }
        setSelectedLanguage(persistedLanguage);
    }

    /**
     * Keeps at most one tick: every tick is hidden, then only a FlagItemView argument gets one.
     * Passing the more item or null therefore clears them all.
     */
    private void updateTicks(View aView) {
        for (FlagItemView flagItemView : flagItemViews) {
            flagItemView.hideTick();
        }
        if (aView instanceof FlagItemView) {
            FlagItemView item = (FlagItemView) aView;
            item.showTick();
        }
    }

    public interface OnLanguageSelectListener {
        void onSelectedFlag(Language aLanguage);
    }
}
