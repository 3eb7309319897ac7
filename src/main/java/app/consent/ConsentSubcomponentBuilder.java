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
 * argument holds a String after the first constructor, or a zzbp after zza, and
 * each method casts it to the type it expects.
 */
public final class ConsentSubcomponentBuilder implements zzav, CommandDispatcher {
   public Object argument;
   public final Object target;

   public ConsentSubcomponentBuilder(zzg target, String query) {
      this.target = target;
      this.argument = query;
   }

   public ConsentSubcomponentBuilder(ConsentComponent component) {
      this.target = component;
   }

   /**
    * Needs the first constructor: target must be a zzg and the field a String.
    */
   @Override
   public final zzg dispatch(zzap response) {
      ((zzg)this.target).zze((String)this.argument, response);
      return (zzg)this.target;
   }

   @Override
   public final zzav zza(zzbp information) {
      this.argument = information;
      return this;
   }

   /**
    * Needs the second constructor followed by zza, so that target is a ConsentComponent
    * and the field a zzbp.
    */
   @Override
   public final zzaw zzb() {
      zzdp.zzb((zzbp)this.argument, zzbp.class);
      return new ConsentSubcomponent((ConsentComponent)this.target, (zzbp)this.argument);
   }
}
