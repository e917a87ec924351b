/*
 * Places a network-loaded ad view into a caller's ViewGroup and turns the loader's lifecycle into
 * adapter events with impression timing. The loader pushes its events into notify, which flags
 * LOADED, forwards every event with extra properties to the tracker and the observers, then checks
 * whether an impression can be counted. showOn wraps the view in a height-capped
 * MaxHeightFrameLayout inside the target group. dispose reports either how long the impression
 * lasted or that the ad was never placed. The flags loaded, impressionShown and relocated are
 * shared across these paths and decide which events fire.
 */
package com.drabenex.ads.core.space.infrastructure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.drabenex.ads.core.R;
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapterNetwork;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.utils.AdsUtil;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.TuplesKt;

import java.util.UUID;

public class EmbeddedAdAdapter implements Observable<AdSpaceEvent>, IEmbeddedAdapter, Observer<AdSpaceEvent>, IntentionShowTrackable, Detachable {

    private final View view;
    private UUID adapterId;
    private final Tracker tracker;
    private final IEmbeddedAdapterNetwork loader;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    /**
     * Set when an impression is reported and cleared by requestLoad; dispose uses it to choose
     * HIDDEN over NOT_READY.
     */
    private boolean impressionShown;
    /**
     * True from a LOADED event until the next impression consumes it, so each load yields at most
     * one IMPRESSION.
     */
    private boolean loaded;
    /**
     * True after an impression until the next LOADED; while set, moving the view to another group
     * emits RELOCATED first.
     */
    private boolean relocated;
    /**
     * Wall-clock start of the current impression in milliseconds, read by notifyHidden.
     */
    private long impressionBeginning;
    private long impressionDuration;

    public EmbeddedAdAdapter(@NotNull View view, @NotNull Tracker tracker, @NotNull IEmbeddedAdapterNetwork loader,
                             @NotNull ObservableSupport<AdSpaceEvent> observableSupport) {
        this.view = view;
        this.tracker = tracker;
        this.loader = loader;
        this.observableSupport = observableSupport;
        // Registering here routes every loader event through notify, so the loaded state and
        // impressions follow the network side.
        this.loader.addObserver(this);
        // Per-instance id attached to every dispatched event as adapter_id.
        this.adapterId = UUID.randomUUID();
    }

    public EmbeddedAdAdapter(@NotNull View view, @NotNull Tracker tracker, @NotNull IEmbeddedAdapterNetwork loader) {
        this(view, tracker, loader, new ObservableSupport<AdSpaceEvent>());
    }

    // Default-argument form: bit 8 of mask gives the adapter its own ObservableSupport
    public EmbeddedAdAdapter(@NotNull View view, @NotNull Tracker tracker, @NotNull IEmbeddedAdapterNetwork loader,
                             ObservableSupport<AdSpaceEvent> observableSupport, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(view, tracker, loader, (mask & 8) != 0 ? new ObservableSupport<AdSpaceEvent>() : observableSupport);
    }

    private void dispatchEvent(AdSpaceEvent event) {
        // The adapter's properties are appended to those the incoming event already carries, so
        // loader-supplied properties are kept.
        AdSpaceEvent customEvent = new AdSpaceEvent(event.getType(), event.getAdConfig(),
                event.getExtraTrackingProperties().plus(getEventExtraProperties(event.getType())));
        // The tracker receives each event before the observers do.
        tracker.notify(customEvent);
        observableSupport.notify(customEvent);
    }

    @Override
    public void trackIntentionShow() {
        notify(createEvent(AdSpaceEventType.INTENTION_SHOW));
    }

    @NotNull
    protected final AdSpaceEvent createEvent(@NotNull AdSpaceEventType type) {
        return new AdSpaceEvent(type, getAdConfiguration());
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return loader.getAdConfiguration();
    }

    /**
     * Resetting impressionShown makes a later dispose without a fresh impression report NOT_READY
     * rather than HIDDEN; an ad that is loaded but not yet shown is not loaded again.
     */
    @Override
    public void requestLoad(@NotNull AdTargetConfig target) {
        impressionShown = false;
        if (!loaded) {
            loader.requestLoad();
        }
    }

    @Override
    public AdStatus status() {
        return loader.status();
    }

    /**
     * Only unwraps the view when its parent is a MaxHeightFrameLayout: the view leaves the frame,
     * then the frame leaves its own parent. A view under any other parent is left where it is.
     */
    @Override
    public void detach() {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            if (parent instanceof MaxHeightFrameLayout) {
                MaxHeightFrameLayout frameLayout = (MaxHeightFrameLayout) parent;
                frameLayout.removeView(view);
                ViewParent grandParent = frameLayout.getParent();
                if (grandParent instanceof ViewGroup) {
                    ((ViewGroup) grandParent).removeView((View) parent);
                }
            }
        }
    }

    @Override
    public void dispose() {
        if (impressionShown) {
            notifyHidden();
        } else {
            notifyNotReadyIfDetached();
        }
    }

    @Override
    public void showOn(@NotNull AdTargetConfig target) {
        // Read before placement because tryNotifyImpression clears loaded; e.g. with loaded true
        // the impression fires and no new load is requested, while with loaded false a load starts
        // after placement.
        boolean requestOnReady = !loaded;
        ViewGroup targetGroup = getTargetGroup(target);
        // A target that is not an EmbeddedAdTargetConfig yields no group, so placement is skipped
        // but the impression check and load still run.
        if (targetGroup != null) showInGroup(targetGroup);
        tryNotifyImpression();
        if (requestOnReady) {
            requestLoad(target);
        }
    }

    @Override
    public void setCustomProperties(@NotNull CustomTrackingProperties customTrackingProperties) {
        tracker.setCustomTrackingProperties(customTrackingProperties);
    }

    @Override
    public void notify(@NotNull AdSpaceEvent event) {
        // Clearing relocated here means a fresh load shown in a new group emits SHOW without
        // RELOCATED.
        if(event.hasAnyTypeOf(AdSpaceEventType.LOADED)) {
            loaded = true;
            relocated = false;
        }
        dispatchEvent(event);
        // If the view is already in a parent when LOADED arrives, the impression is reported at
        // once.
        tryNotifyImpression();
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(@NotNull AdSpaceEventType adSpaceEventType) {
        CustomTrackingProperties trackingProperties = CustomTrackingProperties.Companion.from(TuplesKt.to("adapter_id", adapterId.toString()));

        // impression_duration appears only on HIDDEN events and only when the stored duration is
        // positive.
        if (adSpaceEventType == AdSpaceEventType.HIDDEN && impressionDuration > 0) {
            trackingProperties = trackingProperties.plus(CustomTrackingProperties.Companion.from(TuplesKt.to("impression_duration", String.valueOf(impressionDuration))));
        }

        return loader.getEventExtraProperties(adSpaceEventType).plus(trackingProperties);
    }

    // An impression counts only once the loaded ad view is attached to a parent
    private void tryNotifyImpression() {
        if (loaded && view.getParent() != null) {
            // Clearing loaded before calling notify stops the nested tryNotifyImpression inside
            // notify from sending a second IMPRESSION.
            loaded = false;
            impressionShown = true;
            relocated = true;
            impressionBeginning = System.currentTimeMillis();
            notify(createEvent(AdSpaceEventType.IMPRESSION));
        }
    }

    private void notifyHidden() {
        // Elapsed time since impressionBeginning, passed through AdsUtil.getMillis and stored so
        // getEventExtraProperties can add it to the HIDDEN event.
        impressionDuration = AdsUtil.getMillis(System.currentTimeMillis() - impressionBeginning);
        notify(createEvent(AdSpaceEventType.HIDDEN));
    }

    private void notifyNotReadyIfDetached() {
        // Only a view with no parent counts as not ready; a placed view that never got an
        // impression emits nothing on dispose.
        if (view.getParent() == null) {
            notify(createEvent(AdSpaceEventType.NOT_READY));
        }
    }

    private void notifyRelocatedIfNeeded() {
        if (relocated) {
            notify(createEvent(AdSpaceEventType.RELOCATED));
        }
    }

    private void notifyShow() {
        notify(createEvent(AdSpaceEventType.SHOW));
    }

    @Nullable
    private ViewGroup getTargetGroup(@NotNull AdTargetConfig target) {
        EmbeddedAdTargetConfig embeddedAdTargetConfig = target instanceof EmbeddedAdTargetConfig ? (EmbeddedAdTargetConfig) target : null;
        return embeddedAdTargetConfig != null ? embeddedAdTargetConfig.getTargetViewGroup() : null;
    }

    private void showInGroup(@NotNull ViewGroup group) {
        // Compares the view's grandparent because the view sits inside the wrapper frame; showing
        // again in the same group does nothing and sends no SHOW.
        if (isAttachedTo(group)) return;
        // Detaching first removes the old wrapper before RELOCATED is sent and the new group is
        // cleared and filled.
        detach();
        notifyRelocatedIfNeeded();
        prepareGroup(group);
        Context context = group.getContext();
        // The wrapper's maximum height comes from the banner_height dimension resource.
        int height = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
        MaxHeightFrameLayout frame = new MaxHeightFrameLayout(context, height);
        frame.addView(view, createLayoutParams());
        group.addView(frame);
        notifyShow();
    }

    /**
     * Subclasses may override this; the default fills the frame's width and wraps the ad's height.
     */
    protected ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private boolean isAttachedTo(ViewGroup group) {
        ViewParent parent = view.getParent();
        return (parent != null ? parent.getParent() : null) == group;
    }

    private void prepareGroup(@NotNull ViewGroup group) {
        // Every existing child of the target group is removed; the group itself is then set to
        // wrap its height and match its width when it has layout params, and a layout pass is
        // requested so those take effect.
        group.removeAllViews();
        ViewGroup.LayoutParams groupParams = group.getLayoutParams();
        if (groupParams != null) groupParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        groupParams = group.getLayoutParams();
        if (groupParams != null) groupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        group.requestLayout();
    }

    @Override
    public void addObserver(@NotNull Observer<AdSpaceEvent> observer) {
        observableSupport.addObserver(observer);
    }

    @Override
    public void removeObserver(@NotNull Observer<AdSpaceEvent> observer) {
        observableSupport.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        observableSupport.clearObservers();
    }
}
