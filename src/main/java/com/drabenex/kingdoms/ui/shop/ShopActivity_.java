/*
 * Concrete shop activity that sets ShopActivity's injected fields and intent state before
 * ShopActivity's onCreate code runs. onCreate installs its own view-change notifier around
 * super.onCreate, and each setContentView overload tells that notifier once the content is set.
 * readIntentExtras runs during injection and again on every setIntent, copying the isShopInfo and
 * navigation extras into the parent's fields; a missing key keeps the current value.
 * IntentBuilder_ writes launch intents with those same keys and starts the activity from a support
 * fragment, a framework fragment, an activity or a plain context.
 */
package com.drabenex.kingdoms.ui.shop;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.domain.dependencyinjection.HasStarterPackAvailableInteractorFactory_;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopActivity_
    extends ShopActivity
    implements HasViews
{


    /**
     * Extra keys shared by IntentBuilder_ when writing and readIntentExtras when reading; they
     * must stay identical.
     */
    public final static String NAVIGATION_EXTRA = "navigation";
    public final static String M_IS_SHOP_INFO_EXTRA = "mIsShopInfo";
    private final OnViewChangedNotifier viewInjectorHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so only views set during this
        // activity's creation report to viewInjectorHelper.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjectorHelper);
        // Runs before super.onCreate, so shopManager, soundManager and the intent fields are set
        // before ShopActivity's onCreate code reads them.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjectorHelper.notifyViewChanged(this);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        shopManager = KingdomsShopManager_.getInstance_(this);
        soundManager = SoundManager_.getInstance_(this);
        starterPackFactory = HasStarterPackAvailableInteractorFactory_.getInstance_(this);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The new intent's extras overwrite isShopInfo and navigation, but only for the keys it
        // contains.
        readIntentExtras();
    }

    private void readIntentExtras() {
        // An intent with no extras leaves both fields at their defaults: product list and DEFAULT
        // navigation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_IS_SHOP_INFO_EXTRA)) {
                isShopInfo = ((boolean) extras_.getBoolean(M_IS_SHOP_INFO_EXTRA));
            }
            if (extras_.containsKey(NAVIGATION_EXTRA)) {
                navigation = ((ShopFragment.ShopNavigation) extras_.getSerializable(NAVIGATION_EXTRA));
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjectorHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment nativeFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ShopActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), ShopActivity_.class);
            nativeFragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ShopActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries a support fragment first, then a framework fragment, then an Activity context.
            // A plain context can return no result, so requestCode is dropped there and the
            // activity is only started.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the flag under M_IS_SHOP_INFO_EXTRA, and readIntentExtras copies it into
         * isShopInfo.
         */
        public IntentBuilder_ mIsShopInfo(boolean mIsShopInfo) {
            super.extra(M_IS_SHOP_INFO_EXTRA, mIsShopInfo);
            return this;
        }

        /**
         * ShopNavigation is an enum, so it is stored as a Serializable and cast back in
         * readIntentExtras.
         */
        public IntentBuilder_ navigation(ShopFragment.ShopNavigation navigation) {
            super.extra(NAVIGATION_EXTRA, navigation);
            return this;
        }

    }

}
