/*
 * Wires up the debug login screen. It gives DebugFragment its dependencies, supplies its layout
 * and binds a listener to each control it finds. During onCreate the fragment's own
 * OnViewChangedNotifier is made current while the dependencies are fetched through each class's
 * getInstance_ with the hosting activity and this fragment registers as a view-changed listener;
 * the previous notifier is then restored. After onCreateView stores the root view, onViewCreated
 * fires the notifier. That calls onViewChanged, which looks up views through internalFindViewById
 * and then calls afterViews. onDestroyView clears the stored root, so later lookups yield null.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.URLManager_;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instances come from builder(), so this lifecycle and binding code runs instead of plain
 * DebugFragment behaviour.
 */
public final class DebugFragment_ extends DebugFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view kept from onCreateView. It is null before that call and after onDestroyView, which
     * makes internalFindViewById return null.
     */
    private View _contentView_;

    /**
     * Notifier owned by this fragment; it holds the listener registered in injectDependencies and
     * is fired on each onViewCreated.
     */
    private final OnViewChangedNotifier _injectionHelper_ = new OnViewChangedNotifier();

    /**
     * Must run while _injectionHelper_ is the current notifier, because registration attaches to
     * whichever notifier is current; onCreate sets that up. getActivity() is passed to every
     * getInstance_ call, so the fragment must already be attached.
     */
    private void injectDependencies(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        urlManager = com.drabenex.tools.api.datasource.URLManager_.getInstance_(getActivity());
        commonDataSource = CommonDataSource_.getInstance_(getActivity());
        dtoPersistanceManager = com.drabenex.gamescommon.datasource.DtoPersistanceManager_.getInstance_(getActivity());
    }

    /**
     * Each call returns a fresh builder; arguments put on it become the fragment's arguments in
     * build().
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView find nothing instead of touching a
        // stale hierarchy.
        if (_contentView_ == null) {
            return null;
        }
        return (T) _contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier so the registration inside injectDependencies lands on
        // it. Dependencies are assigned before super.onCreate so the superclass can already use
        // them there.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(_injectionHelper_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Put the prior notifier back so later components do not register on this fragment's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // The superclass may provide its own view. Only when it returns null is
        // login_debug_fragment inflated, not attached to container, because the framework adds the
        // returned view itself.
        this._contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (_contentView_ == null) {
            _contentView_ = inflater.inflate(R.layout.login_debug_fragment, container, false);
        }
        return _contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop the reference so the destroyed hierarchy is not retained and lookups return null
        // until the next onCreateView.
        _contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null when the layout lacks that id. Each listener below is
        // attached only if its view exists, so missing controls are skipped without error.
        View dev_button = hasViews.internalFindViewById(R.id.dev_button);
        View test_button = hasViews.internalFindViewById(R.id.test_button);
        View stg_button = hasViews.internalFindViewById(R.id.stg_button);
        View prod_button = hasViews.internalFindViewById(R.id.prod_button);
        View proxy_button = hasViews.internalFindViewById(R.id.proxy_button);
        View godmode_button = hasViews.internalFindViewById(R.id.godmode_button);
        View logout_button = hasViews.internalFindViewById(R.id.logout_button);
        View clear_imagecache_button = hasViews.internalFindViewById(R.id.clear_imagecache_button);
        View dev_button_chat = hasViews.internalFindViewById(R.id.dev_button_chat);
        View test_button_chat = hasViews.internalFindViewById(R.id.test_button_chat);
        View stg_button_chat = hasViews.internalFindViewById(R.id.stg_button_chat);
        View prod_button_chat = hasViews.internalFindViewById(R.id.prod_button_chat);
        View proxy_button_chat = hasViews.internalFindViewById(R.id.proxy_button_chat);
        View dev_button_xmpp = hasViews.internalFindViewById(R.id.dev_button_xmpp);
        View test_button_xmpp = hasViews.internalFindViewById(R.id.test_button_xmpp);
        View stg_button_xmpp = hasViews.internalFindViewById(R.id.stg_button_xmpp);
        View prod_button_xmpp = hasViews.internalFindViewById(R.id.prod_button_xmpp);
        View proxy_button_xmpp = hasViews.internalFindViewById(R.id.proxy_button_xmpp);
        // These two controls report checked-state changes rather than clicks. A view with either
        // id that is not a CompoundButton throws ClassCastException here.
        final CompoundButton show_picasso_logs = (CompoundButton) hasViews.internalFindViewById(R.id.show_picasso_logs);
        final CompoundButton show_image_from_switch = (CompoundButton) hasViews.internalFindViewById(R.id.show_image_from_switch);
        if (dev_button != null) {
            dev_button.setOnClickListener(new DevButtonClickListener(this));
        }
        if (test_button != null) {
            test_button.setOnClickListener(new TestButtonClickListener(this));
        }
        if (stg_button != null) {
            stg_button.setOnClickListener(new StgButtonClickListener(this));
        }
        if (prod_button != null) {
            prod_button.setOnClickListener(new ProdButtonClickListener(this));
        }
        if (proxy_button != null) {
            proxy_button.setOnClickListener(new ProxyButtonClickListener(this));
        }
        if (godmode_button != null) {
            godmode_button.setOnClickListener(new GodmodeButtonClickListener(this));
        }
        if (logout_button != null) {
            logout_button.setOnClickListener(new LogoutButtonClickListener(this));
        }
        if (clear_imagecache_button != null) {
            clear_imagecache_button.setOnClickListener(new ClearImageCacheButtonClickListener(this));
        }
        if (dev_button_chat != null) {
            dev_button_chat.setOnClickListener(new DevChatClickListener(this));
        }
        if (test_button_chat != null) {
            test_button_chat.setOnClickListener(new TestChatButtonClickListener(this));
        }
        if (stg_button_chat != null) {
            stg_button_chat.setOnClickListener(new StgChatButtonClickListener(this));
        }
        if (prod_button_chat != null) {
            prod_button_chat.setOnClickListener(new ProdChatButtonClickListener(this));
        }
        if (proxy_button_chat != null) {
            proxy_button_chat.setOnClickListener(new ProxyChatButtonClickListener(this));
        }
        if (dev_button_xmpp != null) {
            dev_button_xmpp.setOnClickListener(new DevXmppButtonClickListener(this));
        }
        if (test_button_xmpp != null) {
            test_button_xmpp.setOnClickListener(new TestXmppButtonClickListener(this));
        }
        if (stg_button_xmpp != null) {
            stg_button_xmpp.setOnClickListener(new StgXmppButtonClickListener(this));
        }
        if (prod_button_xmpp != null) {
            prod_button_xmpp.setOnClickListener(new ProdXmppButtonClickListener(this));
        }
        if (proxy_button_xmpp != null) {
            proxy_button_xmpp.setOnClickListener(new ProxyXmppButtonClickListener(this));
        }
        if (show_picasso_logs != null) {
            show_picasso_logs.setOnCheckedChangeListener(new PicassoLogsCheckedListener(this));
        }
        if (show_image_from_switch != null) {
            show_image_from_switch.setOnCheckedChangeListener(new ImageFromSwitchCheckedListener(this));
        }
        // Runs after all listeners are attached, and again each time the view is recreated.
        afterViews();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Now that the view exists, firing the notifier lets onViewChanged find views in the new
        // hierarchy.
        _injectionHelper_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DebugFragment> {

        @Override
        public DebugFragment build() {
            // Creates the subclass so injection and binding take place; the builder's collected
            // args become the fragment's arguments.
            DebugFragment_ fragment_ = new DebugFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
