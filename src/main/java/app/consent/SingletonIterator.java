/*
 * Iterator that returns one stored value once and then swaps in the shared sentinel so hasNext
 * turns false. A null value is still returned, since only the sentinel ends iteration.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzdj;

import java.util.NoSuchElementException;

public final class SingletonIterator extends zzdj {
   // Marks that the single value has already been returned
   public static final Object SENTINEL = new Object();
   public Object value;

   public SingletonIterator(Object value) {
      this.value = value;
   }

   @Override
   public final boolean hasNext() {
      return this.value != SENTINEL;
   }

   @Override
   public final Object next() {
      Object current = this.value;
      if(current == SENTINEL) {
         throw new NoSuchElementException();
      } else {
         this.value = SENTINEL;
         return current;
      }
   }
}
