/*
 * Keeps one last-sync value as a long under the key "SYNC" in private shared preferences of the
 * same name, with -1 meaning none recorded. Each operation runs only when its returned Single or
 * Completable is subscribed.
 */
package com.drabenex.crackme.core.infrastructure.xmpp;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

public class SmackSyncRepository implements SyncRepository {

    private final Context context;

    public SmackSyncRepository(Context context) {

        this.context = context;
    }

    @Override
    public Completable clearLastSync() {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            // Clearing writes -1 instead of removing the key, and reading treats it the same as a
            // missing key.
            saveLastSync(-1);
            emitter.onComplete();

        });
    }

    @Override
    public Single<Long> getLastSync(Long defaultLastSync) {
        return Single.create((SingleOnSubscribe<Long>) emitter -> {
            long previousSync = readLastSync();
            // When the stored value is -1, because it was never set or was cleared, the caller's
            // default is emitted; with nothing stored and a default of 1000 the Single emits 1000.
            // A value of -1 passed to setLastSync is therefore also read back as the default.
            emitter.onSuccess(previousSync == -1 ? defaultLastSync : previousSync);
        });

    }

    @Override
    public Completable setLastSync(long lastSync) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            saveLastSync(lastSync);
            emitter.onComplete();
        });
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("SYNC", Context.MODE_PRIVATE);
    }

    private void saveLastSync(long lastSync) {
        // commit writes synchronously, so the value is saved before the calling Completable
        // completes.
        getPreferences().edit().putLong("SYNC", lastSync).commit();
    }

    private long readLastSync() {
        return getPreferences().getLong("SYNC", -1);
    }

}
