package com.drabenex.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.drabenex.chat.ui.AudioListener;

/**
 * A ListView that reapplies a provided selection on every layout, except while audio is playing.
 */
@Deprecated
public class ChatListView extends ListView {
    private SelectionProvider selectionProvider;
    private AudioListener audioListener;

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChatListViewInterface(SelectionProvider selectionProvider) {
        this.selectionProvider = selectionProvider;
    }

    public void setAudioListener(AudioListener audioListener){
        this.audioListener = audioListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // While audio plays, the selection is skipped for this layout pass; the provider is kept
        // so selection is reapplied once audio stops.
        boolean skipSelection = false;
        if(audioListener!=null){
            if(audioListener.isPlaying()){
                //Si estoy reproduciendo un audio no queremos seleccion a/los mensaje/s
                skipSelection = true;
            }
        }
        if (selectionProvider != null && !skipSelection) {
            final int selectedPosition = selectionProvider.getSelectedPosition();
            // Set before super.onLayout so this same layout pass positions the selected row.
            setSelection(selectedPosition);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public interface SelectionProvider {
        public int getSelectedPosition();
    }
}
