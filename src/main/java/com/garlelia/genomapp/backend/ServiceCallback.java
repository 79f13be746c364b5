package com.garlelia.genomapp.backend;

/** Relays progress, completion and error notifications */
public interface ServiceCallback {

   void onProgress(int progress);

   void onComplete();

   void onError(String message);
}
