package com.drabenex.crackme.chat.actions;

import android.os.Bundle;

import com.drabenex.crackme.core.domain.menu.ConversationInfo;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Runs an options-menu item's steps: the pre-action at once on the caller's (main) thread, the
 * action on the work scheduler, then the post-action, or on failure the exception step, on the
 * result scheduler.
 */
public class ExecuteMenuItem {

    private final Scheduler workScheduler;
    private final Scheduler resultScheduler;

    public ExecuteMenuItem(Scheduler workScheduler, Scheduler resultScheduler) {
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    public Disposable execute(ConversationInfo conversationInfo, Bundle bundle, Step preAction, Step action,
                              Step postAction, ErrorStep actionException) {
        preAction.run(conversationInfo, bundle);
        return Completable.fromAction(() -> action.run(conversationInfo, bundle))
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler)
                .subscribe(() -> postAction.run(conversationInfo, bundle),
                        throwable -> actionException.run(throwable, conversationInfo, bundle));
    }

    public interface Step {
        void run(ConversationInfo conversationInfo, Bundle bundle);
    }

    public interface ErrorStep {
        void run(Throwable throwable, ConversationInfo conversationInfo, Bundle bundle);
    }
}
