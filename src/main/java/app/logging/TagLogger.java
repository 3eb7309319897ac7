package app.logging;

import android.os.Build;
import android.util.Log;

public final class TagLogger {

   // Before API 26 log tags are limited to 23 characters
   public static String buildTag(String tag) {
      if(Build.VERSION.SDK_INT < 26) {
         tag = "TRuntime." + tag;
         // A result longer than 23 characters keeps only its first 23.
         return tag.length() > 23?tag.substring(0, 23):tag;
      } else {
         return "TRuntime." + tag;
      }
   }

   public static void logDebug(String tag, String format, Object... args) {
      tag = buildTag(tag);
      // The check uses the shortened tag, so logging properties must name that form.
      if(Log.isLoggable(tag, Log.DEBUG)) {
         Log.d(tag, String.format(format, args));
      }

   }

   public static void logError(String tag, String format, Exception exception) {
      tag = buildTag(tag);
      if(Log.isLoggable(tag, Log.ERROR)) {
         Log.e(tag, format, exception);
      }

   }

   public static void logFormattedDebug(Object arg, String tag, String format) {
      tag = buildTag(tag);
      if(Log.isLoggable(tag, Log.DEBUG)) {
         // Formatting runs only when the tag is loggable, so disabled logging skips the
         // String.format cost.
         Log.d(tag, String.format(format, arg));
      }

   }
}
