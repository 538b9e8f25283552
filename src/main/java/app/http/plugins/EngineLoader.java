/*
 * Chooses the HTTP client engine once, when the class initializes. A one-element list holding an
 * Android engine container is walked as a sequence and its first element taken. If none is found,
 * initialization fails with IllegalStateException; otherwise engineFactory holds Android.INSTANCE.
 */
package app.http.plugins;

import io.ktor.client.HttpClientEngineContainer;
import io.ktor.client.engine.android.Android;
import io.ktor.client.engine.android.AndroidEngineContainer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class EngineLoader {
   public static final Android engineFactory;

   static {
      Iterator iterator;
      try {
         iterator = Arrays.asList(new HttpClientEngineContainer[] { new AndroidEngineContainer() }).iterator();
      } catch (Throwable error) {
         // Errors while building the list keep their message and cause but surface as a
         // ServiceConfigurationError.
         throw new ServiceConfigurationError(error.getMessage(), error);
      }

      Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
      Sequence sequence = SequencesKt.asSequence(iterator);
      Iterator it = sequence.iterator();

      HttpClientEngineContainer httpEngine;
      if (!it.hasNext()) {
         httpEngine = null;
      } else {
         httpEngine = (HttpClientEngineContainer) it.next();
      }

      if (httpEngine == null) {
         throw new IllegalStateException("Failed to find HTTP client engine implementation: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html");
      } else {
         engineFactory = Android.INSTANCE;
      }
   }
}
