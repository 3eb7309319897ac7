/*
 * Bidirectional iterator over a zzdd with a cursor between elements: next reads at the cursor and
 * then advances it, previous steps back and then reads. The size is captured once at construction,
 * so later changes to the list do not move the bounds.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzcw;
import com.google.android.gms.internal.consent_sdk.zzdd;
import com.google.android.gms.internal.consent_sdk.zzdk;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends zzdk {
   public int position;
   public final int size;
   public final zzdd list;

   public IndexedListIterator(zzdd list, int position) {
      int size = list.size();
      zzcw.zzb(position, size, "index");
      this.size = size;
      this.position = position;
      this.list = list;
   }

   public final Object nextItem() {
      if(!this.hasNextItem()) {
         throw new NoSuchElementException();
      }
      // With size 3 and position 0, three calls return items 0, 1 and 2 and leave position at 3,
      // where a fourth call throws.
      return this.list.get(this.position++);
   }

   public final Object previousItem() {
      if(!this.hasPreviousItem()) {
         throw new NoSuchElementException();
      }
      return this.list.get(--this.position);
   }

   public final boolean hasNextItem() {
      return this.position < this.size;
   }

   public final boolean hasPreviousItem() {
      return this.position > 0;
   }

   @Override
   public final boolean hasNext() {
      return this.hasNextItem();
   }

   @Override
   public final boolean hasPrevious() {
      return this.hasPreviousItem();
   }

   @Override
   public final Object next() {
      return this.nextItem();
   }

   @Override
   public final int nextIndex() {
      return this.position;
   }

   @Override
   public final Object previous() {
      return this.previousItem();
   }

   @Override
   public final int previousIndex() {
      // Gives -1 when the cursor is at the start, meaning there is no previous element.
      return this.position - 1;
   }
}
