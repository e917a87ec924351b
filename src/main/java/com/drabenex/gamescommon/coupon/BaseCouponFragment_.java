/*
 * Coupon fragment that copies the "mCode" argument into the code field, inflates coupon_fragment
 * when the superclass returns no view, and then wires the send and scan buttons before calling
 * init(). onCreate swaps in this instance's notifier so inject() registers on it, then restores
 * the previous one. onViewCreated fires that notifier, which calls onViewChanged with the now-set
 * rootView. FragmentBuilder_ puts the code into the arguments that readArguments later reads.
 */
package com.drabenex.gamescommon.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.coupon.ScanClickListener;
import com.drabenex.gamescommon.coupon.SendClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseCouponFragment_ extends BaseCouponFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the same key as the literal that the builder writes and readArguments reads.
     */
    public static final String M_CODE_ARG = "mCode";
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView, so view lookups only work while a view
     * exists.
     */
    private View rootView;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void inject(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just made the injector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, or no "mCode" key, code keeps its existing value.
        if (args != null) {
            if (args.containsKey("mCode")) {
                this.code = args.getString("mCode");
            }
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so registrations outside this
        // fragment do not land on the injector.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.coupon_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        View sendButton = viewFinder.internalFindViewById(R.id.send_button);
        View scanQrButton = viewFinder.internalFindViewById(R.id.scan_qr_button);

        // A layout without one of the buttons just skips that listener, and init() still runs.
        if (sendButton != null) {
            sendButton.setOnClickListener(new SendClickListener(this));
        }

        if (scanQrButton != null) {
            scanQrButton.setOnClickListener(new ScanClickListener(this));
        }

        // Runs after both listeners are attached, on every view creation.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow onCreateView, because onViewChanged finds its buttons through rootView.
        injector.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BaseCouponFragment> {

        public FragmentBuilder_ mCode(String mCode) {
            args.putString("mCode", mCode);
            return this;
        }

        @Override
        public BaseCouponFragment build() {
            // The concrete subclass is built so that onCreate reads the "mCode" argument.
            BaseCouponFragment_ fragment = new BaseCouponFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
