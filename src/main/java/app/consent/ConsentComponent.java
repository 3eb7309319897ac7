/*
 * Builds the consent SDK object graph from an Application and exposes two results, a zzj from
 * consentService and a zzbn from formProvider. The context wrapper feeds storage, and both feed
 * the request manager, storage manager and pipeline. The single zzau from ConsentSdkStorageHolder
 * is passed to formProvider, dispatcher, sdkStorage and the pipeline, so they share it. Fields are
 * assigned in dependency order: each is built before anything that takes it.
 */
package app.consent;

import android.app.Application;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzaa;
import com.google.android.gms.internal.consent_sdk.zzao;
import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzas;
import com.google.android.gms.internal.consent_sdk.zzau;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.internal.consent_sdk.zzf;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.internal.consent_sdk.zzo;
import com.google.android.gms.internal.consent_sdk.zzv;

import providers.ComponentProvider;

public final class ConsentComponent extends zza {
   public final ConsentComponent self = this;
   public final zzdq formProvider;
   public final zzdq consentService;
   public final zzdq dispatcher;
   public final zzdn context;
   public final zzdq storage;
   public final zzao sdkStorage;
   public final zzdq helper;

   public ConsentComponent(Application application) {
      this.context = zzdo.zzb(application);
      this.storage = zzdm.zzb(new zzaq(this.context));
      this.helper = zzdm.zzb(ConsentHelperHolder.consentHelper);
      // The provider receives this component while consentService is still unset, so it must not
      // read that field during construction.
      ComponentProvider provider = new ComponentProvider(this);
      zzau instance = ConsentSdkStorageHolder.instance;
      this.formProvider = zzdm.zzb(new zzbo(provider, instance));
      zzo requestManager = new zzo(this.context, this.storage);
      this.dispatcher = zzdm.zzb(new zzf(instance));
      this.sdkStorage = new zzao(this.context, this.storage, instance);
      zzaa storageManager = new zzaa(this.dispatcher, this.sdkStorage, this.storage);
      zzas sdk = ConsentSdkHolder.instance;
      // The pipeline needs every earlier piece, so it is built last before consentService wraps it
      // with storage and formProvider.
      zzv pipeline = new zzv(this.context, this.helper, sdk, instance, this.storage, this.formProvider, requestManager, storageManager, this.dispatcher);
      this.consentService = zzdm.zzb(new zzk(this.storage, pipeline, this.formProvider));
   }

   @Override
   public final zzj zzb() {
      // Returns the object held by consentService, cast to zzj; a different type there fails with
      // ClassCastException.
      return (zzj)this.consentService.zza_3();
   }

   @Override
   public final zzbn zzc() {
      // Returns the object held by formProvider, cast to zzbn.
      return (zzbn)this.formProvider.zza_3();
   }
}
