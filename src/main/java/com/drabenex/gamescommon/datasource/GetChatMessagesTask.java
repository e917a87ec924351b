/*
 * Async task that loads unread chat messages for a user in the background, saves them into the
 * data source's chat history, and then notifies the listener if there is one. setShowError(false)
 * keeps errors out of the dialog.
 */
package com.drabenex.gamescommon.datasource;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.dto.MessageListDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.Date;

class GetChatMessagesTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, MessageListDTO> {

    final ChatDataSource dataSource;
    final Long userId;
    final ChatDataSource.OnUpdateFinishedListener listener;

    GetChatMessagesTask(ChatDataSource dataSource, Long userId, ChatDataSource.OnUpdateFinishedListener listener){
        this.dataSource = dataSource;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    protected void onSuccess(FragmentActivity context, MessageListDTO result) {
        super.onSuccess(context, result);
        dataSource.saveChatHistory(result, userId);
        if(listener != null){
            listener.onUpdateFinished();
        }
    }
    @Override
    public MessageListDTO doInBackground() throws Exception {
        setShowError(false);
        // Date(0) is the epoch, so 0 ms divided by 1000 gives 0, and the fetch starts from time
        // zero in seconds.
        long fromTime = new Date(0).getTime() / 1000;
        return dataSource.getChatMessagesUnified(userId, 1, fromTime, true);
    }
}
