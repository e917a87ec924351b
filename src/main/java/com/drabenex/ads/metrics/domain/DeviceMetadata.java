/*
 * Describes the device for metrics: connection type, hardware and OS versions, maker, model and
 * advertising id (ifa). Each getter delegates to an injected retriever or supplier on every call.
 * fromContext wires the pieces together. It starts the advertising id lookup on one shared
 * AdvertisingIdRetriever for the whole process and uses that retriever's supplier as the ifa
 * source. It also builds a ConnectionInfoRetriever that has already been given the context.
 */
package com.drabenex.ads.metrics.domain;

import android.content.Context;

import com.drabenex.ads.core.device.ConnectionInfoRetriever;
import com.drabenex.ads.core.device.ConnectionType;
import com.drabenex.ads.core.device.DeviceInformationRetriever;

public final class DeviceMetadata {
   public static final Companion Companion = new Companion(null);
   /**
    * Created on first use and shared by every DeviceMetadata, so the lookup is started at most
    * once, however many instances fromContext builds.
    */
   private static final kotlin.Lazy advertisingIdRetrieverLazy = kotlin.LazyKt.lazy(AdvertisingIdRetrieverFactory.INSTANCE);
   private final kotlin.jvm.functions.Function0<String> ifaSupplier;
   private final ConnectionInfoRetriever connectionInfoRetriever;
   private final DeviceInformationRetriever deviceInformationRetriever;

   public DeviceMetadata(kotlin.jvm.functions.Function0<String> ifaSupplier, ConnectionInfoRetriever connectionInfoRetriever) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ifaSupplier, "ifaSupplier");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(connectionInfoRetriever, "connectionInfoRetriever");
      this.ifaSupplier = ifaSupplier;
      this.connectionInfoRetriever = connectionInfoRetriever;
      // This retriever is not injected: every instance builds its own.
      this.deviceInformationRetriever = new DeviceInformationRetriever();
   }

   public static DeviceMetadata fromContext(Context context) {
      return Companion.fromContext(context);
   }

   public final ConnectionType getConnectionType() {
      return this.connectionInfoRetriever.getConnectionType();
   }

   public final String getHardwareVersion() {
      return this.deviceInformationRetriever.hardwareVersion();
   }

   /**
    * When the supplier comes from fromContext, this returns an empty string until the background
    * lookup has completed.
    */
   public final String getIfa() {
      return this.ifaSupplier.invoke();
   }

   public final String getMaker() {
      return this.deviceInformationRetriever.maker();
   }

   public final String getModel() {
      return this.deviceInformationRetriever.model();
   }

   public final String getOperatingSystemVersion() {
      return this.deviceInformationRetriever.operatingSystemVersion();
   }

   public static final class Companion {
      private Companion() {
      }

      private final ConnectionInfoRetriever createConnectionInfoRetriever(Context context) {
         ConnectionInfoRetriever retriever = new ConnectionInfoRetriever();
         // retrieve is called once here with the context, because getConnectionType takes no
         // context later.
         retriever.retrieve(context);
         return retriever;
      }

      private final kotlin.jvm.functions.Function0<String> fetchIfaSupplier(Context context) {
         // Starts the lookup, which does nothing if one is already stored, then returns a supplier
         // that reads the shared Deferred on each invoke.
         this.getAdvertisingIdRetriever().fetchAdvertisingId(context);
         return this.getAdvertisingIdRetriever().getSupplier();
      }

      private final AdvertisingIdRetriever getAdvertisingIdRetriever() {
         kotlin.Lazy lazy = DeviceMetadata.advertisingIdRetrieverLazy;
         Companion companion = DeviceMetadata.Companion;
         return (AdvertisingIdRetriever)lazy.getValue();
      }

      public final DeviceMetadata fromContext(Context context) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
         // Arguments are evaluated left to right, so the advertising id lookup starts before the
         // connection info is retrieved.
         return new DeviceMetadata(this.fetchIfaSupplier(context), this.createConnectionInfoRetriever(context));
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
