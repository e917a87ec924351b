/*
 * Fills GalleryActivity's path, messageId and conversation fields from intent extras, both before
 * creation and whenever setIntent replaces the intent. It notifies its view-change notifier after
 * each setContentView. The nested builder is started from a fragment, so results from
 * startForResult go back to that fragment.
 */
package com.drabenex.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.data.entity.Conversation;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GalleryActivity_
    extends GalleryActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only super.onCreate, and the extras are read first so the
        // fields are set before the superclass builds anything from them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        readExtrasOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void readExtrasOnCreate(Bundle savedInstanceState) {
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GalleryActivity_.GalleryActivityIntentBuilder createIntentBuilder(Fragment fragment) {
        return new GalleryActivity_.GalleryActivityIntentBuilder(fragment);
    }

    // Before API level 5 the back key is handled here.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in the other activities, repeats are ignored and the event still reaches the
        // superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {
        // Each field is overwritten only when its key is present, so a missing key keeps the
        // earlier value; on a fresh activity that leaves messageId at 0 and the objects null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mPath")) {
                this.path = extras_.getString("mPath");
            }
            if (extras_.containsKey("mMessageId")) {
                this.messageId = extras_.getLong("mMessageId");
            }
            if (extras_.containsKey("mConversation")) {
                // The conversation travels as a Serializable, matching setConversation in the
                // builder.
                this.conversation = ((Conversation) extras_.getSerializable("mConversation"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the three fields in step with the newest intent.
        readIntentExtras();
    }

    public static class GalleryActivityIntentBuilder
        extends ActivityIntentBuilder<GalleryActivity_.GalleryActivityIntentBuilder>
    {

        private Fragment fragment_;

        public GalleryActivityIntentBuilder(Fragment fragment) {
            // fragment.getActivity() supplies the Context, so the fragment must already be
            // attached when the builder is made.
            super(fragment.getActivity(), GalleryActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                // This builder's constructor always stores the fragment, so the request goes
                // through Fragment.startActivityForResult and the result is delivered to that
                // fragment.
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public GalleryActivity_.GalleryActivityIntentBuilder setMessageId(long messageId) {
            return super.extra("mMessageId", messageId);
        }

        public GalleryActivity_.GalleryActivityIntentBuilder setConversation(Conversation conversation) {
            return super.extra("mConversation", conversation);
        }

    }

}
