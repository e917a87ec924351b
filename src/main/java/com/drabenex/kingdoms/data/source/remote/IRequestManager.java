/*
 * Tracks async tasks so they can be started, cancelled together, and dropped by hash code.
 */
package com.drabenex.kingdoms.data.source.remote;

import com.drabenex.tools.taskv2.ManagedAsyncTask;

public interface IRequestManager {

    void addRequest(ManagedAsyncTask asyncTask);
    void cancelPendingRequests();
    void removeRequest(int taskHashCode);

}
