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

import n.a.a.a.f_2;
import n.a.a.b.a_2;
import n.a.a.b.c_2;

/**
 * Fills in the managers and reads the intent extras before ShopActivity's onCreate runs.
 */
public final class ShopActivity_
    extends ShopActivity
    implements a_2
{


    public final static String NAVIGATION_EXTRA = "navigation";
    public final static String M_IS_SHOP_INFO_EXTRA = "mIsShopInfo";
    private final c_2 viewInjectorHelper = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies and extras are set before super.onCreate because ShopActivity builds its
        // fragment from them. The previous helper is put back afterwards.
        c_2 previousInjector = c_2.a(viewInjectorHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousInjector);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload calls the helper after the content is set.
        viewInjectorHelper.a(this);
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
        // A new intent updates isShopInfo and navigation. The fragment that is already shown is
        // not rebuilt here.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key keeps the current field value.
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
        viewInjectorHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjectorHelper.a(this);
    }

    public static class IntentBuilder_
        extends n.a.a.a.a_2<IntentBuilder_>
    {

        private Fragment nativeFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ShopActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity, so the fragment must be attached.
            super(fragment.getActivity(), ShopActivity_.class);
            nativeFragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ShopActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public f_2 startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity start
            // for result. Any other starter gets a plain startActivity, and requestCode is
            // ignored.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(b, requestCode, c);
                } else {
                    if (a instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                    } else {
                        a.startActivity(b, c);
                    }
                }
            }
            return new f_2(a);
        }

        public IntentBuilder_ mIsShopInfo(boolean mIsShopInfo) {
            super.extra(M_IS_SHOP_INFO_EXTRA, mIsShopInfo);
            return this;
        }

        public IntentBuilder_ navigation(ShopFragment.ShopNavigation navigation) {
            super.extra(NAVIGATION_EXTRA, navigation);
            return this;
        }

    }

}
