/*
 * Starts tasks against one activity and keeps them in a map keyed by hashCode, so all of them can
 * be cancelled at once.
 */
package com.drabenex.kingdoms.data.source.remote;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.taskv2.ManagedAsyncTask;

import java.util.HashMap;

public class RequestManager implements IRequestManager{

    private HashMap<Integer, ManagedAsyncTask> tasks = new HashMap<Integer, ManagedAsyncTask>();
    private FragmentActivity activity;

    public RequestManager(FragmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void addRequest(ManagedAsyncTask asyncTask) {
        // The key is the task's hashCode, which removeRequest expects; a task with the same hash
        // replaces the earlier entry.
        tasks.put(asyncTask.hashCode(), asyncTask);
        asyncTask.execute(activity);
    }

    @Override
    public void cancelPendingRequests() {
        // Cancels tasks but keeps their entries; each one stays until removeRequest is called with
        // its hash code.
        for (ManagedAsyncTask task : tasks.values()){
            task.cancel();
        }
    }

    @Override
    public void removeRequest(int taskHashCode) {
        tasks.remove(taskHashCode);
    }
}
