package app.consent;

import com.google.android.gms.internal.consent_sdk.zzav;
import com.google.android.gms.internal.consent_sdk.zzaw;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzdp;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import components.ConsentSubcomponent;
import helpers.CommandDispatcher;

/**
 * consentInfoUpdateListener holds a String after the first constructor, or a zzbp after zza, and
 * each method casts it to the type it expects.
 */
public final class ConsentSubcomponentBuilder implements zzav, CommandDispatcher {
   public Object consentInfoUpdateListener;
   public final Object homePresenterImpl;

   public ConsentSubcomponentBuilder(zzg homePresenterImpl, String query) {
      this.homePresenterImpl = homePresenterImpl;
      this.consentInfoUpdateListener = query;
   }

   public ConsentSubcomponentBuilder(ConsentComponent monetizationModule) {
      this.homePresenterImpl = monetizationModule;
   }

   /**
    * Needs the first constructor: homePresenterImpl must be a zzg and the field a String.
    */
   @Override
   public final zzg dispatch(zzap response) {
      ((zzg)this.homePresenterImpl).zze((String)this.consentInfoUpdateListener, response);
      return (zzg)this.homePresenterImpl;
   }

   @Override
   public final zzav zza(zzbp information) {
      this.consentInfoUpdateListener = information;
      return this;
   }

   /**
    * Needs the second constructor followed by zza, so that homePresenterImpl is a ConsentComponent
    * and the field a zzbp.
    */
   @Override
   public final zzaw zzb() {
      zzdp.zzb((zzbp)this.consentInfoUpdateListener, zzbp.class);
      return new ConsentSubcomponent((ConsentComponent)this.homePresenterImpl, (zzbp)this.consentInfoUpdateListener);
   }
}
